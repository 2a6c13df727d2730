/*
 * The TWIB Glance widget. Its state is each widget's TwibWidgetState in TwibStateFileStore;
 * provideGlance resolves colours, strings and click actions once, then hands over a content
 * lambda that reads the current TwibWidgetState.
 */
package app.widget.twib

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.glance.GlanceId
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainActivity
import dagger.hilt.android.EntryPointAccessors
import widget.model.ArticleItem
import widget.model.TwibWidgetState

class TwibWidgetUpdater : GlanceAppWidget() {

    override val stateDefinition = TwibStateFileStore

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        updateWidget(context)
    }

    suspend fun updateWidget(context: Context): Nothing {
        val applicationContext = context.applicationContext
        val themeMode = EntryPointAccessors.fromApplication(applicationContext, WidgetEntryPoint::class.java)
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
                primary = LightWidgetColors.primary,
                onPrimary = LightWidgetColors.onPrimary,
                background = LightWidgetColors.background,
                onBackground = LightWidgetColors.onBackground,
                surface = LightWidgetColors.surface,
                onSurface = LightWidgetColors.onSurface,
                accent = LightWidgetColors.accent,
                secondary = LightWidgetColors.secondary,
                divider = LightWidgetColors.divider,
            )
        } else {
            // Arguments follow the same role order as the light set, so either palette fits the
            // same constructor slots.
            WidgetColors(
                primary = DarkWidgetColors.primary,
                onPrimary = DarkWidgetColors.onPrimary,
                background = DarkWidgetColors.background,
                onBackground = DarkWidgetColors.onBackground,
                surface = DarkWidgetColors.surface,
                onSurface = DarkWidgetColors.onSurface,
                accent = DarkWidgetColors.accent,
                secondary = DarkWidgetColors.secondary,
                divider = DarkWidgetColors.divider,
            )
        }
        // Strings are resolved once per call, so the content lambda receives plain text instead of
        // reading resources itself.
        val labelNoArticles = context.getString(R.string.widget_no_articles)
        val labelLoading = context.getString(R.string.widget_loading_text)
        val labelError = context.getString(R.string.widget_load_error)
        // Opens MainActivity on the world in brief (the link resolver's espresso route) and clears the existing task; the intent is then
        // wrapped as a Glance action with no parameters.
        val openAppIntent = Intent(context, MainActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse("com.priraro.lamarr://espresso")
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val openAppAction = actionStartActivity(openAppIntent, actionParametersOf())
        // An article opens in the app through its article link, carrying its teg id.
        val clickHandler = { article: ArticleItem ->
            actionStartActivity(
                Intent(context, MainActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse("com.priraro.lamarr://article?articleId=${article.tegId}")
                    putExtra("article_teg_id", article.tegId)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                },
                actionParametersOf(),
            )
        }

        provideContent {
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
