/*
 * The view binding of a fragment layout that only hosts Compose: its frame and the ComposeView in
 * it (fragment_build_queue).
 */
package app.databinding

import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView

class ComposeHostView(val root: FrameLayout, val composeView: ComposeView)
