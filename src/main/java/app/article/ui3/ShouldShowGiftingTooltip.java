/*
 * Pager event saying whether the gifting tooltip should show; only showTooltip decides equality
 * and hash.
 */
package app.article.ui3;

import app.articledetail.PagerEvent;
import app.di4.ComposeErrorFactory;

public final class ShouldShowGiftingTooltip extends PagerEvent {
    public final boolean showTooltip;

    public ShouldShowGiftingTooltip(boolean showTooltip) {
        this.showTooltip = showTooltip;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShouldShowGiftingTooltip)) {
            return false;
        }
        return this.showTooltip == ((ShouldShowGiftingTooltip) obj).showTooltip;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.showTooltip);
    }

    @Override
    public final String toString() {
        // Prints as ShouldShowGiftingTooltip(showTooltip=false) for false, and the same with true.
        return ComposeErrorFactory.concat("ShouldShowGiftingTooltip(showTooltip=", ")", this.showTooltip);
    }
}
