/*
 * Sets up fixed renderings of the bookmark screen. It has a snackbar lambda padded to sit above
 * the bottom navigation and a headline label item. It also has error and loading versions of
 * BookmarkScreen, fed with empty bookmarks, an empty paging flow and no-op callbacks. Each Preview
 * value wraps the matching Content value in SnackbarProvider.
 */
package app.bookmark.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.bookmarks.BookmarkItem
import app.bookmarks.BookmarkUiState
import app.bookmarks.PlaceholderPainter
import app.compose.SnackBarData
import app.ui.compose.LiskovSnackbar
import app.ui.mode.ComfortableMode
import app.ui.snackbar.SnackbarProvider
import app.ui.state.SnackbarState
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import com.priraro.lamarr.R
import kotlinx.coroutines.flow.flowOf

// Snackbar shown above the bottom navigation.
internal val bookmarkSnackbar: @Composable (SnackBarData) -> Unit = {
    LiskovSnackbar(
        it.visuals as SnackbarState,
        Modifier.padding(
            bottom = AppTheme.dimen.layout.bottomNavigationHeight + AppTheme.dimen.layout.screenMargin,
        ),
    )
}

/**
 * Renders the bookmark label string as a serif headline in the primary content colour, inset by
 * the screen margin on both sides.
 */
internal val bookmarkLabelItem: @Composable LazyItemScope.() -> Unit = {
    LiskovText(
        AnnotatedString(stringResource(R.string.bookmark_label)),
        ComfortableMode.Default,
        Modifier.padding(horizontal = AppTheme.dimen.layout.screenMargin),
        AppTypography.primarySerifLf.headline,
        AppTheme.colors.content.primary,
    )
}

/**
 * Error rendering with a generic placeholder painter: the bookmark list is empty and the paged
 * items come from a single empty PagingData, so itemCount is 0. The list state is constructed
 * directly here, not remembered as in the loading version.
 */
internal val bookmarkScreenErrorContent: @Composable () -> Unit = {
    BookmarkScreen(
        0,
        BookmarkUiState(bookmarks = emptyList()),
        {},
        {},
        {},
        BookmarkScreenUiState(BookmarkErrorState(PlaceholderPainter.Generic), true, true),
        LazyListState(),
        "iuvaret",
        0,
        flowOf(PagingData.empty<BookmarkItem>()).collectAsLazyPagingItems(),
        {},
        {},
        {},
        {},
        {},
    )
}

internal val bookmarkScreenErrorPreview: @Composable () -> Unit = {
    SnackbarProvider(bookmarkScreenErrorContent)
}

/**
 * Same shape as the error version but with a default BookmarkUiState and BookmarkLoadingState;
 * rememberLazyListState keeps the scroll position across recompositions.
 */
internal val bookmarkScreenLoadingContent: @Composable () -> Unit = {
    BookmarkScreen(
        0,
        BookmarkUiState(),
        {},
        {},
        {},
        BookmarkScreenUiState(BookmarkLoadingState, true, true),
        rememberLazyListState(),
        "id_2",
        0,
        flowOf(PagingData.empty<BookmarkItem>()).collectAsLazyPagingItems(),
        {},
        {},
        {},
        {},
        {},
    )
}

internal val bookmarkScreenLoadingPreview: @Composable () -> Unit = {
    SnackbarProvider(bookmarkScreenLoadingContent)
}
