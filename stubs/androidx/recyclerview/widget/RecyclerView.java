// Stand-in for AndroidX RecyclerView: binds one view per adapter item and lays them out in a grid (no recycling, no scrolling). Not the real library.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Every item is created and bound at once, off-screen ones too, so getChildAt(n) gives row n for
 * any n; in AndroidX only laid-out rows are children, and getChildAt counts from the first one
 * shown.
 */
public class RecyclerView extends ViewGroup {

    private LayoutManager layoutManager;
    private Adapter<?> adapter;
    private ItemAnimator itemAnimator;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    // Decoration offsets of each child (by index), computed in onMeasure and used in onLayout.
    private final List<Rect> offsets = new ArrayList<>();
    private final Runnable rebind = this::rebuild;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(rebind);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(rebind);
        }
        rebuild();
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decor) {
        decorations.add(decor);
        requestLayout();
    }

    // Kept only so callers can set it; this stand-in does not animate.
    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    // Needed by Kotlin callers: `itemAnimator = ...` only compiles when a getter exists.
    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public int getChildLayoutPosition(View child) {
        // Children are added in adapter order, so the index is the adapter position (-1 if absent).
        return indexOfChild(child);
    }

    private void rebuild() {
        removeAllViews();
        if (adapter != null) {
            for (int position = 0; position < adapter.getItemCount(); position++) {
                addView(createBoundView(adapter, this, position));
            }
        }
        requestLayout();
        invalidate();
    }

    private static <VH extends ViewHolder> View createBoundView(Adapter<VH> adapter, ViewGroup parent, int position) {
        VH holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Any layout manager but GridLayoutManager, a horizontal LinearLayoutManager or none included,
     * gives one vertical column here; AndroidX lays out nothing while no layout manager is set.
     */
    private int spanCount() {
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int spans = spanCount();
        boolean widthKnown = MeasureSpec.getMode(widthSpec) != MeasureSpec.UNSPECIFIED;
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int cellWidth = widthKnown ? Math.max(0, (MeasureSpec.getSize(widthSpec) - horizontalPadding) / spans) : 0;
        int cellSpec = MeasureSpec.makeMeasureSpec(cellWidth, widthKnown ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
        int rowsSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        offsets.clear();
        int widestCell = 0;
        int contentHeight = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect total = new Rect();
            Rect one = new Rect();
            for (ItemDecoration decor : decorations) {
                one.setEmpty();
                decor.getItemOffsets(one, child, this, state);
                total.left += one.left;
                total.top += one.top;
                total.right += one.right;
                total.bottom += one.bottom;
            }
            offsets.add(total);
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(cellSpec, total.left + total.right, lp.width),
                    getChildMeasureSpec(rowsSpec, total.top + total.bottom, lp.height));
            widestCell = Math.max(widestCell, child.getMeasuredWidth() + total.left + total.right);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + total.top + total.bottom);
            if (i % spans == spans - 1 || i == getChildCount() - 1) {
                contentHeight += rowHeight;
                rowHeight = 0;
            }
        }
        int width = widthKnown ? MeasureSpec.getSize(widthSpec) : widestCell * spans + horizontalPadding;
        int height = contentHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spans = spanCount();
        int cellWidth = Math.max(0, (r - l - getPaddingLeft() - getPaddingRight()) / spans);
        int rowTop = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount() && i < offsets.size(); i++) {
            View child = getChildAt(i);
            Rect offset = offsets.get(i);
            int left = getPaddingLeft() + (i % spans) * cellWidth + offset.left;
            int top = rowTop + offset.top;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + offset.top + offset.bottom);
            if (i % spans == spans - 1) {
                rowTop += rowHeight;
                rowHeight = 0;
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private final List<Runnable> observers = new ArrayList<>();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * This is the only change notice here; AndroidX's item-level calls such as
         * notifyItemChanged are absent, and each notice rebuilds every child.
         */
        public final void notifyDataSetChanged() {
            // Copy first: an observer may re-register while re-rendering.
            for (Runnable observer : new ArrayList<>(observers)) {
                observer.run();
            }
        }

        // Used by RecyclerView and ViewPager2 so notifyDataSetChanged re-renders them.
        public final void registerObserver(Runnable observer) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }

        public final void unregisterObserver(Runnable observer) {
            observers.remove(observer);
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /**
     * Empty here, since RecyclerView places its children itself; in AndroidX the layout manager
     * does the layout.
     */
    public abstract static class LayoutManager {
    }

    /**
     * Decorations here only add offsets; AndroidX's onDraw and onDrawOver are absent, so nothing
     * is drawn.
     */
    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
    }

    public abstract static class ItemAnimator {
    }
}
