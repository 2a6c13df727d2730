/*
 * Provides a default way to style a window's system bars. After edge-to-edge is enabled, each bar
 * takes its style's dark or light scrim according to its darkness flag, and a controller chosen by
 * SDK level receives the inverted flags.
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

abstract class SystemBarStyler {
    open fun styleSystemBars(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean,
    ) {
        CommonUtils.enableEdgeToEdge(window, false)
        // No contrast mode is checked here, so each bar always gets a scrim colour and never
        // forced transparency.
        window.statusBarColor =
            if (statusBarIsDark) statusBarStyle.darkScrim else statusBarStyle.lightScrim
        window.navigationBarColor =
            if (navigationBarIsDark) navigationBarStyle.darkScrim else navigationBarStyle.lightScrim

        // SDK 35 and up, 30 to 34, and below 30 each get a different controller, all wrapping the
        // window and a DelegatingHandler over view.
        val controller = if (Build.VERSION.SDK_INT >= 35) {
            BookmarkIconContent(window, DelegatingHandler(view))
        } else if (Build.VERSION.SDK_INT >= 30) {
            HeartIconContent(window, DelegatingHandler(view))
        } else {
            PreviewLambdaSupplier(window, DelegatingHandler(view))
        }
        controller.setEnabledFlag(!statusBarIsDark)
        controller.setActive(!navigationBarIsDark)
    }
}
