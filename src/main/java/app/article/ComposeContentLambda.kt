/*
 * Holds the 36 values an article detail screen needs and replays them into one of two composable
 * screen functions. Compose calls it with a Composer and an Int change mask. Both branches pass
 * every captured value in the same order, followed by the composer and the mask. A value added to
 * one screen function therefore has to be captured here and passed in the matching position. The
 * result of the chosen screen function is returned unchanged.
 */
package app.article

import androidx.compose.foundation.j3
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.article.footer.ArticleTagFollowUiState
import app.article.toolbar.ToolbarState
import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel
import app.articleheader.HeaderData
import app.collections.ItemCollection
import app.content.ContentState
import app.navigation.NavigationState
import app.preferences.DisplayMode
import app.renderable.RenderableArticle
import app.renderable.RenderableSection
import app.renderable.style.ColorSet
import app.renderable.style.TextStyleSet
import app.ui.ScreenLayout
import kotlin.jvm.internal.v0

/** Re-runs one of the article detail screens with the captured arguments; [kind] selects which. */
class ComposeContentLambda(
    val scrollState: j3,
    val layout: ScreenLayout,
    val offsetRef: v0,
    val selectionState: MutableState<*>,
    val article: RenderableArticle,
    val onImageClick: Function2<String, String, Any?>,
    val header: HeaderData,
    val content: ContentState,
    val navigation: NavigationState,
    val viewModel: ArticleDetailItemViewModel,
    val toolbarState: ToolbarState,
    val displayMode: DisplayMode,
    val fontScale: Float,
    val textStyles: TextStyleSet,
    val isExpanded: Boolean,
    val colors: ColorSet,
    val onTagClick: Function1<Any?, Any?>,
    val isInteractive: Boolean,
    val onFollowClick: Function1<Any?, Any?>,
    val tagFollowState: ArticleTagFollowUiState,
    val source: String?,
    val relatedItems: List<*>,
    val readIds: Set<*>,
    val selectedId: String?,
    val pageIndex: Int,
    val section: RenderableSection,
    val onLinkClick: Function1<Any?, Any?>,
    val onShare: Function1<Any?, Any?>,
    val onBookmark: Function1<Any?, Any?>,
    val onListen: Function1<Any?, Any?>,
    val followStates: Map<*, *>,
    val items: ItemCollection,
    val onScrollChange: Function1<Any?, Any?>,
    val playerState: State<*>,
    val followState: State<*>,
    val expandedState: MutableState<*>,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Kind 0 renders singleArticle. Every other value of kind, not just 1, renders
     * articleContainer.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = first as Composer
                // The second argument is unboxed to Int, so a null or non-Int value throws before
                // any screen is composed. A non-Composer first argument fails the line above in
                // the same way.
                val changed = second as Int
                // Arguments run from scrollState through expandedState in field declaration order,
                // with composer and changed last.
                return ArticleDetailScreens.singleArticle(
                    scrollState, layout, offsetRef, selectionState, article, onImageClick, header, content,
                    navigation, viewModel, toolbarState, displayMode, fontScale, textStyles, isExpanded, colors,
                    onTagClick, isInteractive, onFollowClick, tagFollowState, source, relatedItems, readIds,
                    selectedId, pageIndex, section, onLinkClick, onShare, onBookmark, onListen, followStates,
                    items, onScrollChange, playerState, followState, expandedState, composer, changed,
                )
            }
            else -> {
                val composer = first as Composer
                val changed = second as Int
                // This uses the same argument list as the singleArticle call, and only the target
                // differs. Edits to the captured values belong in both calls.
                return ArticleDetailScreens.articleContainer(
                    scrollState, layout, offsetRef, selectionState, article, onImageClick, header, content,
                    navigation, viewModel, toolbarState, displayMode, fontScale, textStyles, isExpanded, colors,
                    onTagClick, isInteractive, onFollowClick, tagFollowState, source, relatedItems, readIds,
                    selectedId, pageIndex, section, onLinkClick, onShare, onBookmark, onListen, followStates,
                    items, onScrollChange, playerState, followState, expandedState, composer, changed,
                )
            }
        }
    }
}
