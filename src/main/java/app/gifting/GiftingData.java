/*
 * Immutable value of four gifting fields; equals, hashCode and toString each use all four, so
 * objects that compare equal also hash alike.
 */
package app.gifting;

import app.graphql.builder.FieldFactory;

public final class GiftingData {
    public final int daysTillNextGift;
    public final boolean canGift;
    public final int totalGiftsAllowed;
    public final int giftsRemaining;

    /**
     * Arguments come in the order canGift, daysTillNextGift, totalGiftsAllowed, giftsRemaining,
     * which differs from the field declaration order, and the three ints are easy to swap at a
     * call site.
     */
    public GiftingData(boolean z, int i, int i2, int i3) {
        this.canGift = z;
        this.daysTillNextGift = i;
        this.totalGiftsAllowed = i2;
        this.giftsRemaining = i3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GiftingData)) {
            return false;
        }
        GiftingData giftingData = (GiftingData) obj;
        // Fields are compared one by one and the first mismatch returns false.
        if (this.canGift != giftingData.canGift) {
            return false;
        }
        if (this.daysTillNextGift != giftingData.daysTillNextGift) {
            return false;
        }
        if (this.totalGiftsAllowed != giftingData.totalGiftsAllowed) {
            return false;
        }
        return this.giftsRemaining == giftingData.giftsRemaining;
    }

    @Override
    public final int hashCode() {
        // The hash is built inside out: canGift's hash times 31 is folded with daysTillNextGift,
        // then with totalGiftsAllowed, and giftsRemaining's hash is added last.
        return Integer.hashCode(this.giftsRemaining) + FieldFactory.combineHash(this.totalGiftsAllowed, FieldFactory.combineHash(this.daysTillNextGift, Boolean.hashCode(this.canGift) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GiftingData(canGift=");
        sb.append(this.canGift);
        sb.append(", daysTillNextGift=");
        sb.append(this.daysTillNextGift);
        sb.append(", totalGiftsAllowed=");
        sb.append(this.totalGiftsAllowed);
        sb.append(", giftsRemaining=");
        sb.append(this.giftsRemaining);
        sb.append(")");
        return sb.toString();
    }
}
