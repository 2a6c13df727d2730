/*
 * Action holding one flag for whether the gifting tooltip should show; equality and hashing use
 * only that flag.
 */
package app.articledetail;

import app.di4.ComposeErrorFactory;

public final class GiftingTooltip extends PagerEvent {

    public final boolean showTooltip;

    public GiftingTooltip(boolean showTooltip) {
        this.showTooltip = showTooltip;
    }

    /**
     * Returns true for the same instance and false for any other type; otherwise it compares the
     * flags.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GiftingTooltip)) {
            return false;
        }
        GiftingTooltip giftingTooltip = (GiftingTooltip) other;
        return this.showTooltip == giftingTooltip.showTooltip;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.showTooltip);
    }

    /**
     * Prints as ShouldShowGiftingTooltip, not the class name.
     */
    public final String toString() {
        return ComposeErrorFactory.concat("ShouldShowGiftingTooltip(showTooltip=", ")", this.showTooltip);
    }
}
