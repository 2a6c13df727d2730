/*
 * Supplies fixed-input renderings of BookmarkScreen, a snackbar and an item label, as composable
 * lambdas and functions. Six lambdas are built once when the object initialises, each from a fixed
 * key, tracking turned off and a numbered block. invokeSnackbarProvider and
 * invokeSnackbarProviderEmpty pass bookmarkScreenLambda or bookmarkScreenEmptyLambda to
 * SnackbarProvider as its content. invokeBookmarkScreen and invokeBookmarkScreenEmpty each build a
 * paging source holding one empty page. They then call BookmarkScreen with either a
 * generic-failure error state or the default state, plus remembered handlers.
 */
package bookmark.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.bookmark.BookmarkFailure
import app.bookmark.BookmarksUiState
import callbacks.CallbackDispatcher
import com.priraro.lamarr.R
import app.compose.dispatch.LiskovSnackbar
import dispatch.ActionDispatcher
import app.ui.bottomsheet.LambdaDispatcher
import flows.SingleValueFlow
import app.insider2.SwitchFunction3
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import lazylist.rememberLazyListState
import app.ui.text2.LiskovText
import paging.CachedEventProvider
import paging.PagedData
import paging.StaticPageEvent
import pagingcompose.collectAsLazyPagingItems
import resources.stringResource
import compose.provider.SnackbarProvider
import app.lambdas2.SnackbarEvent
import snackbarhost.SnackbarEventImpl
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import typography.TextTokens
import app.snackbar.LiskovSnackBarState

object BookmarkScreenLambdas {
    @JvmField
    val snackbarLambda: ComposableLambda =
        composableLambdaInstance(
            -1712779034,
            false,
            SwitchFunction3(17),
        )
    @JvmField
    val itemLabelLambda: ComposableLambda =
        composableLambdaInstance(
            -912333419,
            false,
            SwitchFunction3(18),
        )
    /**
     * invokeSnackbarProvider passes this as its content.
     */
    @JvmField
    val bookmarkScreenLambda: ComposableLambda =
        composableLambdaInstance(
            762030674,
            false,
            LambdaDispatcher(7),
        )
    @JvmField
    val snackbarProviderLambda: ComposableLambda =
        composableLambdaInstance(
            -116980267,
            false,
            LambdaDispatcher(8),
        )
    /**
     * invokeSnackbarProviderEmpty passes this as its content.
     */
    @JvmField
    val bookmarkScreenEmptyLambda: ComposableLambda =
        composableLambdaInstance(
            874854482,
            false,
            LambdaDispatcher(9),
        )
    @JvmField
    val snackbarProviderEmptyLambda: ComposableLambda =
        composableLambdaInstance(
            603058991,
            false,
            LambdaDispatcher(10),
        )

    @Composable
    @JvmStatic
    fun invokeSnackbarProvider() {
        // The cast lets the ComposableLambda go where SnackbarProvider expects a no-argument
        // composable.
        SnackbarProvider(bookmarkScreenLambda as @Composable () -> Unit)
    }

    @Composable
    @JvmStatic
    fun invokeSnackbar(event: SnackbarEvent) {
        // Both casts throw ClassCastException unless the event is a SnackbarEventImpl whose
        // visuals are a LiskovSnackBarState.
        val state = (event as SnackbarEventImpl).visuals as LiskovSnackBarState
        val themeAccessor = ThemeAccessor
        // Lifts the snackbar above the bottom inset plus one margin: with an inset of 24.dp and a
        // margin of 16.dp, it sits 40.dp up.
        val bottomPadding =
            themeAccessor.dimen.spacing.bottomInset + themeAccessor.dimen.spacing.horizontalMargin
        LiskovSnackbar(state, Modifier.padding(bottom = bottomPadding))
    }

    @Composable
    @JvmStatic
    fun invokeSnackbarProviderEmpty() {
        SnackbarProvider(bookmarkScreenEmptyLambda as @Composable () -> Unit)
    }

    @Composable
    @JvmStatic
    fun invokeBookmarkScreen() {
        // the second argument is the mask of constructor defaults
        val bookmarksUiState = BookmarksUiState(emptyList(), 16274)
        // Starts at the first item with zero scroll offset.
        val listState = LazyListState(0, 0)
        val emptyEvent = StaticPageEvent(emptyList(), null, null)
        // The page list reaches the screen through two SingleValueFlow layers. This inner one
        // carries the empty page event, the outer one carries the PagedData, and
        // collectAsLazyPagingItems turns that into items with nothing to show.
        val pagingData = PagedData(
            SingleValueFlow(emptyEvent, 11),
            PagedData.noopUiReceiver,
            PagedData.noopHintReceiver,
            CachedEventProvider.instance,
        )
        val pagingItems = SingleValueFlow(pagingData, 11).collectAsLazyPagingItems()
        // Shows the error state for a generic failure, with both flags set to true.
        val screenUiState = BookmarkScreenUiState(
            BookmarkErrorState(BookmarkFailure.Generic),
            true,
            true,
        )
        // Each handler is wrapped in remember, so the same instance is passed on every
        // recomposition.
        BookmarkScreen(
            0,
            bookmarksUiState,
            remember { CallbackDispatcher(24) },
            remember { CallbackDispatcher(25) },
            remember { CallbackDispatcher(26) },
            screenUiState,
            listState,
            "iuvaret",
            0,
            pagingItems,
            remember { ActionDispatcher(18) },
            remember { ActionDispatcher(19) },
            remember { ActionDispatcher(20) },
            remember { ActionDispatcher(21) },
        )
    }

    @Composable
    @JvmStatic
    fun invokeItemLabel(scope: LazyItemScope) {
        val themeAccessor = ThemeAccessor
        val horizontalMargin = themeAccessor.dimen.spacing.horizontalMargin
        val modifier = Modifier.padding(horizontal = horizontalMargin)
        // The text comes from the bookmark_label resource, wrapped as annotated text.
        val label = AnnotatedText(stringResource(R.string.bookmark_label))
        val textStyle = TypographyTheme.primarySerifLf.regular
        val textColor = themeAccessor.colors.foreground.primary
        // Draws the label with horizontal-margin padding on both sides, in the regular serif style
        // and the primary foreground colour.
        LiskovText(
            label,
            TextTokens.label,
            modifier,
            textStyle,
            textColor,
        )
    }

    @Composable
    @JvmStatic
    fun invokeBookmarkScreenEmpty() {
        // Uses the same one-empty-page paging setup as invokeBookmarkScreen.
        val emptyEvent = StaticPageEvent(emptyList(), null, null)
        val pagingData = PagedData(
            SingleValueFlow(emptyEvent, 11),
            PagedData.noopUiReceiver,
            PagedData.noopHintReceiver,
            CachedEventProvider.instance,
        )
        val pagingItems = SingleValueFlow(pagingData, 11).collectAsLazyPagingItems()
        // Remembered, so the scroll position survives recomposition.
        val listState = rememberLazyListState()
        // all constructor defaults
        val bookmarksUiState = BookmarksUiState(null, 16383)
        // Uses the default state rather than invokeBookmarkScreen's error state.
        val screenUiState = BookmarkScreenUiState(
            BookmarkDefaultState,
            true,
            true,
        )
        // Same call shape as invokeBookmarkScreen, with its own remembered handlers and id.
        BookmarkScreen(
            0,
            bookmarksUiState,
            remember { CallbackDispatcher(27) },
            remember { CallbackDispatcher(28) },
            remember { CallbackDispatcher(29) },
            screenUiState,
            listState,
            "id_2",
            0,
            pagingItems,
            remember { ActionDispatcher(14) },
            remember { ActionDispatcher(15) },
            remember { ActionDispatcher(16) },
            remember { ActionDispatcher(17) },
        )
    }
}
