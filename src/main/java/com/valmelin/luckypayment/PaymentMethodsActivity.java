/*
 * Screen that lists payment methods and sends the chosen one to SelectPlanActivity. onCreate sets
 * up the list and three buttons. It then starts the methods request and forwards pending Google
 * Pay purchases. onResume redraws the list from App.paymentMethods and runs the selection check
 * through DialogRunnable. Every background request joins one CompositeDisposable, which onDestroy
 * disposes so that late results stop reaching a destroyed screen.
 */
package com.valmelin.luckypayment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.payment.android.backend.proto.PaymentMethod;
import com.payment.android.backend.proto.PaymentMethodsRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.payment.ApiClients;
import app.payment.BillingSetupListener;
import app.payment.PaymentUtils;
import app.payment.stripe.FulfillPaymentCallable;
import app.payment.stripe.GPTransaction;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;

import okio.ByteString;

import unnamed.DialogRunnable;
import unnamed.PaymentClickListener;
import unnamed.PaymentMethodsCallback;
import unnamed.SelectionCheckCallback;
import unnamed.SelectionUpdateCallback;

/**
 * Lists the payment methods that the backend offers for the user's country (and Google Pay when
 * billing added it); a chosen one opens SelectPlanActivity. Google Pay purchases that billing
 * gathered are registered with the backend here.
 */
public final class PaymentMethodsActivity extends AppCompatActivity {
    /**
     * Also holds subscriptions that SupportClickListener adds, so they end with this screen.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Cleared by checkIfAnySelected right after it starts SelectPlanActivity, so one selection
     * opens the plan screen at most once.
     */
    public PaymentMethod selectedMethod;
    /**
     * Raw map from a boxed view id to its view, created on first use by findCachedViewById.
     */
    public HashMap viewCache;
    public final MethodsAdapter methodsAdapter = new MethodsAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_methods);
        setTitle(getString(R.string.str_payment_methods));
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.payment_methods_recycler_view);
        // A one-column grid lays rows out like a vertical list; the 1 matches the decoration's
        // spanCount below.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // 8 dp converted for this screen's density, e.g. 16 px at density 2.0. With includeEdge,
        // the first row also gets the gap above it.
        recyclerView.addItemDecoration(new SpacingItemDecoration(1, PaymentUtils.dpToPx(this, 8), true));
        recyclerView.setAdapter(methodsAdapter);
        findCachedViewById(R.id.button_support).setOnClickListener(new PaymentClickListener(0, this));
        findCachedViewById(R.id.button_manual).setOnClickListener(new PaymentClickListener(1, this));
        findCachedViewById(R.id.button_check_token).setOnClickListener(new PaymentClickListener(2, this));
        // The methods request and the purchase forwarding are independent, and each runs on its
        // own subscriptions.
        loadPaymentMethods();
        fulfillGooglePayPurchases();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from App.paymentMethods, which other code can change while this screen is
        // hidden.
        showPaymentMethods();
        new DialogRunnable(3, new SelectionCheckCallback(this)).run();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    public final void loadPaymentMethods() {
        // The lambda reads App.authToken and App.countryCode when the Single is subscribed, on the
        // io thread, so a token stored just before a reload is the one sent.
        Single<Object> methods = Single.fromCallable(() -> ApiClients.paymentService.getPaymentMethods()
                .executeBlocking(new PaymentMethodsRequest(App.authToken, getPackageName(), App.countryCode, ByteString.EMPTY)));
        // A single object serves as both the success and the error callback.
        PaymentMethodsCallback callback = new PaymentMethodsCallback(this);
        disposables.add(SubscribersKt.subscribeBy(methods.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                callback, callback));
    }

    public final void showPaymentMethods() {
        // The adapter gets a copy of the map's values, so later changes to App.paymentMethods show
        // only after this method runs again.
        methodsAdapter.methods = new ArrayList<>(App.paymentMethods.values());
        methodsAdapter.notifyDataSetChanged();
    }

    /** Opens the plans of the selected method, once. */
    public final void checkIfAnySelected() {
        if (selectedMethod != null) {
            // The cast selects the Parcelable overload of putExtra, so the method object travels
            // whole inside the intent.
            startActivity(new Intent(this, SelectPlanActivity.class).putExtra("payment_method", (Parcelable) selectedMethod));
            selectedMethod = null;
        }
    }

    /** Sends each Google Pay purchase that billing gathered to the backend, once. */
    private void fulfillGooglePayPurchases() {
        // Without a billing SDK instance there are no gathered purchases to forward.
        if (App.paymentSdk == null) {
            return;
        }
        List<Pair<GPTransaction, Purchase>> purchases = App.paymentSdk.purchases;
        for (Pair<GPTransaction, Purchase> purchase : purchases) {
            GPTransaction transaction = purchase.getFirst();
            // Each purchase is sent as a "google pay" payment with period "month"; the order id
            // goes both first and beside the purchase token.
            FulfillPaymentCallable<Object> callable = new FulfillPaymentCallable<>(transaction.orderId, "google pay",
                    transaction.profilesAmount, "month", 0, transaction.currencyCode, transaction.price,
                    transaction.orderId, transaction.purchaseToken, this);
            // A new listener for each purchase, used for both outcomes, so each purchase gets its
            // own success or failure dialog.
            BillingSetupListener listener = new BillingSetupListener(this);
            disposables.add(SubscribersKt.subscribeBy(Single.fromCallable(callable).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()), listener, listener));
        }
        // Emptied once every request is subscribed and before any answer arrives, so a later
        // onCreate sends none of these purchases again.
        purchases.clear();
    }

    // Looks up views by id once and caches them
    public View findCachedViewById(int id) {
        // The map is created lazily, on the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A null result is stored, but a null from get looks the same, so a missing id is searched
        // for again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final class MethodsAdapter extends RecyclerView.Adapter<MethodsAdapter.MethodViewHolder> {
        /**
         * Replaced wholesale by showPaymentMethods, never edited in place.
         */
        public List<PaymentMethod> methods = new ArrayList<>();

        @Override
        public int getItemCount() {
            return methods.size();
        }

        @Override
        public MethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MethodViewHolder(LayoutInflater.from(PaymentMethodsActivity.this).inflate(R.layout.item_payment_method, parent, false));
        }

        @Override
        public void onBindViewHolder(MethodViewHolder holder, int position) {
            PaymentMethod method = methods.get(position);
            holder.name.setText(method.getMethodName());
            // String.valueOf turns a null name into "null", so the equals checks cannot throw; any
            // name other than "paypal" and "google pay" gets the card icon.
            String name = String.valueOf(method.getMethodName());
            holder.icon.setImageResource(name.equals("paypal") ? R.drawable.paypal
                    : name.equals("google pay") ? R.drawable.google_pay : R.drawable.credit_card_png);
            // A new listener is set on each bind and carries the row's method object rather than
            // its position.
            holder.itemView.setOnClickListener(new SelectionUpdateCallback(PaymentMethodsActivity.this, method));
        }

        public final class MethodViewHolder extends RecyclerView.ViewHolder {
            public final ImageView icon;
            public final TextView name;

            public MethodViewHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.payment_method_icon);
                name = view.findViewById(R.id.payment_method_name);
            }
        }
    }

    /**
     * Even gaps between the items of a grid with spanCount columns; with includeEdge the outer
     * edges get the same gap.
     */
    public static final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public final int spanCount;
        public final int spacing;
        public final boolean includeEdge;

        public SpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Column comes from the layout position; here the activity's spanCount of 1 puts every
            // item in column 0.
            int position = parent.getChildLayoutPosition(view);
            int column = position % spanCount;
            if (includeEdge) {
                // Worked example with spanCount 3, spacing 12, edges included: the columns get
                // left/right 12/4, 8/8 and 4/12, so every gap and both outer edges measure 12.
                // With one column, left and right are both the full spacing.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // Only the first row gets a top gap, and every row gets a bottom gap, so the gaps
                // between rows are not doubled.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Same example without edges: the columns get left/right 0/8, 4/4 and 8/0, so the
                // inner gaps are 12 and the outer edges 0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Every row except the first gets a top gap, which leaves the top edge flush.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
