/*
 * Builds the pieces of the "all topics" lazy list: a section header (divider, title, optional
 * description) and a wrapping flow of topic pills. Each of the two LazyListScope extensions adds
 * exactly one list item. The editorial one draws a header and the pill container, and forwards
 * each pill's two strings to onSelect along with its collection. The topic-list one draws only a
 * header with a fixed label. Spacing comes from ThemeAccessor and Dimens, and colours from
 * ThemeAccessor.
 */
package foryou.topics.compose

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
import androidx.compose.ui.tooling.preview.Preview
import app.identity.EditorialPicksAllTopicsUICollection
import app.identity.ManageTopicsUiModel
import app.identity.TopicListAllTopicsUICollection
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier3Three
import app.typography.Tier3Two
import app.ui.text2.LiskovText
import com.priraro.lamarr.R

/**
 * The header is wrapped in LiskovTheme so that the ThemeAccessor and TypographyTheme values it
 * reads can resolve in the preview.
 */
@Preview
@Composable
fun AllTopicsCollectionContainerPreview() {
    LiskovTheme {
        AllTopicsSectionHeader(
            title = "Editorial picks",
            description = "Topics that are high on our agenda right now",
            modifier = Modifier,
        )
    }
}

/**
 * Pills are laid out in input order and wrap onto new rows when the width runs out. An empty list
 * still yields the two xLarge spacers, so the section keeps its vertical padding.
 */
@Composable
internal fun AllTopicsPillContainer(
    collection: List<ManageTopicsUiModel>,
    onTopicSelected: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Spacer(Modifier.height(ThemeAccessor.dimen.spacing.xLarge))
        FlowRow(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(Dimens.large, Alignment.Start),
            verticalArrangement = Arrangement.spacedBy(Dimens.xLarge, Alignment.CenterVertically),
        ) {
            // The (String, String) callback is handed to every pill unchanged, so the container
            // adds no context of its own.
            collection.forEach { topic ->
                TopicPill(topic, onTopicSelected)
            }
        }
        Spacer(Modifier.height(ThemeAccessor.dimen.spacing.xLarge))
    }
}

/**
 * Title and description share the primary content colour with the divider; the title uses the
 * heading style and the description the body style.
 */
@Composable
private fun AllTopicsSectionHeader(
    title: String,
    description: String?,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        HorizontalDivider(color = ThemeAccessor.colors.content.primary)
        Spacer(Modifier.height(ThemeAccessor.dimen.spacing.large))
        LiskovText(
            AnnotatedString(title),
            Tier3Three,
            style = TypographyTheme.primarySansLf.heading,
            color = ThemeAccessor.colors.content.primary,
        )
        // A null description skips both its spacer and its text, so the header ends directly after
        // the title.
        if (description != null) {
            Spacer(Modifier.height(ThemeAccessor.dimen.spacing.medium))
            LiskovText(
                AnnotatedString(description),
                Tier3Two,
                style = TypographyTheme.primarySansLf.body,
                color = ThemeAccessor.colors.content.primary,
            )
        }
    }
}

fun LazyListScope.editorialPickCollectionSection(
    collection: EditorialPicksAllTopicsUICollection,
    onSelect: ForYouSelect,
) {
    // Header, gap and pills sit in a single item, so they scroll and recycle as one unit.
    item {
        AllTopicsSectionHeader(
            title = collection.title,
            description = stringResource(R.string.for_you_manage_topics_editorial_picks_description),
        )
        Spacer(Modifier.height(ThemeAccessor.dimen.spacing.xSmall))
        // The pill supplies the two strings (slug, id) and this lambda adds the collection, so
        // onSelect can tell which collection the tap came from.
        AllTopicsPillContainer(collection.forYouTopicUiModels) { slug, id ->
            onSelect(collection, slug, id)
        }
    }
}

/**
 * Emits only a header with the fixed "all topics" label and a small gap, with no pills.
 */
fun LazyListScope.topicListCollectionSection(
    topics: TopicListAllTopicsUICollection,
) {
    item {
        AllTopicsSectionHeader(
            title = stringResource(R.string.for_you_manage_topics_all_topics_label),
            description = null,
        )
        Spacer(Modifier.height(ThemeAccessor.dimen.spacing.small))
    }
}
