/*
 * Handles the Glance widget's lifecycle. update() opens a trace section when tracing is on and
 * passes the wrapped widget id to runUpdate. deleted() runs the empty deletion callback and then
 * removes the widget's stored files. updateWidget() resolves colours, strings and click actions
 * once, then hands over a content lambda that reads the current TwibWidgetState.
 */
package app.widget.twib

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Trace
import android.util.Log
import androidx.datastore.dataStoreFile
import androidx.glance.action.actionParametersOf
import androidx.glance.currentState
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainActivity
import dagger.hilt.android.EntryPointAccessors
import di.SingletonComponentImpl
import er.p
import java.util.concurrent.CancellationException
import vq.i0_2
import vq.y1
import widgetmodel.TwibWidgetState

class TwibWidgetUpdater {

    suspend fun update(context: Context, appWidgetId: Int) {
        // The trace section is opened only while y1.a reads true.
        if (y1.a.get()) {
            Trace.beginAsyncSection("GlanceAppWidget::update", 0)
        }
        runUpdate(context, vq.b_2(appWidgetId), i0_2(4, 0, null))
    }

    suspend fun deleted(context: Context, appWidgetId: Int) {
        val glanceId = vq.b_2(appWidgetId)
        er.o_2.a(p.a, ti1.h_2(glanceId, null, 21))
        try {
            // The deletion callback does nothing for this widget.
        } catch (e: CancellationException) {
        } catch (e: Throwable) {
            Log.e("GlanceAppWidget", "Error in user-provided deletion callback", e)
        } finally {
            // Cleanup sits in finally so it runs whatever the callback did; the state file is
            // removed through TwibStateFileStore, using the key that ed.a_2.G derives from the
            // widget id.
            fr.f_2.a.a(context, TwibStateFileStore, ed.a_2.G(appWidgetId))
            // The second file, which the log message calls the layout configuration file, is
            // deleted only when ed.a_2.T returns false for this id, and a failed delete is logged
            // at debug level instead of being rethrown.
            if (!ed.a_2.T(glanceId)) {
                val file = context.dataStoreFile(jf.a_2.B(glanceId.a))
                try {
                    file.delete()
                } catch (e: Exception) {
                    Log.d(
                        "GlanceAppWidget",
                        "Could not delete LayoutConfiguration dataStoreFile when cleaning upold appwidget id $glanceId",
                        e,
                    )
                }
            }
        }
    }

    suspend fun runUpdate(context: Context, glanceId: vq.b_2, content: Function4<*, *, *, *, *>): Any? {
        return er.o_2.a(p.a, ac1.m(context, glanceId, this, content, null))
    }

    suspend fun updateWidget(context: Context) {
        val applicationContext = context.applicationContext
        val themeMode = (EntryPointAccessors.fromApplication(applicationContext, WidgetEntryPoint::class.java) as SingletonComponentImpl)
            .preferencesRepository()
            .getThemeMode()
        // 1 forces the light palette and 2 the dark one; anything else follows the system night mode.
        val colors = if (themeMode == 1 ||
            themeMode != 2 &&
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
        ) {
            // Worked example: mode 0 on a device in night mode fails the first test, passes 0 !=
            // 2, then fails the night check, so the dark set below is used; the same mode in day
            // mode lands here.
            WidgetColors(
                LightWidgetColors.primary,
                LightWidgetColors.surface,
                LightWidgetColors.secondary,
                LightWidgetColors.background2,
                LightWidgetColors.icon,
                LightWidgetColors.textOnSurface,
                LightWidgetColors.textSecondary,
                LightWidgetColors.textOnPrimary,
                LightWidgetColors.onPrimary,
            )
        } else {
            // Arguments follow the same role order as the light set, so either palette fits the
            // same constructor slots.
            WidgetColors(
                DarkWidgetColors.primary,
                DarkWidgetColors.surface,
                DarkWidgetColors.secondary,
                DarkWidgetColors.background2,
                DarkWidgetColors.icon,
                DarkWidgetColors.textOnSurface,
                DarkWidgetColors.textSecondary,
                DarkWidgetColors.textOnPrimary,
                DarkWidgetColors.onPrimary,
            )
        }
        // Strings are resolved once per call, so the content lambda receives plain text instead of
        // reading resources itself.
        val labelNoArticles = context.getString(R.string.widget_no_articles)
        val labelLoading = context.getString(R.string.widget_loading_text)
        val labelError = context.getString(R.string.widget_load_error)
        // Opens MainActivity with ACTION_VIEW and clears the existing task; the intent is then
        // wrapped as a Glance action with no parameters.
        val openAppIntent = Intent(context, MainActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse("com.example.app://briefing.example")
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val openAppAction = wq.c_2(openAppIntent, actionParametersOf())
        val clickHandler = o91.a_2(context, 7)

        fx.e_2.s {
            // Read inside the lambda, so each run sees the latest stored state while the colours
            // and labels stay as captured.
            val state = currentState<TwibWidgetState>()
            TwibWidgetContent(
                colors,
                state,
                labelNoArticles,
                labelLoading,
                labelError,
                openAppAction,
                clickHandler,
            )
        }
    }
}
