/*
 * Carries an article id and five menu-visibility flags that tell the action bar what to show.
 * equals compares all six fields, and hashCode folds them in the same order, so equal actions hash
 * alike.
 */
package app.articledetail

class UpdateActionBar(
    val id: String,
    val showTextScaleMenu: Boolean,
    val showGiftingArticleMenu: Boolean,
    val isBookmarked: Boolean,
    val showShareMenu: Boolean,
    val showAiSummary: Boolean
) : ViewAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateActionBar) return false

        if (id != other.id) return false
        if (showTextScaleMenu != other.showTextScaleMenu) return false
        if (showGiftingArticleMenu != other.showGiftingArticleMenu) return false
        if (isBookmarked != other.isBookmarked) return false
        if (showShareMenu != other.showShareMenu) return false
        if (showAiSummary != other.showAiSummary) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Boolean.hashCode is 1231 for true and 1237 for false, so each flag shifts the running
        // value by one of two constants.
        result = 31 * result + showTextScaleMenu.hashCode()
        result = 31 * result + showGiftingArticleMenu.hashCode()
        result = 31 * result + isBookmarked.hashCode()
        result = 31 * result + showShareMenu.hashCode()
        // For example, with an id hash of 0 and all flags false, each step is 31*previous + 1237,
        // starting from 1237.
        result = 31 * result + showAiSummary.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpdateActionBar(id=$id, showTextScaleMenu=$showTextScaleMenu, showGiftingArticleMenu=$showGiftingArticleMenu, isBookmarked=$isBookmarked, showShareMenu=$showShareMenu, showAiSummary=$showAiSummary)"
    }
}
