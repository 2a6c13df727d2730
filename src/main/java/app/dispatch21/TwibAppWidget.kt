/*
 * Renders a Glance home-screen widget and handles its update and removal. provideGlance picks
 * light or dark colors from the saved theme mode, falling back to the system night mode. It also
 * loads localized strings and builds the launch intent and actions, then hands them to
 * composition, where provideGlanceContent reads the widget's state from LocalTwibWidgetState.
 * updateWidget may open a trace section, then calls composeWidget, which runs a
 * MultiStateSuspendLambda through the shared session host. cleanUpWidgetState runs a session
 * lambda for the id and calls onDelete, then removes the widget's state DataStore and may delete
 * its layout configuration file.
 */
package app.dispatch21

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Trace
import android.content.res.Configuration
import android.util.Log

import androidx.compose.runtime.Composable

import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainActivity

import action.Action2
import app.bridge3.CommonUtils
import app.cache2.CollectionsState
import app.common.AppHelpers
import app.cleanup.ArrayUtils
import di.AppComponent
import app.entitlement.MultiStateSuspendLambda
import glance.LocalTwibWidgetState
import layout.AppWidgetId
import layout.LayoutNode
import layout.SearchIconContent
import model.TwibWidgetState
import app.navigation.RouteFunction
import session.SessionHostHolder
import app.glance.state.GlanceStateDataStores
import app.swipe.WidgetSuspendLambda
import widget.ActionCallback

import java.util.concurrent.CancellationException

/**
 * Glance app widget that renders the current [TwibWidgetState] with the app's light or dark palette.
 */
class TwibAppWidget {

    /**
     * Runs inside composition, so it reads the widget state here rather than taking it as a
     * parameter; everything else was resolved before composition began.
     */
    @Composable
    private fun provideGlanceContent(
        colors: WidgetColors,
        noArticlesText: String,
        loadingText: String,
        errorText: String,
        launchActionCallback: Action2,
        launchAction: Function1<*, *>
    ) {
        // The cast throws ClassCastException if the composition local holds a value that is not a
        // TwibWidgetState.
        val twibState = LocalTwibWidgetState.current as TwibWidgetState
        TwibWidgetContent(
            colors,
            twibState,
            noArticlesText,
            loadingText,
            errorText,
            launchActionCallback,
            launchAction
        )
    }

    suspend fun provideGlance(context: Context) {
        val widgetEntryPoint = AppHelpers.getEntryPoint(
            context.applicationContext,
            WidgetEntryPoint::class.java
        ) as AppComponent
        val appearanceConfigService = widgetEntryPoint.appearanceConfigService()
        val themeFromPrefs = appearanceConfigService.themeMode()


        // Mode 1 forces light and mode 2 forces dark; any other value follows the device's current
        // night-mode setting.
        val isDarkMode = when (themeFromPrefs) {
            1 -> false // light
            2 -> true  // dark
            else -> {
                // Follow the system dark mode
                val uiMode =
                    context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                // Masking keeps only the night bits of uiMode, so other flags packed into the same
                // field cannot affect the comparison.
                uiMode == Configuration.UI_MODE_NIGHT_YES
            }
        }

        // Select colors based on theme
        // Always use light palette if the theme is explicitly light
        val colors = if (themeFromPrefs == 1 || (!isDarkMode && themeFromPrefs != 2)) {
            // This branch runs exactly when isDarkMode is false. Mode 1 gives light, and mode 2
            // gives dark. Mode 0 with the system at UI_MODE_NIGHT_YES makes isDarkMode true, so
            // the condition fails and the dark palette is used.
            WidgetColors(
                primary = LightPalette.primary,
                onPrimary = LightPalette.onPrimary,
                background = LightPalette.background,
                onBackground = LightPalette.onBackground,
                surface = LightPalette.surface,
                onSurface = LightPalette.onSurface,
                accent = LightPalette.accent,
                secondary = LightPalette.secondary,
                divider = LightPalette.divider
            )
        } else {
            // Dark palette when the system is dark or the theme is dark
            WidgetColors(
                primary = DarkPalette.primary,
                onPrimary = DarkPalette.onPrimary,
                background = DarkPalette.background,
                onBackground = DarkPalette.onBackground,
                surface = DarkPalette.surface,
                onSurface = DarkPalette.onSurface,
                accent = DarkPalette.accent,
                secondary = DarkPalette.secondary,
                divider = DarkPalette.divider
            )
        }

        // Fetch localized strings for composable
        val noArticlesText = context.getString(R.string.widget_no_articles)
        // Strings are read from the Context before composition, so the composable needs no Context
        // for them.
        val loadingText = context.getString(R.string.widget_loading_text)
        val errorText = context.getString(R.string.widget_load_error)

        // Intent that opens the app from the widget
        val launchIntent = Intent(context, MainActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse("com.priraro.lamarr://espresso")
            // Assigning flags replaces any earlier flags, leaving FLAG_ACTIVITY_CLEAR_TASK as the
            // only one set.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // Create the launch action callback
        val launchActionCallback = ActionCallback(
            intent = launchIntent,
            parameters = AppHelpers.buildActionMap()
        )

        // Create the launch action function
        val launchAction = RouteFunction(context, 6)

        // Provide content using Glance composition
        ArrayUtils.provideContent {
            // The values captured here were computed once per provideGlance call, so a theme
            // change shows only after provideGlance runs again.
            provideGlanceContent(
                colors = colors,
                noArticlesText = noArticlesText,
                loadingText = loadingText,
                errorText = errorText,
                launchActionCallback = launchActionCallback,
                launchAction = launchAction
            )
        }
    }

    suspend fun updateWidget(context: Context, appWidgetId: Int) {
        // Tracing is checked once per update; when the flag is off, no trace section is opened.
        val enableHierarchyTracing = SearchIconContent.enabled.get()
        if (enableHierarchyTracing) {
            Trace.beginAsyncSection("GlanceAppWidget::update", 0)
        }

        // The raw Int id is wrapped in AppWidgetId before it goes to the session layer.
        composeWidget(
            context = context,
            appWidgetId = AppWidgetId(appWidgetId),
            traceMessage = LayoutNode(4, 0, null)
        )
    }

    /**
     * Rendering work is not done here directly; it is packaged as a MultiStateSuspendLambda that
     * carries this widget instance and is run by the shared session host.
     */
    suspend fun composeWidget(
        context: Context,
        appWidgetId: AppWidgetId,
        traceMessage: (Any?, Any?, Any?, Any?) -> Any?
    ) = SessionHostHolder.sessionHost.runWithSession(
        MultiStateSuspendLambda(
            context,
            appWidgetId,
            this,
            traceMessage,
            null
        )
    )

    /** Closes the widget's session and removes its stored state and layout configuration. */
    suspend fun cleanUpWidgetState(context: Context, appWidgetId: Int) {
        val appWidgetId2 = AppWidgetId(appWidgetId)

        // The session lambda for this id runs first, through the same session host used for
        // composition, before any stored files are touched.
        SessionHostHolder.sessionHost.runWithSession(WidgetSuspendLambda(appWidgetId2, null, 21))

        // The state and layout cleanup sits in finally, so it runs whether onDelete returns,
        // throws or is cancelled.
        try {
            onDelete(context, appWidgetId2)
        } catch (e: CancellationException) {
            // A cancelled deletion callback needs no handling
        } catch (e: Throwable) {
            // Any other failure from the deletion callback is logged and swallowed, so cleanup
            // continues.
            Log.e("GlanceAppWidget", "Error in user-provided deletion callback", e)
        } finally {
            // The key passed here must match the fileKey that StateFileFactory turns into
            // twib_state_$fileKey.json, or the widget's state file is left behind.
            GlanceStateDataStores.removeDataStore(
                context,
                StateFileFactory,
                com.uber.rxdogtag.p.m(appWidgetId)
            )

            // The layout configuration file is deleted only when this check returns false for the
            // id.
            if (!com.uber.rxdogtag.p.y(appWidgetId2)) {
                val file = CommonUtils.getDataStoreFile(
                    context,
                    CollectionsState.layoutConfigFileName(appWidgetId2.appWidgetId)
                )
                try {
                    file.delete()
                } catch (e: Exception) {
                    // A failed delete is logged at debug level and never rethrown, so
                    // cleanUpWidgetState still completes normally.
                    Log.d(
                        "GlanceAppWidget",
                        "Could not delete LayoutConfiguration dataStoreFile when cleaning upold appwidget id $appWidgetId2",
                        e
                    )
                }
            }
        }
    }

    /** Deletion callback; this widget has nothing extra to clean up. */
    private suspend fun onDelete(context: Context, appWidgetId: AppWidgetId) = Unit
}
