/*
 * Renders the topics a user follows and turns taps into unfollow requests.
 * FollowingTopicsContentRoute reads AllTopicsState and shows a loading spinner, an error message
 * with a retry button, an empty-state message, or the topic list. The list goes from
 * FollowingTopicsContent through FollowingTopicRowItem to FollowingTopicItem, each layer adding a
 * divider, icon or label. The unfollow callback travels back up the same layers carrying the topic
 * slug, and the route wraps it as AllTopicsHandler.Unfollow. No composable here keeps local state,
 * so after an unfollow the list changes only when a new state arrives.
 */
package feature.foryou.topics

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.collections.AllTopicsHandler
import app.collections.AllTopicsState
import app.collections.SelectedTopicItem
import app.collections.TabContent
import app.collections.TopicCollection
import app.collections.TopicSection
import app.collections.TopicTag as TopicItem
import app.designsystem.icon.MinusCircleIcon
import compose.error.ErrorMessageGeneric
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import com.priraro.lamarr.R

/**
 * Preview of the empty state inside the app preview theme.
 */
@Composable
private fun FollowingTopicEmptyContentPreview() {
    LiskovThemePreview {
        FollowingTopicEmptyContent()
    }
}

/**
 * Shown when the user follows no topics: a title and a description stacked at the top and centred
 * horizontally, with the common content padding above and below. The caller's modifier is applied
 * before fillMaxWidth and padding.
 */
@Composable
fun FollowingTopicEmptyContent(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = AppTheme.dimen.common.contentPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LiskovText(
            text = AnnotatedString(stringResource(R.string.for_you_manage_topic_following_empty_state_title)),
            modifier = Modifier,
            style = AppTypography.primarySansLf.title,
            color = AppTheme.colors.base.text,
        )
        Spacer(modifier = Modifier.height(AppTheme.dimen.common.spacing.small))
        // Only the description sets TextAlign.Center, so a description that wraps over several
        // lines keeps every line centred. The title is centred only by the column's horizontal
        // alignment.
        LiskovText(
            text = AnnotatedString(stringResource(R.string.for_you_manage_topic_following_empty_state_description)),
            modifier = Modifier,
            style = AppTypography.primarySansLf.body,
            color = AppTheme.colors.base.text,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Preview of the populated list, using the sample topics inside the preview theme.
 */
@Composable
private fun FollowingTopicContentPreview() {
    LiskovThemePreview {
        FollowingTopicsContent(listOf(TopicItem("t1", "economy", "Economy", true), TopicItem("t2", "science", "Science", true)))
    }
}

/**
 * Lays out the followed topics as a lazy list between a large top spacer and an extra-large bottom
 * spacer. The user reads each TopicItem's topicTitle, and a null title shows as empty text.
 * onTopicSelected receives that item's slug wrapped in SelectedTopicItem.
 */
@Composable
fun FollowingTopicsContent(
    topics: List<TopicItem>,
    modifier: Modifier = Modifier,
    onTopicSelected: (SelectedTopicItem) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(AppTheme.dimen.common.spacing.large))
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // Because of index < lastIndex, every row except the last gets a divider. With three
            // topics lastIndex is 2, so rows 0 and 1 get a divider and row 2 does not. A single
            // topic gets no divider at all.
            itemsIndexed(topics) { index, topic ->
                FollowingTopicRowItem(
                    title = topic.slug,
                    subtitle = topic.title,
                    isDividerRequired = index < topics.lastIndex,
                    onUnfollow = { slug ->
                        onTopicSelected(SelectedTopicItem(slug, topic.title, "", index + 1))
                    },
                )
            }
        }
        Spacer(modifier = Modifier.height(AppTheme.dimen.common.spacing.extraLarge))
    }
}

/**
 * Preview of a single row with a sample label.
 */
@Composable
private fun FollowingTopicItemPreview() {
    LiskovThemePreview {
        FollowingTopicItem("Strange but true")
    }
}

/**
 * One topic row: an unfollow icon, a spacer, then the label. The row's height is fixed to the icon
 * size, with the vertical padding added outside it, so the label is laid out within that height.
 */
@Composable
private fun FollowingTopicItem(
    title: String,
    modifier: Modifier = Modifier,
    paddingVertical: Dp = AppTheme.dimen.common.spacing.itemVertical,
    onUnfollow: () -> Unit = {},
) {
    // mergeDescendants makes accessibility services treat the icon and the label as a single node.
    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .fillMaxWidth()
            .padding(top = paddingVertical, bottom = paddingVertical)
            .height(AppTheme.dimen.common.iconSize),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon's description joins the localized unfollow word with the displayed title. Each
        // icon therefore announces which topic it removes rather than a generic label.
        val unfollowLabel = stringResource(R.string.text_unfollow)
        // Only the icon is clickable; tapping the label or the rest of the row does nothing.
        MinusCircleIcon(
            modifier = Modifier
                .semantics { contentDescription = "$unfollowLabel $title" }
                .size(AppTheme.dimen.common.iconSize)
                .clickable { onUnfollow() },
        )
        Spacer(modifier = Modifier.width(AppTheme.dimen.listItem.iconSpacing))
        LiskovText(
            text = AnnotatedString(title),
            modifier = Modifier,
            style = AppTypography.primarySansLf.body,
            color = AppTheme.colors.base.text,
        )
    }
}

/**
 * Adapts a topic for FollowingTopicItem. The row displays subtitle but passes title to onUnfollow.
 * With the arguments from FollowingTopicsContent, the user sees the topic title while the callback
 * receives the slug.
 */
@Composable
private fun FollowingTopicRowItem(
    title: String,
    subtitle: String,
    isDividerRequired: Boolean,
    onUnfollow: (String) -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FollowingTopicItem(
            title = subtitle,
            onUnfollow = {
                onUnfollow(title)
            },
        )
        // The divider goes below the row, full width and hairline thick, separating it from the
        // next topic.
        if (isDividerRequired) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = AppTheme.dimen.common.spacing.hairline,
                color = AppTheme.colors.base.divider,
            )
        }
    }
}

/**
 * Picks what to show from the state's load and sends user actions back through the handler. The
 * error's try-again button retries the load; an unfollow tap picks the topic (saved from the
 * sheet, as every pick is).
 */
@Composable
fun FollowingTopicsContentRoute(
    allTopicsState: AllTopicsState,
    handler: AllTopicsHandler,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.background(AppTheme.colors.base.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        when (val state = allTopicsState.tabContent) {
            is TabContent.HasError -> {
                ErrorMessageGeneric(
                    R.string.generic_error_message,
                    modifier = Modifier.padding(
                        top = AppTheme.dimen.common.spacing.extraLarge,
                        start = AppTheme.dimen.common.spacing.medium,
                        end = AppTheme.dimen.common.spacing.medium,
                        bottom = AppTheme.dimen.common.spacing.large,
                    ),
                    onRetryClick = { handler.onRetryClick() },
                )
            }

            is TabContent.CollectionsSuccess -> {
                // Only the topics the user currently follows are listed, each once.
                val followTopicsSelectedList: List<TopicItem> =
                    state.collections.flatMap { collection ->
                        when (collection) {
                            is TopicCollection -> collection.tags
                            is TopicSection -> collection.groups.flatMap { it.tags }
                        }
                    }.filter { it.isFollowed }.distinctBy { it.slug }
                if (followTopicsSelectedList.isEmpty()) {
                    FollowingTopicEmptyContent()
                } else {
                    FollowingTopicsContent(
                        topics = followTopicsSelectedList,
                        onTopicSelected = handler.onTopicSelected,
                    )
                }
            }

            else -> {
                // The spinner sits in its own full-size column with centred arrangement, so it
                // appears in the middle of the available space rather than at the top like the
                // other branches.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
