package app.ui.preferences

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.diff.ChipViewHolder
import app.diff.SectionItemViewHolder
import app.diff.SpacerViewHolder
import app.dispatch8.ItemDecorationBase
import app.dispatch8.ItemHolder
import app.dispatch8.RecyclerState
import com.priraro.lamarr.R
import insider.event.ActionDispatcher

/**
 * An item decoration that draws horizontal dividers below items followed by a section, chip or spacer item,
 * and adds top padding above section items.
 */
class PreferenceDividerDecoration(context: Context, @JvmField val isAnimating: ActionDispatcher) :
    ItemDecorationBase() {
    /** The [Drawable] for the horizontal divider. */
    @JvmField
    val divider: Drawable

    /** The size of top padding to add to unlabeled preference center sections. */
    @JvmField
    val topPadding: Int

    /** The height of the horizontal divider drawable. */
    @JvmField
    val dividerHeight: Int

    init {
        // Fetch the default divider provided by the theme
        val typedValue: TypedValue = TypedValue()
        // With resolveRefs set to true, resourceId is the final drawable resource even when the
        // attribute points at another reference.
        context.theme.resolveAttribute(R.attr.dividerHorizontal, typedValue, true)
        // A theme without this attribute fails when the decoration is constructed, not later
        // during drawing.
        divider = context.getDrawable(typedValue.resourceId)
            ?: throw Resources.NotFoundException("Failed to resolve attr 'dividerHorizontal' from theme!")

        // Reserve some space for a padding we draw on top of an item.
        val resources: Resources = context.resources
        topPadding = resources.getDimensionPixelSize(R.dimen.ua_preference_center_unlabeled_section_item_top_padding)
        dividerHeight = divider.intrinsicHeight
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerState) {
        // While animating, offsets stay unchanged and nothing is drawn, so spacing and dividers
        // come back together once the animation ends.
        if (!isAnimating.invoke()) {
            if (hasDividerBelow(view, parent)) {
                outRect.bottom = dividerHeight
                // A divider and top padding never apply to the same item; the divider takes
                // precedence.
                return
            }

            // Item did not get a divider drawn below, might need to add space above.
            val item: ItemHolder? = parent.M(view)
            val isSectionItem: Boolean = item is SectionItemViewHolder

            // Need to check if the previous item is an Chip item to avoid adding the padding above it
            val viewPosition: Int = parent.indexOfChild(view)
            // The first child, and any view not found among the children (index -1), has no
            // previous view and gets no padding.
            val showTopPadding: Boolean = if (viewPosition < parent.childCount && viewPosition > 0) {
                val previousView: View = parent.getChildAt(viewPosition - 1)
                val previousItem: ItemHolder? = parent.M(previousView)
                isSectionItem && previousItem !is ChipViewHolder
            } else {
                false
            }

            if (showTopPadding) {
                outRect.top = topPadding
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerState) {
        if (!isAnimating.invoke()) {
            val left: Int = 0
            val right: Int = parent.width
            val childCount: Int = parent.childCount
            for (i in 0 until childCount) {
                val child: View = parent.getChildAt(i)
                if (hasDividerBelow(child, parent)) {
                    // getY includes translation, so the divider follows the item while it moves.
                    val top: Int = (child.y + child.height).toInt()
                    val bottom: Int = top + dividerHeight
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(c)
                }
            }
        }
    }

    companion object {
        /**
         * Checks if the view in the specified parent should have a horizontal divider drawn below.
         *
         * @param parent The parent the view is a child of.
         * @return `true` if a divider should be drawn, `false` otherwise.
         */
        @JvmStatic
        fun hasDividerBelow(view: View, parent: RecyclerView): Boolean {
            val item: ItemHolder? = parent.M(view)
            val isSectionItem: Boolean =
                (item !is SectionItemViewHolder) && (item !is ChipViewHolder)

            val viewPosition: Int = parent.indexOfChild(view)
            // The last child has no sibling below it, so it never gets a divider.
            if (viewPosition >= parent.childCount - 1) return false

            val sibling: View = parent.getChildAt(viewPosition + 1)
            val siblingItem: ItemHolder? = parent.M(sibling)
            val isSiblingSectionItem: Boolean =
                (siblingItem is SectionItemViewHolder) || (siblingItem is ChipViewHolder)
            val isSiblingSpacerItem: Boolean = siblingItem is SpacerViewHolder

            // For example, a regular item followed by a section gets a divider, any item followed
            // by a spacer gets one, and a section followed by a section does not.
            return (isSectionItem && isSiblingSectionItem) || isSiblingSpacerItem
        }
    }
}
