/*
 * Gifting state value that holds a day count until the next gift. Two instances are equal exactly
 * when their counts match, and hashCode is derived from the same int.
 */
package gifting;

import app.dispatch2.FieldFactory;

public final class ReachedGiftLimit extends GiftingStateBase {

    public final int daysTillNextGift;

    public ReachedGiftLimit(int daysTillNextGift) {
        this.daysTillNextGift = daysTillNextGift;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReachedGiftLimit)) {
            return false;
        }
        ReachedGiftLimit that = (ReachedGiftLimit) other;
        return daysTillNextGift == that.daysTillNextGift;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(daysTillNextGift);
    }

    @Override
    public final String toString() {
        // FieldFactory.concat receives the count together with a prefix and a closing parenthesis.
        return FieldFactory.concat(daysTillNextGift,
                "ReachedGiftLimit(daysTillNextGift=", ")");
    }
}
