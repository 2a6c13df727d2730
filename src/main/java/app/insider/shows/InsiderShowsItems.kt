/*
 * The shows part of the Insider page: for each show section, its name with a follow button, then
 * its events as cards, one under the other. An event card's tap opens the event, its calendar icon
 * (shown for upcoming events) adds it to the calendar; both report the event's place in the
 * section and the section's place among the shows. The follow button asks to follow the show, or
 * to unfollow it when followed, through app.insider2.ActionTypeHandler: the show's id, the action,
 * its row in the hub's list (past the shows header, and past the featured event when the hub shows
 * one) and its name.
 */
package app.insider.shows

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.event.EventLiveStatus
import app.follow.FollowTarget
import app.insider2.ActionTypeHandler
import app.insider.ui.EventUiModel
import app.insider.ui.InsiderSectionUiModel
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import com.priraro.lamarr.R
import insider.event.EventCard

fun LazyListScope.insiderShowsItems(
    sections: List<InsiderSectionUiModel>,
    onEventItemClick: (EventUiModel, Int, Int) -> Unit,
    onEventItemPlayClick: (EventUiModel, Int) -> Unit,
    showsCalendarClick: (EventUiModel, Int, Int) -> Unit,
    onFollowClick: (String, FollowTarget, Int, String) -> Unit,
    featuredEvent: EventUiModel? = null,
) {
    sections.forEachIndexed { sectionIndex, section ->
        val showName = section.nameOriginal.orEmpty()
        item(key = "show-${section.id}") {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.dimen.spacing.contentPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LiskovText(
                    text = AnnotatedString(showName),
                    style = AppTypography.primarySansLf.label,
                    color = AppTheme.colors.base.textPrimary,
                    modifier = Modifier.weight(1f),
                )
                TextButton(onClick = {
                    ActionTypeHandler(onFollowClick, section, featuredEvent, sectionIndex)
                        .invoke(if (section.isFollowing) FollowTarget.UNFOLLOW else FollowTarget.FOLLOW)
                }) {
                    LiskovText(
                        text = AnnotatedString(stringResource(if (section.isFollowing) R.string.text_following else R.string.text_follow)),
                        color = AppTheme.colors.base.accent,
                    )
                }
            }
        }
        section.events.forEachIndexed { eventIndex, event ->
            item(key = "show-${section.id}-${event.id}") {
                EventCard(
                    event = event,
                    onClick = {
                        // A live or replayed event plays at once; any other opens its page.
                        if (event.isLiveOrReplay && event.hasVideo) onEventItemPlayClick(event, eventIndex)
                        else onEventItemClick(event, eventIndex, sectionIndex)
                    },
                    onAddToCalendarClick = { showsCalendarClick(it, eventIndex, sectionIndex) },
                    showCalendarIcon = event.liveStatus == EventLiveStatus.UPCOMING,
                    modifier = Modifier.padding(vertical = AppTheme.dimen.spacing.contentPadding / 2),
                )
            }
        }
    }
}
