/*
 * Shows a scrollable, paged grid of weekly edition covers under a top bar that hides and reappears
 * as the grid scrolls. BrowseEditionsScreenRoute reads the paged cards and several state fields
 * from WeeklyEditionsViewModel and passes them to BrowseEditionsScreen. BrowseEditionsScreen
 * builds the scaffold and hands its inner padding to BrowseEditionContent. BrowseEditionContent
 * uses the item count and the refresh load state to choose between the grid, a grid holding one
 * loading cell, an error message and an empty box. Each grid cell is an EditionCard, and a click
 * on it sends an edition id back through navigateToEdition; downloaded editions also show a status
 * row.
 */
package app.editions3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ripple
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import designsystem.icon.DownloadFilledIcon
import designsystem.icon.MoreIcon
import edition.weekly.model.MiveViaCard
import app.errors.toErrorState
import com.apollographql.apollo.exception.ApolloNetworkException as ApolloNetworkError
import app.error.ContentType as ErrorSource
import app.logging.Logger
import app.media4.ImageResizer.resizeImageUrl
import app.errors.toAppError as toNetworkException
import app.network.withSource
import app.network.asText as build
import imagestate.ImageRequestArgs as CachedImageData
import app.errors.ErrorViewState as ErrorState
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.theme.TypographyTheme
import app.typography.Tier1One
import app.typography.Tier3Two
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.ui.helper.CachedImageRequest
import app.compose.content.tintedPainter
import app.ui.text2.LiskovText
import com.airbnb.mvrx.compose.collectAsState
import coil.compose.AsyncImage
import com.priraro.lamarr.R
import java.net.UnknownHostException

/**
 * Browse editions screen content, with the page of editions and their loading state.
 */
@Composable
private fun BrowseEditionContent(
    windowSize: WindowWidthSizeClass,
    innerPadding: PaddingValues,
    navigateToEdition: (String) -> Unit,
    editionCards: LazyPagingItems<MiveViaCard>,
    selectedTegId: String?,
    browseAll: Boolean,
    selectedEditionId: String? = null,
) {
    // Runs on every recomposition, so the full load state is logged each time this content
    // recomposes, not only when it changes.
    Logger.log("Edition cards pagination ${editionCards.loadState}")
    // Only the refresh state is read; append and prepend loading never change which branch is
    // taken below.
    val loadState = editionCards.loadState.refresh
    when {
        // The order of the branches matters: when any cards exist they are shown, even while a
        // refresh is loading or has failed, and isLoading is false, so no loading cell is added
        // while further pages are appended.
        editionCards.itemCount > 0 -> {
            BrowseEditionsGrid(
                windowSize = windowSize,
                innerPadding = innerPadding,
                navigateToEdition = navigateToEdition,
                editionCards = editionCards,
                selectedTegId = selectedTegId,
                browseAll = browseAll,
                selectedEditionId = selectedEditionId,
                isLoading = false
            )
        }
        // This is reached only with zero items, so the grid holds just the single loading
        // placeholder cell.
        loadState is LoadState.Loading -> {
            BrowseEditionsGrid(
                windowSize = windowSize,
                innerPadding = innerPadding,
                navigateToEdition = navigateToEdition,
                editionCards = editionCards,
                selectedTegId = selectedTegId,
                browseAll = browseAll,
                selectedEditionId = selectedEditionId,
                isLoading = true
            )
        }
        // The error message replaces the grid only because the branches above already handled
        // every case with one or more items.
        loadState is LoadState.Error -> {
            // We have an error to handle. Do it only if the cache is empty, otherwise ignore it
            BrowseEditionsLoadError(
                error = loadState.error,
                onTryAgainButton = { editionCards.retry() },
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(LiskovTheme.dimen.layout.horizontalPadding)
            )
        }
        else -> {
            // Covers an empty list with a refresh that is not loading and not failed, for example
            // a successful load that returned no editions; an empty box that fills the padded area
            // is drawn.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            )
        }
    }
}

/**
 * Lays out the cards in a fixed-column grid, optionally followed by one loading cell. The column
 * count and the horizontal gap both depend on the window width class.
 */
@Composable
private fun BrowseEditionsGrid(
    windowSize: WindowWidthSizeClass,
    innerPadding: PaddingValues,
    navigateToEdition: (String) -> Unit,
    editionCards: LazyPagingItems<MiveViaCard>,
    selectedTegId: String?,
    browseAll: Boolean,
    selectedEditionId: String?,
    isLoading: Boolean
) {
    // Remembered so the scroll position survives recomposition of this grid.
    val gridState = rememberLazyGridState()

    LazyVerticalGrid(
        columns = when (windowSize) {
            // Compact gets 2 columns, Medium 3, Expanded 4, and any other class falls back to 3.
            WindowWidthSizeClass.Compact -> GridCells.Fixed(2)
            WindowWidthSizeClass.Medium -> GridCells.Fixed(3)
            WindowWidthSizeClass.Expanded -> GridCells.Fixed(4)
            else -> GridCells.Fixed(3)
        },
        state = gridState,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = LiskovTheme.dimen.layout.horizontalPadding)
            .padding(top = LiskovTheme.dimen.layout.spacing.verticalPadding)
            .testTag("lazy-vertical-grid"),
        contentPadding = innerPadding,
        verticalArrangement = Arrangement.spacedBy(LiskovTheme.dimen.layout.spacing.verticalPadding),
        horizontalArrangement = Arrangement.spacedBy(
            if (windowSize == WindowWidthSizeClass.Compact) LiskovTheme.dimen.layout.spacing.gapExtraLarge
            else LiskovTheme.dimen.layout.spacing.verticalPadding
        )
    ) {
        // Keys come from edition.id, so each id must be unique in the list because a lazy grid
        // rejects duplicate keys. Reading editionCards[index] also tells the paging library which
        // position is being shown, which is what triggers loading of further pages.
        this.items(count = editionCards.itemCount,
            key = editionCards.itemKey { edition -> edition.id },
            contentType = editionCards.itemContentType { "editionCard" }) { index ->
            editionCards[index]?.let { edition ->
                EditionCard(
                    imageUrl = edition.imageUrl,
                    datePublished = edition.datePublished,
                    headline = edition.headline,
                    editionId = edition.tegId ?: edition.id,
                    browseAll = browseAll && (!edition.isDownloaded || selectedTegId == edition.tegId),
                    selected = selectedEditionId == edition.id,
                    modifier = Modifier.testTag("edition-card-"),
                    index = index,
                    downloaded = edition.isDownloaded,
                    onSelect = navigateToEdition
                )
            }
        }
        // Appended after all real cards, so with zero items it is the only cell in the grid.
        if (isLoading) {
            // The span of 1 makes the placeholder occupy one column; it is not stretched across
            // the row.
            this.item(
                span = {
                    GridItemSpan(1)
                }
            ) {
                // The placeholder uses the same 3:4 ratio as a card cover, so it has the size of a
                // cover.
                EditionCardLoading()
            }
        }
    }
}

/**
 * Chooses the offline message or the generic message for a failed refresh. Both messages offer a
 * retry action that calls back into paging.
 */
@Composable
private fun BrowseEditionsLoadError(
    error: Throwable,
    onTryAgainButton: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The error counts as offline if its mapped state is NoInternet, or if any throwable in its
    // cause chain is an ApolloNetworkError or an UnknownHostException. For example, a wrapper
    // exception whose cause is an UnknownHostException still shows the no-internet message. The
    // sequence ends at the first null cause.
    val isOffline = error.toErrorState() == ErrorState.NoInternet ||
        generateSequence(error) { it.cause }.any { it is ApolloNetworkError || it is UnknownHostException }
    if (isOffline) {
        // The modifier is passed in with the scaffold padding and the horizontal padding already
        // applied by the caller.
        ErrorMessageNoInternet(R.string.weekly_network_error_message, modifier, onTryAgainButton)
    } else {
        // Generic error message
        ErrorMessageGeneric(
            messageRes = R.string.weekly_generic_error_message,
            modifier = modifier,
            messageArg = error.toNetworkException().withSource(ErrorSource.EDITION).build(),
            onRetryClick = onTryAgainButton
        )
    }
}

/**
 * Wraps the content in a scaffold whose top bar title depends on weeklyTabNameChangeEnabled.
 * downloadableTegId, browseAllTitle and lastVisitedTegId are passed on unchanged as the content's
 * selectedTegId, browseAll and selectedEditionId.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrowseEditionsScreen(
    windowSize: WindowWidthSizeClass,
    navigateToEdition: (String) -> Unit,
    navigateUp: () -> Unit,
    editionCards: LazyPagingItems<MiveViaCard>,
    downloadableTegId: String?,
    browseAllTitle: Boolean,
    weeklyTabNameChangeEnabled: Boolean,
    modifier: Modifier = Modifier,
    lastVisitedTegId: String? = null
) {
    // With enterAlways behaviour, the bar slides away as the content scrolls up and comes back on
    // any scroll down.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // The nested scroll connection on the scaffold modifier is what lets the grid's scrolling
    // drive the top bar; without it the bar would stay fixed.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    LiskovText(
                        AnnotatedString(
                            if (weeklyTabNameChangeEnabled) stringResource(R.string.browse_all_editions)
                            else stringResource(R.string.editions)
                        ),
                        Tier3Two,
                        Modifier.testTag("editions-screen-header"),
                        TypographyTheme.primarySansLf.tier3,
                        LiskovTheme.colors.content.textPrimary,
                        maxLines = 1
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { navigateUp() }) {
                        // The back arrow calls navigateUp. Its content description comes from a
                        // string resource so screen readers can announce it.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.back)
                        )
                    }
                },
                colors = TopAppBarDefaults.largeTopAppBarColors(
                    containerColor = LiskovTheme.colors.content.background,
                    scrolledContainerColor = LiskovTheme.colors.content.background,
                    navigationIconContentColor = LiskovTheme.colors.content.textPrimary,
                    titleContentColor = LiskovTheme.colors.content.textPrimary,
                    actionIconContentColor = LiskovTheme.colors.content.textPrimary,
                ),
                scrollBehavior = scrollBehavior
            )
        },
        modifier = modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection, null)
            .testTag("browse-editions-screen"),
        containerColor = LiskovTheme.colors.content.background,
    ) { innerPadding ->
        BrowseEditionContent(
            windowSize,
            innerPadding,
            navigateToEdition,
            editionCards,
            downloadableTegId,
            browseAllTitle,
            lastVisitedTegId
        )
    }
}

/**
 * Connects the view model to the screen. Each state property is collected separately, so a change
 * to any one of them recomposes this route with the new value.
 */
@Composable
fun BrowseEditionsScreenRoute(
    weeklyEditionsViewModel: WeeklyEditionsViewModel,
    windowSize: WindowWidthSizeClass,
    onNavigateToEdition: (String) -> Unit,
    onNavigateUp: () -> Unit,
) {
    // Turns the view model's paging flow into items the lazy grid can index and retry.
    val editionCards = weeklyEditionsViewModel.pagedEditions.collectAsLazyPagingItems()
    // The teg id of the downloadable latest edition becomes the screen's downloadableTegId, and
    // later the grid's selectedTegId.
    val downloadableTegId =
        weeklyEditionsViewModel.collectAsState(WeeklyEditionsState::tegIdOfDownloadableLatestMiveVia).value
    // downloadEnabled is passed as browseAllTitle, which the grid receives as browseAll.
    val downloadEnabled =
        weeklyEditionsViewModel.collectAsState(WeeklyEditionsState::downloadEnabled).value
    val weeklyTabNameChangeEnabled =
        weeklyEditionsViewModel.collectAsState(WeeklyEditionsState::isWeeklyTabNameChangeEnabled).value
    // The last visited edition becomes selectedEditionId, which the grid compares against each
    // card's id to decide which card is selected.
    val lastVisitedEditionTegId =
        weeklyEditionsViewModel.collectAsState(WeeklyEditionsState::lastVisitedEdition).value

    // modifier is left at its default, so the screen fills whatever its parent gives it.
    BrowseEditionsScreen(
        windowSize = windowSize,
        navigateToEdition = onNavigateToEdition,
        navigateUp = onNavigateUp,
        editionCards = editionCards,
        downloadableTegId = downloadableTegId,
        browseAllTitle = downloadEnabled,
        weeklyTabNameChangeEnabled = weeklyTabNameChangeEnabled,
        lastVisitedTegId = lastVisitedEditionTegId
    )
}

/**
 * One cover card: a 3:4 image, bordered when selected, with the date and headline below it and a
 * downloaded status row when downloaded. A click anywhere in the column calls onSelect with
 * editionId. The grid passes tegId ?: id as editionId, so for a card with a tegId the click
 * reports the tegId rather than the id.
 */
@Composable
fun EditionCard(
    imageUrl: String,
    datePublished: String,
    headline: String,
    editionId: String,
    browseAll: Boolean,
    selected: Boolean,
    modifier: Modifier = Modifier,
    index: Int = 0,
    downloaded: Boolean = false,
    onDownload: (() -> Unit)? = null,
    onSelect: (String) -> Unit = {}
) {
    Column(
        modifier = modifier
            .semantics {
            }
            .clickable {
                // Reports editionId, which the grid sets to the edition's tegId when one is
                // present and to its id otherwise.
                onSelect(editionId)
            },
        verticalArrangement = Arrangement.spacedBy(LiskovTheme.dimen.layout.spacing.gapLarge)
    ) {
        // The image URL is passed to resizeImageUrl together with 156, the density of the current
        // composition and Int.MAX_VALUE before it is requested.
        val resizedImageUrl = resizeImageUrl(imageUrl, 156, LocalDensity.current.density, Int.MAX_VALUE)
        val cardImageModifier =
            if (selected)
                // The border is chained after the background in the image modifier, so it is drawn
                // on the same 3:4 box as the cover.
                Modifier.border(
                    width = 2.dp,
                    color = LiskovTheme.colors.content.selectedBorder
                )
            else
                Modifier

        // All three placeholder slots use the same drawable. AsyncImage also draws that drawable,
        // tinted, while loading and after a failure.
        CachedImageRequest(
            CachedImageData(
                resizedImageUrl,
                R.drawable.img_placeholder,
                R.drawable.img_placeholder,
                R.drawable.img_placeholder
            )
        ) { request ->
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(ratio = 3f / 4f)
                    .background(
                        color = LiskovTheme.colors.content.placeholderBackground,
                        shape = RectangleShape
                    )
                    .then(cardImageModifier),
                placeholder = tintedPainter(painterResource(R.drawable.img_placeholder),
                    ColorFilter.tint(LiskovTheme.colors.content.placeholderTint)),
                error = tintedPainter(painterResource(R.drawable.img_placeholder),
                    ColorFilter.tint(LiskovTheme.colors.content.placeholderTint)),
                contentScale = ContentScale.FillWidth
            )
        }

        // Text and status are in their own column so the gap between them can be smaller than the
        // gap between the image and the text.
        Column(
            verticalArrangement = Arrangement.spacedBy(
                LiskovTheme.dimen.layout.spacing.gapMedium
            )
        ) {
            EditionCardText(
                modifier = Modifier.fillMaxWidth(),
                date = datePublished,
                title = headline
            )

            // In the grid onDownload is never passed, so it stays null there; the status row then
            // has no click action and no more-options icon.
            if (downloaded) {
                EditionCardDownloadedStatus(
                    onDelete = onDownload,
                    index = index
                )
            }
        }
    }
}

/**
 * Displays a small badge indicating that a weekly edition has been downloaded.
 * When [onDelete] is set, the row can be clicked to delete the download and a "more options" icon is shown.
 *
 * @param onDelete Optional callback invoked when the row is clicked. If null, the more options icon is not displayed.
 * @param index The index of the edition in the list, used in the test tags.
 * @param modifier Modifier to apply to the root composable.
 */
@Composable
private fun EditionCardDownloadedStatus(onDelete: (() -> Unit)?, index: Int, modifier: Modifier = Modifier) {
    // Tags include the list index so tests can find the row of a given card.
    val statusRowTag = "downloaded-status-row-for-edition-$index"
    val deleteLabel = stringResource(R.string.a11y_delete_download)
    // The button role, ripple and click label are added only when a delete callback exists, so a
    // row with no callback is announced and handled as plain content.
    val deleteModifier = if (onDelete != null) {
        Modifier
            .semantics(mergeDescendants = true) { role = Role.Button }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClickLabel = deleteLabel,
                onClick = onDelete
            )
    } else {
        // With no callback, the row gets no click handling at all.
        Modifier
    }

    // deleteModifier is chained after the test tag, so the tagged node is also the node that
    // handles clicks.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .semantics {
            }
            .testTag(statusRowTag)
            .then(deleteModifier),
        horizontalArrangement = Arrangement.spacedBy(
            LiskovTheme.dimen.layout.spacing.gapMedium
        )
    ) {
        DownloadFilledIcon(
            modifier = Modifier
                .size(size = LiskovTheme.dimen.layout.iconSmall),
            tint = LiskovTheme.colors.content.textPrimary
        )

        // The weight of 1 with fill lets the label take the leftover width, which pushes the
        // more-options icon to the end of the row.
        LiskovText(
            AnnotatedString(stringResource(R.string.str_downloaded)),
            Tier3Two,
            Modifier
                .weight(weight = 1f, fill = true)
                .testTag("downloaded-label-for-edition-$index"),
            TypographyTheme.primarySansOsf.tier3,
            LiskovTheme.colors.content.textPrimary,
            maxLines = 1
        )

        // The icon appears only together with the click action, so it is shown only on rows that
        // can actually delete.
        if (onDelete != null) {
            // Overflow menu icon
            MoreIcon(
                modifier = Modifier
                    .size(size = LiskovTheme.dimen.layout.iconSmall)
                    .semantics {
                    },
                tint = LiskovTheme.colors.hyperlinks.primary
            )
        }
    }
}

/**
 * Placeholder cell that fills the column width at a 3:4 ratio, so it has the same shape as a card
 * cover.
 */
@Composable
private fun EditionCardLoading() {
    Box(
        modifier = Modifier
            .background(
                color = LiskovTheme.colors.content.placeholderBackground,
                shape = RectangleShape
            )
            .aspectRatio(ratio = 3f / 4f)
            .fillMaxWidth()
    )
}

/**
 * Preview of a card that is neither selected nor downloaded: no border and no status row.
 */
@Composable
@Preview(name = "Light - Not downloaded, not selected", showBackground = true)
private fun EditionCardNonSelectedPreview() {
    LiskovThemePreview {
        EditionCard(
            modifier = Modifier,
            datePublished = "20250513",
            imageUrl = "https://picsum.photos/200",
            headline = "Test Edition",
            editionId = "test-edition#1",
            selected = false,
            downloaded = false,
            onDownload = {

            },
            browseAll = true,
            index = 0,
            onSelect = {

            }
        )
    }
}

/**
 * Preview of a selected card without a download, which shows only the selection border.
 */
@Composable
@Preview(name = "Light - Selected", showBackground = true)
private fun EditionCardSelectedPreview() {
    LiskovThemePreview {
        EditionCard(
            modifier = Modifier,
            datePublished = "20250513",
            imageUrl = "https://picsum.photos/200",
            headline = "Test Edition",
            editionId = "test-edition#1",
            selected = true,
            downloaded = false,
            onDownload = {

            },
            browseAll = true,
            index = 0,
            onSelect = {

            }
        )
    }
}

/**
 * Preview of a card that is selected and downloaded; because onDownload is set, the status row is
 * clickable and shows the more-options icon.
 */
@Composable
@Preview(name = "Light - Downloaded, Selected, and has More options", showBackground = true)
private fun EditionCardSelectedWithDownloadedAndMoreOptionsPreview() {
    LiskovThemePreview {
        EditionCard(
            modifier = Modifier,
            datePublished = "20250513",
            imageUrl = "https://picsum.photos/200",
            headline = "Test Edition",
            editionId = "test-edition#1",
            selected = true,
            downloaded = true,
            onDownload = {

            },
            browseAll = true,
            index = 0,
            onSelect = {

            }
        )
    }
}

/**
 * Preview of a card that is downloaded but not selected: the status row with the more-options
 * icon, and no border.
 */
@Composable
@Preview(name = "Light - Downloaded but Not Selected and has More options", showBackground = true)
private fun EditionCardDownloadedBadgeOnlyPreview() {
    LiskovThemePreview {
        EditionCard(
            modifier = Modifier,
            datePublished = "20250513",
            imageUrl = "https://picsum.photos/200",
            headline = "Test Edition",
            editionId = "test-edition#1",
            selected = false,
            downloaded = true,
            onDownload = {

            },
            browseAll = true,
            index = 0,
            onSelect = {

            }
        )
    }
}

/**
 * Shows the publish date above the headline. The given modifier is applied to the column and to
 * both texts, so with fillMaxWidth each text also fills the width.
 */
@Composable
private fun EditionCardText(
    date: String,
    title: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
    ) {
        // The date string is shown exactly as given, with no formatting, kept to a single line and
        // ellipsized when it is too long.
        LiskovText(
            AnnotatedString(date),
            Tier3Two,
            modifier
                .semantics {
                }
                .testTag("published-date-for-edition-"),
            TypographyTheme.primarySansSc.tier3,
            LiskovTheme.colors.content.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // The headline sets no maxLines, so it wraps across as many lines as it needs.
        LiskovText(
            AnnotatedString(title),
            Tier1One,
            modifier
                .semantics {
                }
                .testTag("title-for-edition-"),
            TypographyTheme.primarySerifLf.tier1,
            LiskovTheme.colors.content.textPrimary,
            overflow = TextOverflow.Ellipsis
        )
    }
}
