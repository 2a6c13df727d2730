/*
 * Shows a footer panel with a heading and a horizontal row of cards, one card per section in the
 * section list, each card holding that section's articles. A single lazy list state, seeded from
 * initialSelectedIndex, drives both the row and a snap fling behavior, so a fling always settles
 * with a card aligned at the start. The saved ids, active audio track id, position and the three
 * article and section callbacks pass unchanged into every card. The container reports its own
 * laid-out height through onPageChanged and whether the row can still scroll forward through
 * onDismiss.
 */
package app.articledetail.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.priraro.lamarr.R
import app.model.article.Article
import app.ui.text2.LiskovText
import modifiers.footerContainer
import app.renderable.RenderableSectionList
import textconfig.TextKind
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography

/**
 * initialSelectedIndex is read only when the list state is first created, because
 * rememberLazyListState keeps its state across recompositions, so later changes to it do not move
 * the row.
 */
@Composable
fun FooterTocContainer(
    modifier: Modifier = Modifier,
    initialSelectedIndex: Int = 0,
    renderableSectionList: RenderableSectionList? = null,
    savedArticleIds: Set<String> = emptySet(),
    activeAudioTrackId: String = "",
    position: Int = 0,
    onAudioClicked: (Article) -> Unit = {},
    onToggleBookmark: (Article) -> Unit = {},
    onSectionClick: (String) -> Unit = {},
    onDismiss: (Boolean) -> Unit = {},
    onPageChanged: (Int) -> Unit = {}
) {
    // rememberLazyListState function takes initialFirstVisibleItemIndex and initialFirstVisibleItemScrollOffset
    // These parameters correspond to the item index and scroll offset to display first, respectively.
    val lazyListState = rememberLazyListState(
        initialFirstVisibleItemIndex = initialSelectedIndex,
        initialFirstVisibleItemScrollOffset = 0
    )

    // Snap the row so that an item lines up with the start after a fling
    val snapLayoutInfoProvider = remember(lazyListState) {
        // Keyed on the list state, so the provider is rebuilt only if a different state instance
        // is passed in.
        SnapLayoutInfoProvider(lazyListState, SnapPosition.Start)
    }
    // Passed to the LazyRow in place of its default fling, so releases end on a card boundary.
    val flingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider)

    // Report whether the row can still be scrolled forward
    LaunchedEffect(lazyListState.canScrollForward) {
        // Runs once on first composition and again only when canScrollForward flips; for example,
        // it calls onDismiss(false) once the row reaches its end and onDismiss(true) when
        // scrolling back.
        onDismiss(lazyListState.canScrollForward)
    }

    // The height given to onPageChanged is the whole column's size in pixels, and it is sent again
    // whenever the column is laid out or moves.
    Column(
        modifier = modifier
            .background(AppTheme.colors.surface.background)
            .footerContainer()
            .onGloballyPositioned { onPageChanged(it.size.height) }
    ) {

        // Matches the closing spacer so the content gets the same space above and below.
        Spacer(modifier = Modifier.height(AppTheme.dimen.footerToc.verticalSpacing))

        // Header
        LiskovText(
            AnnotatedString(stringResource(R.string.weekly_table_of_contents)),
            TextKind.Header,
            Modifier.padding(
                start = AppTheme.dimen.spacing.footer.headerStart,
                end = AppTheme.dimen.spacing.footer.edge
            ),
            AppTypography.primarySansLf.title,
            AppTheme.colors.text.primary
        )

        // The test tag lets UI tests find this row.
        LazyRow(
            modifier = Modifier
                .padding(
                    top = AppTheme.dimen.spacing.footer.rowTop,
                    bottom = AppTheme.dimen.spacing.footer.edge
                )
                .wrapContentHeight()
                .testTag("weekly-toc-lazy-row"),
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = AppTheme.dimen.spacing.footer.rowHorizontal),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimen.footerToc.cardSpacing),
            flingBehavior = flingBehavior
        ) {
            // A null list or null sections gives an empty row; no item keys are given, so cards
            // are identified by their position.
            renderableSectionList?.sections?.forEach { sectionedArticles ->
                item {
                    // All cards get the same fixed size, so each snap moves exactly one card plus
                    // the spacing.
                    FooterTOCCard(
                        Modifier
                            .width(AppTheme.dimen.footerToc.cardWidth)
                            .height(AppTheme.dimen.footerToc.cardHeight),
                        sectionedArticles.section,
                        sectionedArticles.articles,
                        savedArticleIds,
                        activeAudioTrackId,
                        position,
                        onAudioClicked,
                        onToggleBookmark,
                        onSectionClick
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(AppTheme.dimen.footerToc.verticalSpacing))
    }
}
