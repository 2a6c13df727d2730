/*
 * Lays out the body of an event detail screen as one centred column whose width depends on the
 * window width class and which can scroll vertically. On widths other than Expanded it adds the
 * event header, a toolbar and, when allowed, a sponsorship banner. It then adds the overview and
 * speakers, followed by the chapter preview, Q&A, FAQ and FAQ footer, each only when its input is
 * present or its flag is set. All data comes in as parameters and all user actions go out through
 * callbacks, so the caller owns every piece of state except the scroll position.
 */
package insider.event

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.insider.ui.EventUiModel
import app.ui.expandable.ExpandableSectionData
import faq.FaqSection
import app.qna.QnaSection
import app.qna.QnaState
import app.insider.speaker.SpeakerSection
import app.ui.sponsorship.SponsorshipBanner
import app.theme.ThemeAccessor
import app.theme.widthClass

/**
 * The modifier parameter styles only the outer Box. Sizing and scrolling are built separately for
 * the inner Column.
 */
@Composable
fun EventDetailBody(
    windowWidthSizeClass: WindowWidthSizeClass,
    event: EventUiModel,
    faqItems: List<ExpandableSectionData>?,
    isScrollable: Boolean,
    isLoading: Boolean,
    isError: Boolean,
    isAddedToCalendar: Boolean,
    showSponsorshipBanner: Boolean,
    qnaState: QnaState?,
    faqFooter: String?,
    onAddToCalendarClick: (EventUiModel) -> Unit,
    externalBrowserClick: (String) -> Unit,
    onEntryQnaButtonClick: () -> Unit,
    onReloadQnaClick: () -> Unit,
    faqItemClicked: (Boolean, Int) -> Unit,
    onSponsorshipBannerClick: (String, String) -> Unit,
    onSponsorshipBannerVisible: (String) -> Unit,
    showChaptersButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Nothing is shown while loading or in the error state
    if (!isLoading && !isError) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            // Expanded windows get a narrower, centred band so lines stay readable. Every other
            // width class fills the whole width.
            val widthModifier = if (windowWidthSizeClass == WindowWidthSizeClass.Expanded) {
                // Takes 70% of the parent width, then lets the content shrink inside that band,
                // capped at maxContentWidth. For a 1000dp parent the band is 700dp, and a smaller
                // cap gives a column that narrow, centred in the band.
                Modifier.fillMaxWidth(0.7f).wrapContentWidth()
                    .then(Modifier.widthIn(max = ThemeAccessor.dimen.detail.maxContentWidth).fillMaxWidth())
            } else {
                Modifier.fillMaxWidth()
            }
            // The scroll state is remembered only while this branch runs, so switching
            // isScrollable off and on again resets the position to the top.
            val columnModifier = if (isScrollable) {
                widthModifier.then(Modifier.verticalScroll(rememberScrollState()))
            } else {
                // Chaining the empty Modifier leaves the width chain as it is, so the column does
                // not scroll and the caller must supply scrolling if it is needed.
                widthModifier.then(Modifier)
            }
            Column(modifier = columnModifier) {
                // The expanded layout shows the header elsewhere
                if (windowWidthSizeClass != WindowWidthSizeClass.Expanded) {
                    // The header and toolbar appear here only on non-Expanded widths.
                    EventDetails(
                        event,
                        true,
                        Modifier.fillMaxWidth()
                            .background(ThemeAccessor.colors.eventDetail.background, RectangleShape)
                            .padding(top = ThemeAccessor.dimen.common.spacing.large)
                            .padding(horizontal = ThemeAccessor.dimen.common.spacing.extraLarge),
                        true
                    )
                    Spacer(Modifier.height(ThemeAccessor.dimen.common.spacing.medium))
                    // An empty lambda fills the callback slot before onAddToCalendarClick, so that
                    // action does nothing in this layout.
                    EventToolbar(event, true, isAddedToCalendar, Modifier.fillMaxWidth(), true, false, {}, onAddToCalendarClick)
                    // Reading sponsorship into a local val lets the null check below smart-cast it
                    // for the banner arguments.
                    val sponsorship = event.sponsorship
                    // The banner needs both a sponsorship on the event and the caller's permission
                    // flag. If either is missing, the divider and spacing are skipped as well.
                    if (sponsorship != null && showSponsorshipBanner) {
                        Spacer(Modifier.height(ThemeAccessor.dimen.common.spacing.extraLarge))
                        HorizontalDivider(
                            Modifier.fillMaxWidth(),
                            ThemeAccessor.dimen.common.spacing.hairline,
                            ThemeAccessor.colors.eventDetail.divider
                        )
                        Spacer(Modifier.height(ThemeAccessor.dimen.detail.bannerTopSpacing))
                        // A null link from the banner is passed to onSponsorshipBannerClick as an
                        // empty string.
                        SponsorshipBanner(
                            windowWidthSizeClass.widthClass,
                            sponsorship.id,
                            sponsorship.statement,
                            sponsorship.logoUrl,
                            sponsorship.targetUrl,
                            { id, link -> onSponsorshipBannerClick(id, link.orEmpty()) },
                            onSponsorshipBannerVisible,
                            Modifier.fillMaxWidth().padding(horizontal = ThemeAccessor.dimen.common.horizontalPadding)
                        )
                    }
                }
                // The overview and the speaker section appear at every width whenever the body is
                // visible.
                EventOverviewContent(
                    event,
                    Modifier.fillMaxWidth().padding(top = ThemeAccessor.dimen.detail.overviewTopPadding),
                    externalBrowserClick
                )
                SpeakerSection(
                    event.speakers,
                    Modifier.fillMaxWidth()
                        .padding(top = ThemeAccessor.dimen.common.spacing.extraLarge)
                        .padding(horizontal = ThemeAccessor.dimen.common.horizontalPadding)
                )
                // The chapter preview is shown only when the chapter model asks for it.
                if (event.chapterUiModel.showChapter) {
                    ShowChapterPreview(
                        event.chapterUiModel,
                        windowWidthSizeClass.widthClass,
                        showChapterClick = showChaptersButtonClick
                    )
                }
                // A null qnaState hides the whole Q&A section. Otherwise its event data and web
                // view state are taken from the same snapshot.
                if (qnaState != null) {
                    QnaSection(
                        qnaState.eventQna,
                        qnaState.webViewState,
                        onEntryQnaButtonClick,
                        onReloadQnaClick,
                        Modifier.fillMaxWidth()
                            .padding(top = ThemeAccessor.dimen.detail.qnaTopPadding)
                            .padding(horizontal = ThemeAccessor.dimen.common.horizontalPadding)
                    )
                }
                // A null or empty list hides the FAQ, and the check smart-casts faqItems to
                // non-null.
                if (!faqItems.isNullOrEmpty()) {
                    FaqSection(faqItems, windowWidthSizeClass.widthClass, Modifier.fillMaxWidth(), faqItemClicked)
                }
                // An empty footer string is treated like null and hides the footer. The footer
                // reuses externalBrowserClick, as the overview does.
                if (!faqFooter.isNullOrEmpty()) {
                    FaqFooterContent(faqFooter, Modifier.fillMaxWidth(), externalBrowserClick)
                }
            }
        }
    }
}
