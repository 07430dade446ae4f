/*
 * Shows the subscription plans for one payment method taken from the launching intent, and opens
 * that method's payment screen for the plan the user taps. onCreate builds two label lists, one
 * for 4 profiles and one for 10 profiles, and copies one of them into currentPlans, which the
 * adapter displays. The switch listener clears and refills currentPlans, then notifies the
 * adapter. The row click handler maps a position from 0 to 3 to a period and a price. For position
 * 0 it also picks a store SKU. It then starts the Stripe, PayPal or Google Pay activity. Prices
 * are read from the method again, not from the labels, so the label order must match the position
 * mapping.
 */
package com.valmelin.luckypayment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.payment.PlanAdapter
import com.valmelin.luckypayment.billing.GPPaymentActivity
import com.valmelin.luckypayment.billing.PaypalPaymentActivity
import com.valmelin.luckypayment.billing.StripePaymentActivity
import com.payment.android.backend.proto.PaymentMethod
import kotlinx.android.synthetic.main.activity_select_plan.*
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import java.util.Locale

class SelectPlanActivity : AppCompatActivity() {

    /**
     * PlanAdapter receives this same list instance. It is only cleared and refilled, never
     * reassigned.
     */
    private val currentPlans = mutableListOf<String>()
    private val fourProfilePlans = mutableListOf<String>()
    private val tenProfilePlans = mutableListOf<String>()
    private lateinit var plansAdapter: PlanAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_plan)
        title = getString(R.string.str_choose_sub_plan)

        // Both the extra and its currency are asserted non-null with !!, so a missing value throws
        // NullPointerException here.
        val method: PaymentMethod = intent.getParcelableExtra<PaymentMethod>("payment_method")!!
        val currency = method.currency!!

        // Currency.getInstance(Locale) throws IllegalArgumentException when the locale's country
        // is not a supported ISO 3166 country.
        val currencySymbol = java.util.Currency
                .getInstance(Locale(currency.languageID, currency.countryID))
                .getSymbol(Locale(currency.languageID, currency.countryID))

        val currencyCode = currency.code

        // Google Pay gets only one monthly row per list, priced from the SDK's SKU map. If the key
        // is missing, the safe call puts the text "null" into the label.
        when (method.methodName) {
            "google pay" -> {
                fourProfilePlans.addAll(
                        listOf(
                                "${getString(R.string.str_month)}: ${App.paymentSdk.skuDetailsMap["4_profiles_1_month"]?.a()}"
                        )
                )
                tenProfilePlans.addAll(
                        listOf(
                                "${getString(R.string.str_month)}: ${App.paymentSdk.skuDetailsMap["10_profiles_1_month"]?.a()}"
                        )
                )
            }
            else -> {
                // The other methods get four rows in the order month, 3 months, year, 10 years.
                // The click handler relies on this order when it maps positions 0 to 3.
                fourProfilePlans.addAll(
                        listOf(
                                "${getString(R.string.str_month)}: ${method.priceMonth_4} $currencySymbol ($currencyCode)",
                                "${getString(R.string.str_3_months)}: ${method.price3Months_4} $currencySymbol ($currencyCode)",
                                "${getString(R.string.str_year)}: ${method.priceYear_4} $currencySymbol ($currencyCode)",
                                "${getString(R.string.str_10_years)}: ${method.price10Years_4} $currencySymbol ($currencyCode)"
                        )
                )
                tenProfilePlans.addAll(
                        listOf(
                                "${getString(R.string.str_month)}: ${method.priceMonth_10} $currencySymbol ($currencyCode)",
                                "${getString(R.string.str_3_months)}: ${method.price3Months_10} $currencySymbol ($currencyCode)",
                                "${getString(R.string.str_year)}: ${method.priceYear_10} $currencySymbol ($currencyCode)",
                                "${getString(R.string.str_10_years)}: ${method.price10Years_10} $currencySymbol ($currencyCode)"
                        )
                )
            }
        }

        // Any other method name leaves the icon unchanged.
        when (method.methodName) {
            "stripe" -> payment_icon_pl.setImageResource(R.drawable.credit_card_png)
            "paypal" -> payment_icon_pl.setImageResource(R.drawable.paypal)
            "google pay" -> payment_icon_pl.setImageResource(R.drawable.google_pay)
        }

        // The screen starts with the 10-profile list. This matches the switch's checked branch and
        // the label styling applied at the end of onCreate.
        currentPlans.addAll(tenProfilePlans)

        // All rows share this single listener. It finds the tapped row's position through the
        // recycler view.
        val onPlanDurationSelected = View.OnClickListener { view ->
            val itemPosition: Int = plans_recycler_view.getChildLayoutPosition(view)

            // Any position above 3 throws, so this mapping only works for lists of four or fewer
            // rows.
            val planDuration = when (itemPosition) {
                0 -> "month"
                1 -> "3 months"
                2 -> "year"
                3 -> "10 years"
                else -> throw Exception("incorrect item position")
            }

            // A checked switch means 10 profiles, and an unchecked one means 4 profiles.
            val profilesCount = if (profilesAmountSwitch.isChecked) 10 else 4

            // Example: switch unchecked and position 2 gives priceYear_4, with the period "year"
            // and 4 profiles.
            val price = if (profilesAmountSwitch.isChecked) {
                when (itemPosition) {
                    0 -> method.priceMonth_10
                    1 -> method.price3Months_10
                    2 -> method.priceYear_10
                    3 -> method.price10Years_10
                    else -> throw Exception("incorrect item position")
                }
            } else {
                when (itemPosition) {
                    0 -> method.priceMonth_4
                    1 -> method.price3Months_4
                    2 -> method.priceYear_4
                    3 -> method.price10Years_4
                    else -> throw Exception("incorrect item position")
                }
            }

            // Only the monthly row has a SKU. Any other position yields null. Google Pay lists
            // hold just one row, so for Google Pay only position 0 can be tapped.
            val sku = if (itemPosition == 0 && profilesAmountSwitch.isChecked) {
                "10_profiles_1_month"
            } else if (itemPosition == 0 && !profilesAmountSwitch.isChecked) {
                "4_profiles_1_month"
            } else null

            // Stripe and PayPal receive a price. Google Pay receives the SKU instead. Any other
            // method name throws.
            when (method.methodName) {
                "stripe" -> {
                    // The currency is cast to Parcelable so that putExtra takes the Parcelable
                    // overload.
                    val intent = Intent(this, StripePaymentActivity::class.java)
                            .putExtra("period", planDuration)
                            .putExtra("profiles_amount", profilesCount)
                            .putExtra("price", price)
                            .putExtra("currency", method.currency as Parcelable)
                    startActivity(intent)
                }
                "paypal" -> {
                    val intent = Intent(this, PaypalPaymentActivity::class.java)
                            .putExtra("period", planDuration)
                            .putExtra("profiles_amount", profilesCount)
                            .putExtra("price", price)
                            .putExtra("currency", method.currency as Parcelable)
                    startActivity(intent)
                }
                "google pay" -> {
                    val intent = Intent(this, GPPaymentActivity::class.java)
                            .putExtra("period", planDuration)
                            .putExtra("profiles_amount", profilesCount)
                            .putExtra("currency", method.currency as Parcelable)
                            .putExtra("sku", sku)
                    startActivity(intent)
                }
                else -> throw Exception("unknown payment method")
            }
        }

        plansAdapter = PlanAdapter(this, currentPlans, onPlanDurationSelected)
        // A span count of 1 gives a single column of rows.
        plans_recycler_view.layoutManager = GridLayoutManager(this, 1)
        // The 3dp spacing is converted to pixels and rounded. For example, a density of 2.0 gives
        // 6 pixels.
        plans_recycler_view.addItemDecoration(
                PaymentMethodsActivity.SpacingItemDecoration(
                        1,
                        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)),
                        true
                )
        )
        plans_recycler_view.itemAnimator = DefaultItemAnimator()
        plans_recycler_view.adapter = plansAdapter

        val colorActivated = resources.getColor(R.color.black)
        val colorDeactivated = resources.getColor(R.color.description)

        // Each toggle swaps the whole contents of the shared list and then redraws every row. The
        // swap keeps the list instance the adapter holds. The two labels switch colour and weight
        // in opposite directions.
        profilesAmountSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                currentPlans.clear()
                currentPlans.addAll(tenProfilePlans)
                profiles10.setTextColor(colorDeactivated)
                profiles4.setTextColor(colorActivated)
                profiles10.setTypeface(null, Typeface.BOLD)
                profiles4.setTypeface(null, Typeface.NORMAL)
            } else {
                currentPlans.clear()
                currentPlans.addAll(fourProfilePlans)
                profiles10.setTextColor(colorActivated)
                profiles4.setTextColor(colorDeactivated)
                profiles10.setTypeface(null, Typeface.NORMAL)
                profiles4.setTypeface(null, Typeface.BOLD)
            }
            plansAdapter.notifyDataSetChanged()
        }
        // This initial styling is the same as the checked branch of the listener above.
        profiles10.setTextColor(colorDeactivated)
        profiles4.setTextColor(colorActivated)
        profiles10.setTypeface(null, Typeface.BOLD)
        profiles4.setTypeface(null, Typeface.NORMAL)
    }
}
