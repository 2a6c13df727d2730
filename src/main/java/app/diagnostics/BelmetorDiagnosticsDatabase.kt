/*
 * The views of an inflated screen layout that its fragment keeps while its view lives, by place:
 * kind names the layout (2: the vertical video screen, whose primary is its Compose layer,
 * secondary its pager and tertiary its swipe-to-dismiss root).
 */
package app.diagnostics

import android.view.View

class BelmetorDiagnosticsDatabase(
    val kind: Int,
    val primary: View,
    val secondary: View,
    val tertiary: View,
)
