/*
 * Immutable value holding five action-bar flags: the bookmark state and whether the gifting,
 * share, text-scale and AI-summary entries show. Equality, hashing and the text form all cover
 * exactly these five fields.
 */
package app.article.ui3;

public final class ActionBarState {
    public final boolean isBookmarked;
    public final boolean showAiSummary;
    public final boolean showGiftingArticleMenu;
    public final boolean showShareMenu;
    public final boolean showTextScaleMenu;

    /**
     * The parameter order differs from the field declaration order. Callers pass isBookmarked,
     * gifting, share, text scale and then AI summary.
     */
    public ActionBarState(boolean isBookmarked, boolean showGiftingArticleMenu, boolean showShareMenu, boolean showTextScaleMenu, boolean showAiSummary) {
        this.isBookmarked = isBookmarked;
        this.showGiftingArticleMenu = showGiftingArticleMenu;
        this.showShareMenu = showShareMenu;
        this.showTextScaleMenu = showTextScaleMenu;
        this.showAiSummary = showAiSummary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionBarState)) {
            return false;
        }
        ActionBarState actionBarState = (ActionBarState) obj;
        return this.isBookmarked == actionBarState.isBookmarked && this.showGiftingArticleMenu == actionBarState.showGiftingArticleMenu && this.showShareMenu == actionBarState.showShareMenu && this.showTextScaleMenu == actionBarState.showTextScaleMenu && this.showAiSummary == actionBarState.showAiSummary;
    }

    @Override
    public final int hashCode() {
        // Folds the flags in constructor order, starting from isBookmarked times 31, and adds
        // showAiSummary last. It reads the same five fields that equals compares, so equal states
        // always hash alike.
        return Boolean.hashCode(this.showAiSummary) + (((Boolean.hashCode(this.isBookmarked) * 31 + Boolean.hashCode(this.showGiftingArticleMenu)) * 31 + Boolean.hashCode(this.showShareMenu)) * 31 + Boolean.hashCode(this.showTextScaleMenu)) * 31;
    }

    @Override
    public final String toString() {
        // The text is built in three steps: first the bookmark and gifting flags, then share and
        // text scale, then showAiSummary with the closing parenthesis.
        StringBuilder builder = new StringBuilder("ActionBarState(isBookmarked=").append(this.isBookmarked).append(", showGiftingArticleMenu=").append(this.showGiftingArticleMenu).append(", showShareMenu=");
        builder.append(this.showShareMenu).append(", showTextScaleMenu=").append(this.showTextScaleMenu).append(", showAiSummary=");
        return builder.append(this.showAiSummary).append(")").toString();
    }
}
