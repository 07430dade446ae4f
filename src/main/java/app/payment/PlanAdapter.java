/*
 * Adapter that shows one plan title per row, taken from the given list. The list is stored as
 * passed, so changes to it show only after the adapter is notified.
 */
package app.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmelin.luckypayment.R;

import java.util.List;

/**
 * The plan rows of SelectPlanActivity. Every row gets the same click listener, which tells the rows
 * apart by their position.
 */
public final class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {
    public final Context context;
    public final List<String> plans;
    public final View.OnClickListener onClickListener;

    public PlanAdapter(Context context, List<String> plans, View.OnClickListener onClickListener) {
        this.context = context;
        this.plans = plans;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_plan, parent, false);
        // The shared listener is attached once, when the row view is created, not on every bind; a
        // recycled view keeps it, so the listener must work out the row from the view itself.
        view.setOnClickListener(onClickListener);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {
        // The position indexes straight into plans, so plans must not shrink before the adapter is
        // notified.
        holder.title.setText(plans.get(position));
    }

    public static final class PlanViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public PlanViewHolder(View view) {
            super(view);
            // The title view is looked up once per holder, so binding a recycled row needs no
            // further findViewById.
            this.title = view.findViewById(R.id.plan_title);
        }
    }
}
