package app.compose.content

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * True only while touch exploration is on, which the code treats as the screen reader being
 * active. A missing service, or one of another type, counts as disabled. The Kotlin source of
 * app/compose/content/TalkBackKt.java (its decompiled form, which Kotlin callers can't call as a
 * composable), written from it for the hero carousel's page indicator.
 */
@Composable
fun isTalkBackEnabled(): Boolean {
    val manager = LocalContext.current.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    return manager != null && manager.isTouchExplorationEnabled
}
