package app.podcast.detail

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.collection.teaser.ContinueListeningCollectionTeaser
import app.collection.teaser.DefaultCollectionTeaser
import app.content.feed.PodcastEpisode
import app.feed.list.CollectionClickHandler
import app.feed.list.ContinueListeningEpisodeAudioClicked
import app.feed.list.ContinueListeningEpisodeCardClicked
import app.feed.list.HomeStateItem
import app.feed.list.PodcastEpisodeDownloadClicked
import app.model.content.CollectionType
import app.ui.theme.LiskovTheme
import com.priraro.liskov.core.model.Audio
import episodes.Audio as AudioItem
import kotlinx.collections.immutable.toImmutableList
import mapper.toAudioTrack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import podcast.Episode
import podcast.Podcast
import testsupport.idleMain
import testsupport.textsUnder
import testsupport.windowSemanticsNodes

/**
 * The home's continue-listening row as the home content draws it (its teaser's episodes through
 * toAudioTrack, the carousel in its rail form without a headline, the content's three callbacks).
 * A time left past an hour reads as hours, minutes and seconds, as the episode toolbar reads it.
 */
@RunWith(RobolectricTestRunner::class)
class ContinueListeningCarouselTest {
    private val show = Podcast("p1", "tp1", "The Intelligence", "", "", "", category = "", podcastType = "")
    private val started = PodcastEpisode(
        show,
        Episode(
            "ep1", "t1", "Why tariffs bite", "full", null, "2026-12-01T05:00:00Z", "2026-12-01T05:00:00Z", "", "",
            Audio("a1", "https://audio.example/ep1.mp3", 4_200_000L), null, "p1",
            playbackPosition = 240_000L, isPremiumPodcast = true, articleId = "art1",
        ),
    )

    @Test
    fun aStartedEpisodeShowsItsTimeLeftAndItsButtonsReportToTheHome() {
        val teaser = ContinueListeningCollectionTeaser(
            DefaultCollectionTeaser("c1", "Continue listening", CollectionType.STANDARD, emptyList()),
            listOf(started),
        )
        val actions = mutableListOf<HomeStateItem>()
        val onUiAction: (HomeStateItem) -> Unit = { actions += it }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            LiskovTheme {
                ContinueListeningCarousel(
                    teaser.podcastEpisodes.map { AudioItem(it.toAudioTrack()) }.toImmutableList(),
                    0, "", 2, 3,
                    { episodeId, playlistType, _ -> onUiAction(ContinueListeningEpisodeAudioClicked(episodeId, playlistType)) },
                    { },
                    CollectionClickHandler({ onUiAction(it as HomeStateItem) }, teaser, 4),
                    Modifier, true, false,
                    { articleId -> onUiAction(ContinueListeningEpisodeCardClicked(articleId as String)) },
                )
            }
        }
        idleMain()

        val nodes = windowSemanticsNodes()
        val texts = nodes.flatMap(::textsUnder)
        assertTrue("texts on screen: $texts", "The Intelligence" in texts && "1:06:00 left" in texts)

        click(nodes, "audio-toolbar-play-icon")
        click(nodes, "podcast-show-episode-download")
        nodes.first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { "Why tariffs bite" in it }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        idleMain()

        assertEquals(
            listOf(
                ContinueListeningEpisodeAudioClicked("ep1", "Why tariffs bite"),
                PodcastEpisodeDownloadClicked("ep1", "continue_listening", true),
                ContinueListeningEpisodeCardClicked("art1"),
            ),
            actions,
        )
    }

    private fun click(nodes: List<SemanticsNode>, tag: String) {
        val tagged = nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        fun clickable(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: node.children.firstNotNullOfOrNull(::clickable)
        clickable(tagged)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
