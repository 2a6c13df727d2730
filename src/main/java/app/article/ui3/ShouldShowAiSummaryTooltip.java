/*
 * Pager event saying whether the AI-summary tooltip should show; equality and hash depend only on
 * showTooltip.
 */
package app.article.ui3;

import app.articledetail.PagerEvent;
import app.di4.ComposeErrorFactory;

public final class ShouldShowAiSummaryTooltip extends PagerEvent {
    public final boolean showTooltip;

    public ShouldShowAiSummaryTooltip(boolean showTooltip) {
        this.showTooltip = showTooltip;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShouldShowAiSummaryTooltip)) {
            return false;
        }
        return this.showTooltip == ((ShouldShowAiSummaryTooltip) obj).showTooltip;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.showTooltip);
    }

    @Override
    public final String toString() {
        // Prints as ShouldShowAiSummaryTooltip(showTooltip=true) or with false.
        return ComposeErrorFactory.concat("ShouldShowAiSummaryTooltip(showTooltip=", ")", this.showTooltip);
    }
}
