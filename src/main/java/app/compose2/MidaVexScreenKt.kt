/*
 * Shows a scrollable list of followable show cards whose content comes from a view model state.
 * The stateful MidaVexScreen collects that state, asks for shows once, and hands the state and a
 * reload callback to the stateless overload. The stateless overload then picks a loading, error or
 * content view based on the state's type. MidaVexContent chooses a compact or wide card from the
 * window width class and puts dividers between cards. Each card turns its HTML description into
 * styled text and ends with a toolbar that shows the cadence beside a follow button.
 */
package app.compose2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.priraro.lamarr.R

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState

import app.cymedex.state.ErrorState as CymeDexErrorState
import app.cymedex.state.MidaVexLoading
import app.cymedex.state.MidaVexUiState
import app.cymedex.state.CymeDexViewModel
import app.cymedex.state.SuccessState

import app.insider.ui.MidaVexUiModel

import app.model.content.CollectionType
import app.content.feed.CollectionItemState
import app.ui.collection.CollectionItem

import app.audio.teaser.ArticleCardImage
import app.image.ImageRatio

import app.liskov.htmltext.htmlToAnnotatedString
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.ui.text2.LiskovText

import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.ui.theme.ThemeModifier
import app.theme.TextStyles
import app.theme.TypographyTheme
import app.theme.windowSizeClassOf

import app.typography.Tier1One
import app.typography.Tier3One
import app.typography.Tier3Two

import app.compose.error.ErrorMessageGeneric
import app.compose.error.ErrorMessageNoInternet

import app.videohome.LoadingState

import app.core.util.toErrorState
import app.error.ContentType as ErrorSource
import app.misc.toNetworkException
import app.snackbar.ViewStateBase

/**
 * Preview data only. The first description holds inline HTML tags so the previews show
 * htmlToAnnotatedString output, and the other entries use plain text.
 */
val sampleShows = listOf(
    MidaVexUiModel(
        id = "1",
        title = "The Insider",
        imageUrl = "https://example.com/images/featured_event_large.jpg",
        cadence = "Weekly",
        description = "Step inside <em>Example Weekly</em> with Jane Doe, our editor-in-chief, and John Smith, deputy editor, as they reveal our weekly cover and make sense of the news"
    ),
    MidaVexUiModel(
        id = "2",
        title = "Inside business",
        description = "Explore the latest trends in the global markets, business and economics",
        imageUrl = "https://example.com/images/featured_event_large.jpg",
        cadence = "Monthly",
    ),
    MidaVexUiModel(
        id = "3",
        title = "Inside defence",
        description = "Stay informed with our in depth coverage of defence and international security issues",
        imageUrl = "https://example.com/images/featured_event_large.jpg",
        cadence = "Monthly",
    ),
    MidaVexUiModel(
        id = "4",
        title = "Inside geopolitics",
        description = "Uncover the shifting power dynamics, alliances and conflicts shaping the world",
        imageUrl = "https://example.com/images/featured_event_large.jpg",
        cadence = "Monthly",
    ),
    MidaVexUiModel(
        id = "5",
        title = "Inside tech",
        description = "Understand how technology breakthroughs are remaking the world",
        imageUrl = "https://example.com/images/featured_event_large.jpg",
        cadence = "Monthly",
    )
)

/**
 * Maps the throwable twice: toErrorState picks the branch, and toNetworkException supplies the
 * text that only the generic branch shows. Both branches retry through the same callback.
 */
@Composable
private fun ErrorState(throwable: Throwable, onReloadMidaVexClick: () -> Unit, modifier: Modifier = Modifier) {
    val errorType = throwable.toErrorState()
    val errorMsg = throwable.toNetworkException().messageFor(ErrorSource.INSIDER_HUB).text()
    Column(modifier) {
        // Only the NoInternet value gets its own message, and every other error type falls through
        // to the generic message.
        when (errorType) {
            ViewStateBase.NoInternet -> {
                ErrorMessageNoInternet(R.string.network_error_message, onRetry = onReloadMidaVexClick)
            }
            else -> {
                ErrorMessageGeneric(R.string.generic_error_message, errorMessage = errorMsg, onRetry = onReloadMidaVexClick)
            }
        }
    }
}

/**
 * Fixed 40 by 98 dp outlined button with an icon, a 12 dp gap and the label. The border uses the
 * primary colour at 35% alpha so it looks lighter than the label text.
 */
@Composable
fun FollowButton(modifier: Modifier = Modifier, text: String = "Follow") {
    OutlinedButton(
        onClick = { },
        modifier = modifier
            .height(40.dp)
            .width(98.dp),
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = ThemeAccessor.colors.background,
            contentColor = ThemeAccessor.colors.primary
        ),
        border = BorderStroke(1.dp, ThemeAccessor.colors.primary.copy(alpha = 0.35f)),
        contentPadding = PaddingValues(
            horizontal = ThemeAccessor.dimens.gutterLarge,
            vertical = ThemeAccessor.dimens.gutter
        )
    ) {
        NotificationsIcon(Modifier.size(20.dp))
        Spacer(Modifier.width(12.dp))
        LiskovText(
            AnnotatedText(text),
            style = Tier1One,
            fontFamily = TypographyTheme.primarySans.body,
            color = ThemeAccessor.colors.primary
        )
    }
}

/**
 * Previews the content list directly with sampleShows, skipping the state switch and the Scaffold.
 */
@Composable
@Preview
fun MidaVexScreenPreview(){
    LiskovTheme(modifier = ThemeModifier.INSIDER) {
        MidaVexContent(sampleShows, rememberLazyListState())
    }
}

/**
 * Previews the full stateless screen with a SuccessState, so it covers the Scaffold and the
 * success branch.
 */
@Composable
@Preview
fun PreviewMidaVexScreen() {
    LiskovTheme(modifier = ThemeModifier.INSIDER) {
        MidaVexScreen(SuccessState(sampleShows), rememberLazyListState(), onReloadMidaVexClick = {})
    }
}

/**
 * Lays out an optional left-hand title and a FollowButton pinned to the right edge. Compact cards
 * get the smaller gutter as bottom padding.
 */
@Composable
private fun MidaVexToolbar(modifier: Modifier = Modifier, isCompact: Boolean = false, title: String? = null) {
    Row(
        modifier = modifier.padding(bottom = if (isCompact) ThemeAccessor.dimens.gutter else ThemeAccessor.dimens.gutterLarge),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // LiskovText returns Unit, which is not null, so the elvis branch runs only when title is
        // null. The weighted Spacer then takes the free width so the button still sits at the end.
        title?.let {
            LiskovText(
                AnnotatedText(it),
                Tier1One,
                modifier = Modifier.weight(1f),
                fontFamily = TypographyTheme.primarySans.body,
                color = ThemeAccessor.colors.secondary
            )
        } ?: Spacer(Modifier.weight(1f))

        FollowButton()
    }
}

/**
 * Narrow-window card. When there is an image, the text column takes weight 2 and the image weight
 * 1, so the text gets two thirds of the row. Without an image the text column is the only weighted
 * child and fills the whole row. The toolbar sits under the row and spans the full card width.
 */
@Composable
private fun FollowShowCardCompact(model: MidaVexUiModel, modifier: Modifier = Modifier) {
    val hasImage = model.imageUrl.isNotEmpty()
    // Keyed on the description, so the HTML is parsed again only when the description changes, not
    // on every recomposition.
    val htmlDesc = remember(model.description) { model.description.htmlToAnnotatedString() }

    Column(
        modifier
            .background(color = ThemeAccessor.colors.background, shape = RectangleShape)
    ) {
        Row {
            // End padding is added only when an image follows, so a card without an image has no
            // empty gap on the right.
            Column(
                Modifier
                    .weight(2f)
                    .padding(end = if (hasImage) ThemeAccessor.dimens.screenPadding else 0.dp)
            ) {
                LiskovText(
                    text = AnnotatedText(model.title),
                    style = Tier1One,
                    fontFamily = TypographyTheme.primarySans.title,
                    color = ThemeAccessor.colors.primary
                )
                Spacer(modifier = Modifier.height(ThemeAccessor.dimens.small))
                LiskovText(
                    text = htmlDesc,
                    style = Tier3Two,
                    fontFamily = TextStyles.serifRegularStyle,
                    color = ThemeAccessor.colors.primary
                )
            }
            
            if (hasImage) {
                Column(Modifier
                    .weight(1f)
                    .padding(top = ThemeAccessor.dimens.large)) {
                    ArticleCardImage(
                        imageLink = model.imageUrl,
                        imageRatio = ImageRatio.RATIO_16_9,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(ThemeAccessor.dimens.medium))
        MidaVexToolbar(isCompact = true, title = model.cadence)
    }
}

/**
 * Wide-window card. The toolbar sits inside the text column, so it spans only that column's width
 * rather than the whole card. The description uses Tier3One instead of the compact card's
 * Tier3Two.
 */
@Composable
private fun FollowShowCardNonCompact(model: MidaVexUiModel, modifier: Modifier = Modifier) {
    val htmlDesc = remember(model.description) { model.description.htmlToAnnotatedString() }

    Column(
        modifier
            .background(color = ThemeAccessor.colors.background, shape = RectangleShape)
    ) {
        // spacedBy puts space only between children, so a card without an image gets no trailing
        // gap.
        Row(horizontalArrangement = Arrangement.spacedBy(ThemeAccessor.dimens.columnSpacing)) {
            Column(Modifier.weight(2f)) {
                LiskovText(
                    text = AnnotatedText(model.title),
                    style = Tier1One,
                    fontFamily = TypographyTheme.primarySans.title,
                    color = ThemeAccessor.colors.primary
                )
                Spacer(modifier = Modifier.height(ThemeAccessor.dimens.small))
                LiskovText(
                    text = htmlDesc,
                    style = Tier3One,
                    fontFamily = TextStyles.serifRegularStyle,
                    color = ThemeAccessor.colors.primary
                )

                Spacer(modifier = Modifier.height(ThemeAccessor.dimens.gutterLarge))
                MidaVexToolbar(title = model.cadence)
            }

            if (model.imageUrl.isNotEmpty()) {
                Column(Modifier.weight(1f)) {
                    ArticleCardImage(
                        imageLink = model.imageUrl,
                        imageRatio = ImageRatio.RATIO_16_9,
                    )
                }
            }
        }
    }
}

@Composable
fun MidaVexContent(
    shows: List<MidaVexUiModel>,
    scrollState: LazyListState,
    modifier: Modifier = Modifier
) {
    // width class 0 is the compact layout
    val isCompact = windowSizeClassOf(LocalConfiguration.current).widthClass == 0

    LazyColumn(
        modifier.background(color = ThemeAccessor.colors.background, shape = RectangleShape),
        scrollState,
        contentPadding = PaddingValues(
            horizontal = ThemeAccessor.dimens.screenPadding,
            vertical = ThemeAccessor.dimens.screenPaddingVertical
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Items are created by index with no keys, so each item's identity follows its position in
        // the list.
        items(shows.size) { index ->
            val item = shows[index]
            // Every card uses the same collection type, full state and no highlight. Only the
            // inner card layout changes with isCompact.
            CollectionItem(
                ThemeAccessor.dimens.itemSpacing,
                content = {
                    if (isCompact) {
                        FollowShowCardCompact(item)
                    } else {
                        FollowShowCardNonCompact(item)
                    }
                },
                collectionType = CollectionType.EDITION_COLLECTION,
                itemState = CollectionItemState.FULL,
                isHighlighted = false
            )

            // The divider block goes only between cards. With five shows, indices 0 to 3 get one
            // and index 4 gets none. An empty list draws nothing.
            if (index != shows.lastIndex) {
                Spacer(modifier = Modifier.height(ThemeAccessor.dimens.spacing))
                HorizontalDivider(thickness = ThemeAccessor.dimens.dividerThickness, color = ThemeAccessor.colors.divider)
                Spacer(modifier = Modifier.height(ThemeAccessor.dimens.spacingLarge))
            }
        }
    }
}

/**
 * Stateful entry point that connects the view model to the stateless screen below.
 */
@Composable
fun MidaVexScreen(
    midaVexViewModel : CymeDexViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsState recomposes the screen each time the view model emits a new state.
    val midaVexUiState by midaVexViewModel.state.collectAsState()
    // Remembered here so the scroll position survives recomposition and switches between states.
    val listState = rememberLazyListState()
    // The Unit key runs the load once when the screen enters composition. Later recompositions do
    // not run it again, and retries go through onReloadMidaVexClick.
    LaunchedEffect(Unit) {
        midaVexViewModel.loadShows()
    }

    MidaVexScreen(
        midaVexUiState = midaVexUiState,
        listState,
        onReloadMidaVexClick = midaVexViewModel::loadShows,
        modifier = modifier
    )
}

/**
 * Stateless screen that chooses its body from the state's type.
 */
@Composable
fun MidaVexScreen(
    midaVexUiState: MidaVexUiState,
    scrollState: LazyListState,
    onReloadMidaVexClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Scaffold(modifier = modifier,
        containerColor = ThemeAccessor.colors.background) { innerPadding ->
        when (midaVexUiState) {
            is MidaVexLoading -> {
                // Unlike the error and success branches, the loading branch does not apply the
                // Scaffold's innerPadding.
                LoadingState()
            }
            is CymeDexErrorState -> {
                // The error view gets the Scaffold insets first, then fills the space, then adds
                // screenPadding inside that area.
                ErrorState(midaVexUiState.throwable, onReloadMidaVexClick, Modifier.padding(innerPadding).fillMaxSize().padding(ThemeAccessor.dimens.screenPadding))
            }
            is SuccessState -> {
                // The content list gets the Scaffold insets and fills the rest of the space. Its
                // own content padding is added inside MidaVexContent.
                MidaVexContent(
                    shows = midaVexUiState.showsList,
                    scrollState = scrollState,
                    Modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                )
            }
        }
    }
}
