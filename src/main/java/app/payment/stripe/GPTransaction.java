/*
 * Value record for one purchase as BillingManager builds it: profile count, currency code, price
 * text, order id and purchase token. The constructor takes a duration but does not keep it;
 * equals, hashCode and toString use the fixed text month instead. Two transactions built with
 * different duration arguments are therefore equal.
 */
package app.payment.stripe;

import java.util.Objects;

public final class GPTransaction {
    public final int profilesAmount;
    public final String currencyCode;
    public final String price;
    public final String orderId;
    public final String purchaseToken;
    // duration is not stored; it is always reported as "month"
    public GPTransaction(
            int profilesAmount,
            String duration,
            String currencyCode,
            String price,
            String orderId,
            String purchaseToken
    ) {
        this.profilesAmount = profilesAmount;
        this.currencyCode = currencyCode;
        this.price = price;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GPTransaction)) {
            return false;
        }
        GPTransaction other = (GPTransaction) o;
        // Compares every stored field, and Objects.equals lets any string field be null on both
        // sides.
        return profilesAmount == other.profilesAmount
                && Objects.equals(currencyCode, other.currencyCode)
                && Objects.equals(price, other.price)
                && Objects.equals(orderId, other.orderId)
                && Objects.equals(purchaseToken, other.purchaseToken);
    }
    @Override
    public int hashCode() {
        // Seeded from profilesAmount and the hash of the constant month. Each field is then folded
        // in as result*31 plus its hash, with null adding 0. The month term is the same for every
        // instance, so equal objects still hash alike.
        int result = profilesAmount * 31 + "month".hashCode();
        result = result * 31 + (currencyCode != null ? currencyCode.hashCode() : 0);
        result = result * 31 + (price != null ? price.hashCode() : 0);
        result = result * 31 + (orderId != null ? orderId.hashCode() : 0);
        result = result * 31 + (purchaseToken != null ? purchaseToken.hashCode() : 0);
        return result;
    }
    @Override
    public String toString() {
        return new StringBuilder("GPTransaction(profilesAmount=").append(profilesAmount)
                .append(", duration=").append("month")
                .append(", currencyCode=").append(currencyCode)
                .append(", price=").append(price)
                .append(", orderId=").append(orderId)
                .append(", purchaseToken=").append(purchaseToken)
                .append(")").toString();
    }
}
