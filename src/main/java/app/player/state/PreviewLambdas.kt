/*
 * Implements a two-argument function whose branch is fixed by arity when the object is built. Most
 * branches run a Compose preview, casting the first argument to Composer and the second to Int and
 * passing both on; branch 6 instead compares two PlayerUiState values and returns a Boolean, and
 * branch 18 stores a Pair in a mutable map. Every cast throws ClassCastException when the
 * arguments do not match the chosen branch.
 */
package app.player.state

import androidx.compose.runtime.Composer
import cards.CardPreviews
import components.ComponentPreviews
import elements.ElementGroupPreviews
import elements.ElementPreviews
import layouts.LayoutPreviews
import panels.PanelPreviews
import playerview.PrimaryScreenState
import sections.SectionGroupPreviews
import sections.SectionPreviews
import views.ViewPreviews
import widgets.WidgetGroupPreviews
import widgets.WidgetItemPreviews
import widgets.WidgetPreviews

class PreviewLambdas(
    private val arity: Int,
) :
    Function2<Any?, Any?, Any?> {
    /**
     * arity does not follow the previews' ordinal names: 1 runs fifthPreview and 3 runs
     * secondPreview, so read the table rather than inferring an index from a name.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (arity) {
            0 -> {
                PlayerPreviews.firstPreview(p1 as Composer, p2 as Int)
            }

            1 -> {
                PlayerPreviews.fifthPreview(p1 as Composer, p2 as Int)
            }

            2 -> {
                PlayerPreviews.fourthPreview(p1 as Composer, p2 as Int)
            }

            3 -> {
                PlayerPreviews.secondPreview(p1 as Composer, p2 as Int)
            }

            4 -> {
                PlayerPreviews.sixthPreview(p1 as Composer, p2 as Int)
            }

            5 -> {
                PlayerPreviews.thirdPreview(p1 as Composer, p2 as Int)
            }

            // Branch 6 returns a Boolean rather than a preview result, so a caller using this
            // arity must treat the result as a match test.
            6 -> {
                // Two states match when both or neither show the primary screen
                ((p1 as PlayerUiState).screenState is PrimaryScreenState) ==
                    ((p2 as PlayerUiState).screenState is PrimaryScreenState)
            }

            // From 7 on the branches call previews of other classes; WidgetPreviews, for example,
            // spans 8 to 10 in the order first, third, second.
            7 -> {
                ComponentPreviews.firstPreview(p1 as Composer, p2 as Int)
            }

            8 -> {
                WidgetPreviews.firstPreview(p1 as Composer, p2 as Int)
            }

            9 -> {
                WidgetPreviews.thirdPreview(p1 as Composer, p2 as Int)
            }

            10 -> {
                WidgetPreviews.secondPreview(p1 as Composer, p2 as Int)
            }

            11 -> {
                WidgetGroupPreviews.thirdPreview(p1 as Composer, p2 as Int)
            }

            12 -> {
                WidgetGroupPreviews.firstPreview(p1 as Composer, p2 as Int)
            }

            13 -> {
                WidgetGroupPreviews.secondPreview(p1 as Composer, p2 as Int)
            }

            14 -> {
                WidgetItemPreviews.firstPreview(p1 as Composer, p2 as Int)
            }

            15 -> {
                WidgetItemPreviews.secondPreview(p1 as Composer, p2 as Int)
            }

            16 -> {
                LayoutPreviews.thirdPreview(p1 as Composer, p2 as Int)
            }

            17 -> {
                LayoutPreviews.firstPreview(p1 as Composer, p2 as Int)
            }

            18 -> {
                // The pair's first value becomes the key and its second the value; a key already
                // present is overwritten, so with duplicate keys the last pair wins.
                val pair = p2 as Pair<*, *>
                (p1 as MutableMap<Any?, Any?>)[pair.first] = pair.second
                Unit
            }

            19 -> {
                ElementPreviews.secondPreview(p1 as Composer, p2 as Int)
            }

            20 -> {
                ElementGroupPreviews.firstPreview(p1 as Composer, p2 as Int)
            }

            21 -> {
                SectionPreviews.secondPreview(p1 as Composer, p2 as Int)
            }

            22 -> {
                SectionGroupPreviews.firstPreview(p1 as Composer, p2 as Int)
            }

            23 -> {
                PanelPreviews.firstPreview(p1 as Composer, p2 as Int)
            }

            24 -> {
                CardPreviews.fourthPreview(p1 as Composer, p2 as Int)
            }

            25 -> {
                CardPreviews.secondPreview(p1 as Composer, p2 as Int)
            }

            26 -> {
                CardPreviews.thirdPreview(p1 as Composer, p2 as Int)
            }

            27 -> {
                CardPreviews.firstPreview(p1 as Composer, p2 as Int)
            }

            28 -> {
                ViewPreviews.thirdPreview(p1 as Composer, p2 as Int)
            }

            else -> {
                // Every arity outside 0 to 28, including negatives, lands here and runs
                // ViewPreviews.secondPreview.
                ViewPreviews.secondPreview(p1 as Composer, p2 as Int)
            }
        }
}
