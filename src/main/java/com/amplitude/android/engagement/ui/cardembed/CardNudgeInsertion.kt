/*
 * Mounts a card view before, after or in place of a target view, and undoes earlier mounts. insert
 * detaches the card and any wrapper, restores views a previous replace hid, then branches on
 * position. The InsertionState it returns lists the views it hid; the caller hands that list back
 * to the next insert or to restoreReplaceHiddenViews. In vertical LinearLayouts the card is
 * wrapped in a tagged FrameLayout when width, alignment or margins need it. originalVisibility is
 * shared across calls and holds its views weakly.
 */
package com.amplitude.android.engagement.ui.cardembed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import java.util.WeakHashMap

import androidx.core.view.children

import com.amplitude.android.engagement.types.CardAlignment
import com.amplitude.android.engagement.types.CardDimensionType
import com.amplitude.android.engagement.types.CardFormFactor
import com.amplitude.android.engagement.types.CardMargin
import com.amplitude.android.engagement.types.CardPosition

object CardNudgeInsertion {

    // Visibility each view had before a REPLACE hid it, so a restore puts back the app's own state.
    private val originalVisibility = WeakHashMap<View, Int>()

    /**
     * Restoring before hiding means views from the last replace that aren't hidden this time come
     * back, and the hide step records their own visibility rather than GONE.
     */
    fun insert(
        cardView: View,
        targetView: View,
        formFactor: CardFormFactor,
        hiddenViewsForReplace: List<View>,
    ): InsertionState {
        // The tag lets removeStaleCardViews and layoutContainer recognise this card and its
        // wrapper on later inserts.
        cardView.tag = ENGAGEMENT_CONTROLLED_VIEW_TAG
        removeFromHierarchy(cardView)
        restoreReplaceHiddenViews(hiddenViewsForReplace)

        // Density turns the form factor's dp values into pixels.
        val layout = InsertionLayout(formFactor, cardView.resources.displayMetrics.density)

        return when (formFactor.position) {
            CardPosition.REPLACE -> insertReplacingTarget(cardView, targetView, layout)
            CardPosition.BEFORE, CardPosition.AFTER -> insertAsSibling(
                cardView = cardView,
                targetView = targetView,
                position = formFactor.position,
                layout = layout,
            )
        }
    }

    /**
     * Only the REPLACE paths fill this list; sibling inserts return it empty.
     */
    data class InsertionState(
        val hiddenViewsForReplace: List<View> = emptyList(),
    )

    /**
     * When a tagged wrapper holds the card, the wrapper is detached from its parent first and the
     * card then from the wrapper, so both leave the tree. Without a wrapper the first call removes
     * the card and the second does nothing.
     */
    fun removeFromHierarchy(cardView: View) {
        (layoutContainer(cardView) ?: cardView).let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
        }
        (cardView.parent as? ViewGroup)?.removeView(cardView)
    }

    fun restoreReplaceHiddenViews(views: List<View>) {
        // Views with no recorded state become VISIBLE; removing the entry lets a later hide record
        // afresh.
        views.forEach { it.visibility = originalVisibility.remove(it) ?: View.VISIBLE }
    }
    /**
     * A vertical LinearLayout target has all its children hidden and the card appended. A target
     * whose parent is a LinearLayout of either orientation is hidden and the card takes its slot.
     * Otherwise the target's children are hidden and the card is added inside the target.
     */
    private fun insertReplacingTarget(
        cardView: View,
        targetView: View,
        layout: InsertionLayout,
    ): InsertionState {
        if (targetView is LinearLayout && targetView.orientation == LinearLayout.VERTICAL) {
            // Stale cards go first so they are neither hidden nor recorded in originalVisibility.
            removeStaleCardViews(targetView, cardView)
            val hiddenViews = targetView.children
                .filter { it !== cardView }
                .toList()
            hideViewsForReplace(hiddenViews)
            mountInLinearLayout(
                cardView = cardView,
                linearLayout = targetView,
                index = null,
                layout = layout,
            )
            return InsertionState(hiddenViewsForReplace = hiddenViews)
        }

        if (targetView.parent is LinearLayout) {
            val parentLayout = targetView.parent as LinearLayout
            removeStaleCardViews(parentLayout, cardView)
            hideViewsForReplace(listOf(targetView))
            // The target stays in place, hidden, so the card pushes it one slot later: target at 2
            // gives card at 2, target at 3. A missing target falls back to 0.
            val index = parentLayout.indexOfChild(targetView).takeIf { it >= 0 } ?: 0
            mountInLinearLayout(
                cardView = cardView,
                linearLayout = parentLayout,
                index = index,
                layout = layout,
            )
            return InsertionState(hiddenViewsForReplace = listOf(targetView))
        }

        // A target that isn't a ViewGroup hides nothing, and the addView below is skipped.
        val hiddenViews = (targetView as? ViewGroup)
            ?.children
            ?.filter { it !== cardView }
            ?.toList()
            ?: emptyList()
        hideViewsForReplace(hiddenViews)
        // Here the card gets LinearLayout params with margins, whatever the target's type.
        applyCardLayoutParams(cardView, layout)

        (targetView as? ViewGroup)?.addView(cardView)
        return InsertionState(hiddenViewsForReplace = hiddenViews)
    }

    private fun insertAsSibling(
        cardView: View,
        targetView: View,
        position: CardPosition,
        layout: InsertionLayout,
    ): InsertionState {
        // With no parent the card stays detached and an empty state is returned.
        val parent = targetView.parent as? ViewGroup
            ?: return InsertionState()

        if (parent is LinearLayout && parent.orientation == LinearLayout.VERTICAL) {
            // Stale cards are removed before the index lookup, so the index matches the children
            // that remain.
            removeStaleCardViews(parent, cardView)
            val targetIndex = parent.indexOfChild(targetView).takeIf { it >= 0 } ?: 0
            // Target at 3 gives 3 for BEFORE and 4 for AFTER. insert never passes REPLACE here;
            // that arm keeps the when exhaustive.
            val insertIndex = when (position) {
                CardPosition.BEFORE -> targetIndex
                CardPosition.AFTER -> targetIndex + 1
                CardPosition.REPLACE -> targetIndex + 1
            }
            mountInLinearLayout(
                cardView = cardView,
                linearLayout = parent,
                index = insertIndex,
                layout = layout,
            )
            return InsertionState()
        }

        // indexOfFirst gives -1 if the target is absent, so BEFORE clamps to 0 and AFTER becomes
        // 0.
        val targetIndex = parent.children.indexOfFirst { it === targetView }
        val insertIndex = when (position) {
            CardPosition.BEFORE -> targetIndex.coerceAtLeast(0)
            CardPosition.AFTER -> (targetIndex + 1).coerceAtMost(parent.childCount)
            CardPosition.REPLACE -> (targetIndex + 1).coerceAtMost(parent.childCount)
        }

        applyCardLayoutParams(cardView, layout)
        parent.addView(cardView, insertIndex)
        return InsertionState()
    }

    /**
     * A null index appends the card at the end.
     */
    private fun mountInLinearLayout(
        cardView: View,
        linearLayout: LinearLayout,
        index: Int?,
        layout: InsertionLayout,
    ) {
        // The wrapper spans the full width and carries the margins, while the card sits inside at
        // its own width and gravity. Its tag lets removeFromHierarchy and removeStaleCardViews
        // find it later.
        if (layout.needsLayoutContainer) {
            val container = FrameLayout(linearLayout.context).apply {
                tag = ENGAGEMENT_CONTROLLED_VIEW_TAG
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    topMargin = layout.marginPx(layout.margin.top)
                    bottomMargin = layout.marginPx(layout.margin.bottom)
                    leftMargin = layout.marginPx(layout.margin.left)
                    rightMargin = layout.marginPx(layout.margin.right)
                }
            }
            applyCardLayoutParams(cardView, layout, insideContainer = true)
            container.addView(cardView)

            if (index != null) {
                linearLayout.addView(container, index)
            } else {
                linearLayout.addView(container)
            }
        } else {
            applyCardLayoutParams(cardView, layout)

            if (index != null) {
                linearLayout.addView(cardView, index)
            } else {
                linearLayout.addView(cardView)
            }
        }
        linearLayout.requestLayout()
    }

    private fun applyCardLayoutParams(
        cardView: View,
        layout: InsertionLayout,
        insideContainer: Boolean = false,
    ) {
        // Width defaults to MATCH_PARENT and height to WRAP_CONTENT unless the form factor marks
        // them FIXED.
        val fixedWidth = layout.fixedWidthPx ?: ViewGroup.LayoutParams.MATCH_PARENT
        val fixedHeight = layout.fixedHeightPx ?: ViewGroup.LayoutParams.WRAP_CONTENT
        // Vertical gravity is TOP in every case; only the horizontal part follows alignment.
        val gravity = when (layout.alignment) {
            CardAlignment.START -> Gravity.START or Gravity.TOP
            CardAlignment.CENTER -> Gravity.CENTER_HORIZONTAL or Gravity.TOP
            CardAlignment.END -> Gravity.END or Gravity.TOP
        }

        if (insideContainer) {
            // No margins here, since the wrapper already carries them.
            cardView.layoutParams = FrameLayout.LayoutParams(
                fixedWidth,
                fixedHeight,
                gravity,
            )
        } else {
            cardView.layoutParams = LinearLayout.LayoutParams(
                fixedWidth,
                fixedHeight,
            ).apply {
                this.gravity = gravity
                // Outside a wrapper nothing else carries the margins, so they go on the card.
                topMargin = layout.marginPx(layout.margin.top)
                bottomMargin = layout.marginPx(layout.margin.bottom)
                leftMargin = layout.marginPx(layout.margin.left)
                rightMargin = layout.marginPx(layout.margin.right)
            }
        }
    }

    private fun hideViewsForReplace(views: List<View>) {
        views.forEach {
            // getOrPut keeps the first value, so hiding a view twice doesn't record GONE as its
            // original state.
            originalVisibility.getOrPut(it) { it.visibility }
            it.visibility = View.GONE
        }
    }

    /**
     * Returns the parent only when it carries the tag, that is, a wrapper from
     * mountInLinearLayout.
     */
    private fun layoutContainer(cardView: View): View? {
        val parent = cardView.parent as? View ?: return null
        return if (parent.tag == ENGAGEMENT_CONTROLLED_VIEW_TAG && parent !== cardView) {
            parent
        } else {
            null
        }
    }

    private fun removeStaleCardViews(parent: ViewGroup, except: View) {
        // The card or its current wrapper is spared. toList copies the children so removal doesn't
        // disturb the traversal.
        val exempt = layoutContainer(except) ?: except
        parent.children
            .filter { child ->
                child !== exempt && child.tag == ENGAGEMENT_CONTROLLED_VIEW_TAG
            }
            .toList()
            .forEach { parent.removeView(it) }
    }

    data class InsertionLayout(
        val formFactor: CardFormFactor,
        val density: Float,
    ) {
        val margin: CardMargin = formFactor.cardMargin ?: CardMargin()
        val alignment: CardAlignment = formFactor.alignment ?: CardAlignment.CENTER

        val fixedHeightPx: Int?
            get() {
                val config = formFactor.cardHeight ?: return null
                if (config.type != CardDimensionType.FIXED || config.value == null) return null
                // Truncated, then raised to at least 1 px: 0.2 dp at density 2 gives 0.4, then 0,
                // then 1.
                return (config.value * density).toInt().coerceAtLeast(1)
            }

        val fixedWidthPx: Int?
            get() {
                val config = formFactor.cardWidth ?: return null
                if (config.type != CardDimensionType.FIXED || config.value == null) return null
                // Width isn't clamped, so 0 dp gives 0 px, and that still counts as fixed and
                // forces a wrapper.
                return (config.value * density).toInt()
            }

        /**
         * Centred, margin-free, flexible-width cards skip the wrapper and go straight into the
         * LinearLayout.
         */
        val needsLayoutContainer: Boolean
            get() = fixedWidthPx != null ||
                alignment != CardAlignment.CENTER ||
                margin.hasNonZeroInsets

        /**
         * Truncates: 3 dp at density 2.625 gives 7.875, then 7 px.
         */
        fun marginPx(value: Float): Int = (value * density).toInt()
    }
}
