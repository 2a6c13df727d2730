/*
 * Holds the text, tags, icons and sizing values of a list item and gives it value equality and
 * hashing over all fourteen properties.
 */
package app.explore

public class ListItemParams(
    public val text: String,
    public val tags: List<String>,
    public val maxLines: Int,
    public val leadingIcon: ym.p?,
    public val leadingIconSize: Float,
    public val trailingIcon: ym.p?,
    public val paddingStart: Float,
    public val paddingEnd: Float,
    public val spacing: Int,
    public val lineCount: Int,
    public val textSize: Float,
    public val lineHeight: Float,
    public val letterSpacing: Float,
    public val elevation: Float
) : ForYouYourTopicsHeaderUpdater() {

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Exact runtime classes are compared instead of using is, so an instance of a subclass
        // never equals a ListItemParams, even with identical properties.
        if (other == null || other.javaClass != ListItemParams::class.java) {
            return false
        }
        // The cast cannot fail here, because the class check above has already passed.
        other as ListItemParams
        if (text != other.text) {
            return false
        }
        if (leadingIcon != other.leadingIcon) {
            return false
        }
        if (leadingIconSize != other.leadingIconSize) {
            return false
        }
        if (trailingIcon != other.trailingIcon) {
            return false
        }
        if (paddingStart != other.paddingStart || paddingEnd != other.paddingEnd || spacing != other.spacing ||
            lineCount != other.lineCount || textSize != other.textSize || lineHeight != other.lineHeight ||
            letterSpacing != other.letterSpacing || elevation != other.elevation || maxLines != other.maxLines
        ) {
            return false
        }
        // Tags are compared with List equality, so the same strings in a different order make the
        // items unequal.
        if (tags != other.tags) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        // The hash covers the same fields as equals, folding each one in as 31 times the running
        // result plus the field hash. For example, a running result of 2 and a next hash of 5 give
        // 67. Int overflow simply wraps around.
        var result = text.hashCode()
        result = 31 * result + tags.hashCode()
        // A null icon contributes 0, so two items that both lack an icon hash alike.
        result = 31 * result + (leadingIcon?.hashCode() ?: 0)
        result = 31 * result + leadingIconSize.hashCode()
        result = 31 * result + (trailingIcon?.hashCode() ?: 0)
        result = 31 * result + paddingStart.hashCode()
        result = 31 * result + paddingEnd.hashCode()
        result = 31 * result + spacing.hashCode()
        result = 31 * result + lineCount.hashCode()
        result = 31 * result + textSize.hashCode()
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + letterSpacing.hashCode()
        result = 31 * result + elevation.hashCode()
        result = 31 * result + maxLines.hashCode()
        return result
    }
}
