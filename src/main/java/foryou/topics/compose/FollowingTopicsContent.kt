/*
 * Renders the list of topics the user follows, from a topic-loading state. The route composable
 * branches on the collections state: a no-internet or generic error with a refresh action, a
 * centred spinner, or on success the topics flagged as followed. Followed topics go to a lazy
 * list, or to an empty-state message when the filter leaves none. Each row shows a minus-circle
 * icon and the title. Tapping the icon sends the row's slug up, wrapped in SelectedTopicItem, to
 * the handler's navigateToTopic.
 */
package foryou.topics.compose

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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Two
import app.identity.ManageTopicsUiModel
import app.ui.text2.LiskovText
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import designsystem.icon.MinusCircleIcon
import app.collections.AllTopicsHandler
import forYou.topics.AllTopicsUiState
import forYou.topics.GenericError
import forYou.topics.LoadSuccess
import app.collections.SelectedTopicItem
import forYou.topics.LoadingState
import forYou.topics.NoInternetError
import app.util2.R

/**
 * Draws the given topics as a spaced lazy list, with no filtering of its own. The caller decides
 * which topics appear.
 */
@Composable
fun FollowingTopicsContent(
    topics: List<ManageTopicsUiModel>,
    modifier: Modifier = Modifier,
    onTopicSelected: (SelectedTopicItem) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        Spacer(modifier = Modifier.height(height = ThemeAccessor.dimen.a.c.h))

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
        ) {
            // A divider is drawn only between rows: with 3 topics lastIndex is 2, so indexes 0 and
            // 1 get a divider and index 2 does not. The `it` passed to onClick is the row's slug
            // string, which becomes the topic of SelectedTopicItem.
            itemsIndexed(topics) { index, topic ->
                FollowingTopicRowItem(
                    slug = topic.slug,
                    title = topic.name,
                    showDivider = index < topics.lastIndex,
                    onClick = {
                        onTopicSelected(
                            SelectedTopicItem(topic = it)
                        )
                    },
                )
            }
        }

        Spacer(modifier = Modifier.height(height = ThemeAccessor.dimen.a.c.k))
    }
}

/**
 * Maps the shared AllTopicsUiState onto one of four views inside a background-coloured column.
 * Refresh and topic selection are sent straight to the handler through method references, so this
 * composable holds no state of its own.
 */
@Composable
fun FollowingTopicsContentRoute(
    allTopicsState: AllTopicsUiState,
    allTopicsHandler: AllTopicsHandler,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier.background(
                color = ThemeAccessor.colors.b.b,
                shape = RectangleShape,
            ),
    ) {
        // Binding the state to a val lets each branch use the smart-cast subtype, so the
        // GenericError branch can read errorMessage. Both error branches use identical padding and
        // the same refresh callback.
        when (val collectionsState = allTopicsState.collectionsState) {
            is NoInternetError ->
                ErrorMessageNoInternet(
                    R.string.network_error_message,
                    modifier =
                        Modifier.padding(
                            top = ThemeAccessor.dimen.a.c.k,
                            start = ThemeAccessor.dimen.a.c.b,
                            end = ThemeAccessor.dimen.a.c.b,
                            bottom = ThemeAccessor.dimen.a.c.h,
                        ),
                    onClick = allTopicsHandler::onRefreshClicked,
                )

            is GenericError ->
                ErrorMessageGeneric(
                    message = R.string.generic_error_message,
                    modifier =
                        Modifier.padding(
                            top = ThemeAccessor.dimen.a.c.k,
                            start = ThemeAccessor.dimen.a.c.b,
                            end = ThemeAccessor.dimen.a.c.b,
                            bottom = ThemeAccessor.dimen.a.c.h,
                        ),
                    messageDetails = collectionsState.errorMessage,
                    onClick = allTopicsHandler::onRefreshClicked,
                )

            is LoadingState ->
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator()
                }

            is LoadSuccess -> {
                // followingCollections can contain entries whose isFollowed is false, so only
                // followed ones are kept. For example, 5 entries with 2 followed yield a 2-row
                // list.
                val userFollowingCollections =
                    collectionsState.followingCollections.filter { topic ->
                        topic.isFollowed
                    }

                // An empty result after filtering shows the empty-state text instead of an empty
                // list, including when every entry is unfollowed.
                if (userFollowingCollections.isNotEmpty()) {
                    FollowingTopicsContent(
                        topics = userFollowingCollections,
                        onTopicSelected = allTopicsHandler::navigateToTopic,
                    )
                } else {
                    FollowingTopicEmptyContent()
                }
            }
        }
    }
}

/**
 * A single row: the tappable minus icon and the title. Only the icon is clickable; the title text
 * takes no clicks.
 */
@Composable
private fun FollowingTopicItem(
    title: String,
    modifier: Modifier = Modifier,
    verticalPadding: Dp = ThemeAccessor.dimen.a.c.f,
    onRemoveClick: () -> Unit = {},
) {
    // mergeDescendants makes accessibility services treat the icon and text as one node. The row
    // height matches the icon size, and the vertical padding is added on top of it.
    Row(
        modifier =
            modifier
                .semantics(mergeDescendants = true) {}
                .fillMaxWidth()
                .padding(top = verticalPadding, bottom = verticalPadding)
                .height(height = ThemeAccessor.dimen.a.l),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val unfollowLabel = stringResource(id = R.string.text_unfollow)
        MinusCircleIcon(
            modifier =
                Modifier
                    .semantics {
                        // Combines the unfollow string resource with the title so screen readers
                        // name the row's topic, e.g. the label followed by "Strange but true".
                        contentDescription = "$unfollowLabel $title"
                    }
                    .size(size = ThemeAccessor.dimen.a.l)
                    .clickable { onRemoveClick() },
        )
        Spacer(modifier = Modifier.width(width = ThemeAccessor.dimen.x.b))
        LiskovText(
            modifier = Modifier,
            text = AnnotatedString(title),
            typography = TypographyTheme.primarySansLf.c,
            color = ThemeAccessor.colors.b.h,
            typeScale = Tier1Two,
        )
    }
}

/**
 * Wraps an item with an optional divider and converts its parameterless remove callback into one
 * that carries the slug.
 */
@Composable
private fun FollowingTopicRowItem(
    slug: String,
    title: String,
    showDivider: Boolean,
    onClick: (String) -> Unit = {},
) {
    Column {
        // The slug is captured here because FollowingTopicItem only knows the title. The slug, not
        // the display name, is what reaches onClick.
        FollowingTopicItem(
            title = title,
            onRemoveClick = {
                onClick(slug)
            },
        )

        if (showDivider) {
            HorizontalDivider(
                thickness = ThemeAccessor.dimen.a.c.c,
                color = ThemeAccessor.colors.b.m,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Shown when no followed topics remain, with a title and a description stacked in a centred
 * column.
 */
@Composable
fun FollowingTopicEmptyContent(modifier: Modifier = Modifier) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(vertical = ThemeAccessor.dimen.a.d),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LiskovText(
            modifier = Modifier,
            text = AnnotatedString(stringResource(R.string.for_you_manage_topic_following_empty_state_title)),
            typography = TypographyTheme.primarySansLf.i,
            color = ThemeAccessor.colors.b.h,
            typeScale = Tier1Two,
        )

        Spacer(modifier = Modifier.height(height = ThemeAccessor.dimen.a.c.d))

        // Only this description sets TextAlign.Center. The title relies on the column's horizontal
        // centring, which also centres text that wraps onto several lines.
        LiskovText(
            modifier = Modifier,
            text =
                AnnotatedString(
                    stringResource(R.string.for_you_manage_topic_following_empty_state_description)
                ),
            typography = TypographyTheme.primarySansLf.c,
            color = ThemeAccessor.colors.b.h,
            typeScale = Tier1Two,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Previews 20 rows whose slug and name are both the row's index as text, enough to make the list
 * scroll and show dividers on all but the last row.
 */
@Preview
@Composable
private fun FollowingTopicContentPreview() {
    LiskovThemePreview {
        FollowingTopicsContent(
            topics = List(10 * 2) { ManageTopicsUiModel(slug = it.toString(), name = "$it") },
            onTopicSelected = {},
        )
    }
}

@Preview
@Composable
private fun FollowingTopicEmptyContentPreview() {
    LiskovThemePreview {
        FollowingTopicEmptyContent()
    }
}

@Preview
@Composable
private fun FollowingTopicItemPreview() {
    LiskovThemePreview {
        // Renders one row with the default no-op remove action.
        FollowingTopicItem(
            title = "Strange but true",
        )
    }
}
