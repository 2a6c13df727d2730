package twib

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * Turns the TWIB home-screen widget's receiver on or off, so that the widget is offered in the
 * launcher only while it is enabled.
 */
object TwibWidgetComponent {
    /** The widget's receiver, named by its class name. */
    const val RECEIVER = "com.priraro.liskov.feature.widget.TwibGlanceAppWidgetReceiver"

    /** [state] is a PackageManager component state (1 enabled, 2 disabled). */
    fun setState(context: Context, state: Int) {
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, RECEIVER),
            state,
            PackageManager.DONT_KILL_APP,
        )
    }
}
