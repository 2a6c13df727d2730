/*
 * Compose building blocks for the all-topics screen: a section header with a divider, a title and
 * an optional subtitle, and a wrapping row of selectable topic pills. Each of the two
 * LazyListScope extensions adds a single lazy item. The editorial one pairs the header with pills
 * and forwards taps with its section attached; the topic-list one shows only a labelled header.
 */
package feature.foryou.topics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.collections.TopicCollection as EditorialPickCollection
import app.collections.TopicGroup
import app.collections.TopicSection as TopicListCollection
import app.collections.TopicTag as TopicItem
import ui.compose.button.SelectionButton
import com.priraro.lamarr.R

/**
 * Renders the private header inside the app theme with sample text, so it can be viewed without
 * real section data.
 */
@Composable
fun AllTopicsCollectionContainerPreview() {
    LiskovTheme {
        AllTopicsSectionHeader(
            title = "Editorial picks",
            subtitle = "Topics that are high on our agenda right now",
            modifier = Modifier
        )
    }
}

/**
 * Lays out pills in rows that wrap onto new lines when a row fills. Extra-large spacers above and
 * below keep the block apart from its neighbours, and an empty list leaves just the two spacers.
 */
@Composable
fun AllTopicsPillContainer(
    collection: List<TopicItem>,
    onTopicSelected: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Spacer(modifier = Modifier.height(AppTheme.dimen.spacing.extraLarge))

        FlowRow(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(
                AppDimens.pillHorizontalSpacing, Alignment.Start
            ),
            verticalArrangement = Arrangement.spacedBy(
                AppDimens.pillVerticalSpacing, Alignment.CenterVertically
            )
        ) {
            // Each topic becomes one pill in list order. A checked topic gets the accent scheme
            // and any other the default one, and a tap passes the topic's id and title rather than
            // the item itself.
            collection.forEach { topic ->
                SelectionButton(
                    label = topic.title,
                    following = topic.isFollowed,
                    onClick = { onTopicSelected(topic.slug, topic.title) }
                )
            }
        }

        Spacer(modifier = Modifier.height(AppTheme.dimen.spacing.extraLarge))
    }
}

@Composable
private fun AllTopicsSectionHeader(
    title: String,
    subtitle: String?,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        HorizontalDivider(color = AppTheme.colors.neutral.strong)
        Spacer(Modifier.height(AppTheme.dimen.spacing.large))
        LiskovText(
            AnnotatedString(title),
            style = AppTypography.primarySansLf.heading,
            color = AppTheme.colors.neutral.strong
        )

        // With a null subtitle both the medium spacer and the text are skipped, so no empty gap
        // remains under the title.
        subtitle?.let {
            Spacer(Modifier.height(AppTheme.dimen.spacing.medium))
            LiskovText(
                AnnotatedString(it),
                style = AppTypography.primarySansLf.body,
                color = AppTheme.colors.neutral.strong
            )
        }
    }
}

fun LazyListScope.editorialPickCollectionSection(
    section: EditorialPickCollection,
    onTopicSelected: (EditorialPickCollection, String, String) -> Unit
) {
    item {
        AllTopicsSectionHeader(
            title = section.title,
            subtitle = stringResource(
                R.string.for_you_manage_topics_editorial_picks_description
            )
        )

        Spacer(modifier = Modifier.height(AppTheme.dimen.spacing.extraSmall))

        // Adds the section to each tap so one handler can tell which collection the pill belongs
        // to.
        AllTopicsPillContainer(
            collection = section.tags,
            onTopicSelected = { topicId, topicTitle -> onTopicSelected(section, topicId, topicTitle) }
        )
    }
}

fun LazyListScope.topicListCollectionSection(
    section: TopicListCollection,
    onTopicSelected: (TopicGroup, String, String) -> Unit
) {
    item {
        // Uses a fixed label from resources rather than any field of the section, and shows no
        // subtitle.
        AllTopicsSectionHeader(
            title = stringResource(R.string.for_you_manage_topics_all_topics_label),
            subtitle = null
        )

        Spacer(modifier = Modifier.height(AppTheme.dimen.spacing.small))
    }
    // Each group of the section follows as its title and its topics' pills, a tap carrying the
    // group.
    section.groups.forEach { group ->
        item(key = group.id) {
            LiskovText(AnnotatedString(group.title), style = AppTypography.primarySansLf.body, color = AppTheme.colors.neutral.strong)
            AllTopicsPillContainer(
                collection = group.tags,
                onTopicSelected = { topicId, topicTitle -> onTopicSelected(group, topicId, topicTitle) }
            )
        }
    }
}
