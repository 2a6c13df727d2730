/*
 * Styles a window's status and navigation bars for edge-to-edge drawing using a per-style contrast
 * mode. Each bar gets either transparency or its style's dark or light scrim. Status bar contrast
 * enforcement is always off, and a controller chosen by SDK level receives the inverted darkness
 * flags.
 */
package app.ui.window

import android.os.Build
import android.view.View
import android.view.Window
import app.bridge3.CommonUtils
import app.feedback2.DelegatingHandler
import app.ui.statusbar.BookmarkIconContent
import app.ui.statusbar.HeartIconContent
import app.ui.statusbar.PreviewLambdaSupplier

open class EdgeToEdgeSystemBarStyler : DefaultSystemBarStyler() {
    override fun styleSystemBars(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean,
    ) {
        CommonUtils.enableEdgeToEdge(window, false)

        // A contrast mode of 0 leaves the bar fully transparent.
        window.statusBarColor = when {
            statusBarStyle.contrastMode == 0 -> 0
            statusBarIsDark -> statusBarStyle.darkScrim
            else -> statusBarStyle.lightScrim
        }

        window.navigationBarColor = when {
            navigationBarStyle.contrastMode == 0 -> 0
            navigationBarIsDark -> navigationBarStyle.darkScrim
            else -> navigationBarStyle.lightScrim
        }

        window.isStatusBarContrastEnforced = false
        // Enforcement is on only for a transparent navigation bar. For example, contrastMode 1
        // with navigationBarIsDark true gives darkScrim and no enforcement.
        window.isNavigationBarContrastEnforced = (navigationBarStyle.contrastMode == 0)

        // SDK 35 and up, 30 to 34, and below 30 each get a different controller class, all
        // wrapping the window and a DelegatingHandler over view.
        val controller = if (Build.VERSION.SDK_INT >= 35) {
            BookmarkIconContent(window, DelegatingHandler(view))
        } else if (Build.VERSION.SDK_INT >= 30) {
            HeartIconContent(window, DelegatingHandler(view))
        } else {
            PreviewLambdaSupplier(window, DelegatingHandler(view))
        }
        // Each flag inverts its bar's darkness, so a dark status bar passes false to
        // setEnabledFlag and a dark navigation bar passes false to setActive.
        controller.setEnabledFlag(!statusBarIsDark)
        controller.setActive(!navigationBarIsDark)
    }
}
