/*
 * Dispatches a view's focus changes to a behaviour chosen by the integer kind, casting the untyped
 * target to the type that kind expects. The kinds cover refreshing selection state, tracking
 * carousel focus, hiding the keyboard, and restyling a chip's stroke.
 */
package app.dispatch6

import android.app.Activity
import android.view.View
import app.deeplink2.EntityConverters
import app.belmetor.core.SdkUtils
import app.ui.preferences.FilterChip
import com.priraro.lamarr.R
import v4.HostContext

class FocusChangeDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            // Focus direction is ignored here; the selections are simply re-fed their own current
            // state.
            0 -> {
                (target as ArticleSelections).update(target.currentState())
            }

            1 -> {
                (target as CarouselCollectionItems).apply {
                    this@apply.focused = hasFocus
                    refreshState()
                    // Losing focus collapses the item and clears touchHandled, so the next touch
                    // starts fresh.
                    if (!hasFocus) {
                        this@apply.setExpanded(false)
                        this@apply.touchHandled = false
                    }
                }
            }

            2 -> {
                (target as EntityConverters).run {
                    if (hasFocus) {
                        // Kinds 2 and 3 behave the same. Both require the host's context to be an
                        // Activity, or the cast throws.
                        SdkUtils.hideKeyboard((host as HostContext).context as Activity)
                    }
                }
            }

            3 -> {
                (target as EntityConverters).run {
                    if (hasFocus) {
                        SdkUtils.hideKeyboard((host as HostContext).context as Activity)
                    }
                }
            }

            else -> {
                val chip = (target as FilterChip)
                // Focus picks the thicker focused stroke dimension; losing it restores the normal
                // width.
                if (hasFocus) {
                    chip.setChipStrokeWidthResource(R.dimen.ua_preference_center_subscription_type_chip_stroke_focused_width)
                } else {
                    chip.setChipStrokeWidthResource(R.dimen.ua_preference_center_subscription_type_chip_stroke_width)
                }
            }
        }
    }
}
