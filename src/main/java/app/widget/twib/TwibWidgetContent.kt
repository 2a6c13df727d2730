package app.widget.twib

import androidx.compose.runtime.Composable
import androidx.glance.action.Action
import app.logging.Logger3
import widget.compose.TwibWidgetDataLoaded
import widget.compose.TwibWidgetError
import widget.compose.TwibWidgetLoading
import widget.model.ArticleItem
import widget.model.TwibDataState
import widget.model.TwibDataStateError
import widget.model.TwibDataStateSuccess
import widget.model.TwibWidgetState

/**
 * Renders the widget body for the current loading, error or success state, passing on the
 * colours, labels and click actions.
 */
@Composable
internal fun TwibWidgetContent(
    colors: WidgetColors,
    state: TwibWidgetState,
    noArticlesLabel: String,
    loadingLabel: String,
    errorLabel: String,
    openAppAction: Action,
    onArticleClick: (ArticleItem) -> Action,
) {
    when (val articles = state.articles) {
        is TwibDataStateError -> {
            Logger3.log.debug("Widget showing Error state: ${articles.message}")
            TwibWidgetError(errorLabel, articles.message, colors)
        }
        is TwibDataStateSuccess -> {
            Logger3.log.debug("Widget showing Success state with ${articles.items.size} items")
            TwibWidgetDataLoaded(articles.items, colors, noArticlesLabel, openAppAction, onArticleClick)
        }
        TwibDataState.Loading -> {
            Logger3.log.debug("Widget showing Loading state")
            TwibWidgetLoading(loadingLabel, colors)
        }
    }
}
