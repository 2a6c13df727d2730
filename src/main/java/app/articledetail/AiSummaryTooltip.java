/*
 * Value object carrying one flag for whether the AI summary tooltip should be shown, compared by
 * that flag alone.
 */
package app.articledetail;

import app.di4.ComposeErrorFactory;

public final class AiSummaryTooltip extends PagerEvent {

    public final boolean showTooltip;

    public AiSummaryTooltip(boolean showTooltip) {
        this.showTooltip = showTooltip;
    }

    /**
     * Two instances are equal exactly when showTooltip matches, so hashCode uses Boolean.hashCode
     * of the same flag to stay consistent.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AiSummaryTooltip)) {
            return false;
        }
        AiSummaryTooltip aiSummaryTooltip = (AiSummaryTooltip) other;
        return this.showTooltip == aiSummaryTooltip.showTooltip;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.showTooltip);
    }

    /**
     * The text names ShouldShowAiSummaryTooltip, not the class name.
     */
    public final String toString() {
        return ComposeErrorFactory.concat("ShouldShowAiSummaryTooltip(showTooltip=", ")", this.showTooltip);
    }
}
