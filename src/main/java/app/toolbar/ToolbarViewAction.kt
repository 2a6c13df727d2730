/*
 * One function object whose behaviour depends on kind: 0 styles a view from insets, 1 builds a
 * PrivacyWebViewState that wraps a kind-2 action, and any other kind ignores its Context and
 * returns the view.
 */
package app.toolbar

import android.content.Context
import android.view.View
import app.apm.network.SdkTheme
import app.geometry.Insets2
import app.privacy.PrivacyConsentState
import app.privacy.PrivacyWebViewState

class ToolbarViewAction(val view: View, val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val insets = p1 as Insets2
            view.apply {
                visibility = View.VISIBLE
                // A negative bottom inset clamps to zero, so a bottom of -5 gives a height of 0.
                layoutParams.height = insets.bottom.coerceAtLeast(0)
                setBackgroundColor(SdkTheme.theme().statusBarBodyBackgroundColor)
            }
            Unit
        }
        1 -> {
            p1 as PrivacyConsentState
            PrivacyWebViewState(ToolbarViewAction(view, 2))
        }
        else -> {
            p1 as Context
            view
        }
    }
}
