/*
 * Holds four credit counts as an immutable value: total available, subscription, manual and
 * refunded, compared by value.
 */
package ai.chat.bot.gpt.chatai.data.models;

public final class CreditDetails {
    private final long manualCredits;
    private final long refundedCredits;
    private final long subscriptionCredits;
    private final long totalAvailableCredits;

    /**
     * The argument order differs from the field order: total comes first, then subscription,
     * manual and refunded.
     */
    public CreditDetails(long totalAvailableCredits, long subscriptionCredits, long manualCredits, long refundedCredits) {
        this.totalAvailableCredits = totalAvailableCredits;
        this.subscriptionCredits = subscriptionCredits;
        this.manualCredits = manualCredits;
        this.refundedCredits = refundedCredits;
    }

    /**
     * Only the total has a getter; the other three appear only through equals, hashCode and
     * toString.
     */
    public final long getTotalAvailableCredits() {
        return this.totalAvailableCredits;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreditDetails)) {
            return false;
        }
        CreditDetails creditDetails = (CreditDetails) other;
        // All four counts must match, and no rule ties the total to the other three.
        return this.totalAvailableCredits == creditDetails.totalAvailableCredits && this.subscriptionCredits == creditDetails.subscriptionCredits && this.manualCredits == creditDetails.manualCredits && this.refundedCredits == creditDetails.refundedCredits;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold in constructor order: with all four counts at 1,
        // ((1·31+1)·31+1)·31 = 30783, and adding the last hash gives 30784.
        int hash = ((((Long.hashCode(this.totalAvailableCredits) * 31) + Long.hashCode(this.subscriptionCredits)) * 31) + Long.hashCode(this.manualCredits)) * 31;
        return hash + Long.hashCode(this.refundedCredits);
    }

    @Override
    public String toString() {
        return "CreditDetails(totalAvailableCredits=" + this.totalAvailableCredits + ", subscriptionCredits=" + this.subscriptionCredits + ", manualCredits=" + this.manualCredits + ", refundedCredits=" + this.refundedCredits + ")";
    }
}
