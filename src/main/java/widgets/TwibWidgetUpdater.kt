package widgets

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import twib.TwibWidgetComponent

/** Asks every placed TWIB widget to redraw, through its receiver's update broadcast. */
object TwibWidgetUpdater {
    fun update(context: Context) {
        val component = ComponentName(context, TwibWidgetComponent.RECEIVER)
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(component)
        // With no widget placed there is nothing to redraw.
        if (ids.isEmpty()) return
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(component)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(intent)
    }
}
