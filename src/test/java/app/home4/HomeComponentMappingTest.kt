package app.home4

import app.articles2.ArticleEligibility
import app.billing3.Adapters
import app.collection.teaser.HeroCarouselCollectionTeaser
import app.collection.teaser.MixedEpisodeCarouselCollectionTeaser
import app.collection.teaser.PodcastCarouselCollectionTeaser
import app.graphql.adapter.HomepageQueryAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.jsonReader
import com.priraro.liskov.core.model.home.CarouselCollectionType
import homedata.toCollectionTeaserModel
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The home's data path over a served home page: each component of the FindHomepage answer becomes
 * its home collection (toHomeCollection, as HomepageCollectionsSource calls it) and then the
 * collection teaser that the home content draws (toCollectionTeaserModel, as the home view model
 * calls it).
 */
class HomeComponentMappingTest {
    @Test
    fun aServedMixedEpisodesCarouselBecomesTheMixedEpisodeCarouselWithItsEpisodes() {
        val json = """
            {"findHomepage": {"__typename": "Homepage", "components": [
              {"__typename": "MixedEpisodesCarouselCollection", "id": "mix", "headline": "New episodes", "type": "UNKNOWN__",
               "carouselVariant": "STANDARD_CAROUSEL", "cta": {"__typename": "Cta", "link": "/podcasts", "text": "All podcasts"},
               "content": [{"__typename": "CollectionContent", "type": null,
                 "article": {"__typename": "Article", "id": "e1", "tegId": "e1", "url": "/e1", "headline": "Episode one",
                   "section": {"tegId": "pods", "name": "Podcasts"}},
                 "overrides": null}]}]}}
        """
        val data = Adapters.obj(HomepageQueryAdapter, false).fromJson(Buffer().writeUtf8(json).jsonReader(), CustomScalarAdapters.Empty)
        val component = data.findHomepage!!.homepageFragment.components.single()!!

        val collection = component.toHomeCollection(null, ArticleEligibility(), "https://example.test")!!
        val teaser = collection.toCollectionTeaserModel(0)

        assertTrue(teaser.toString(), teaser is MixedEpisodeCarouselCollectionTeaser)
        assertEquals("New episodes", teaser.title)
        assertEquals(listOf("Episode one"), teaser.teaserItems.map { it.articleTeaser.title })
        assertEquals("https://example.test/podcasts", teaser.cta?.url)
    }

    /**
     * A served carousel's variant picks its layout: a HEROIC_CAROUSEL carousel becomes the hero
     * pager, a COMPACT_CAROUSEL podcast carousel the compact one (the content's compact branch).
     */
    @Test
    fun aServedCarouselsVariantPicksTheHeroPagerOrTheCompactCarousel() {
        val item = """{"__typename": "CollectionArticleItem", "type": "ARTICLE", "overrides": null,
            "article": {"__typename": "Article", "id": "a1", "tegId": "a1", "url": "/a1", "headline": "Markets rally",
              "section": {"tegId": "finance", "name": "Finance"}}}"""
        val json = """
            {"findHomepage": {"__typename": "Homepage", "components": [
              {"__typename": "CarouselCollection", "id": "hero", "headline": "Top stories", "type": "CAROUSEL",
               "variant": "HEROIC_CAROUSEL", "cta": {"__typename": "Cta", "link": "/top", "text": "More"}, "items": [$item]},
              {"__typename": "PodcastCarouselCollection", "id": "pods", "headline": "Podcasts", "type": "PODCAST_CAROUSEL",
               "carouselVariant": "COMPACT_CAROUSEL", "cta": {"__typename": "Cta", "link": "/podcasts", "text": "All"}, "items": [$item]}]}}
        """
        val data = Adapters.obj(HomepageQueryAdapter, false).fromJson(Buffer().writeUtf8(json).jsonReader(), CustomScalarAdapters.Empty)
        val (hero, podcasts) = data.findHomepage!!.homepageFragment.components.map {
            it!!.toHomeCollection(null, ArticleEligibility(), "https://example.test")!!.toCollectionTeaserModel(5)
        }

        assertTrue(hero.toString(), hero is HeroCarouselCollectionTeaser)
        assertEquals(CarouselCollectionType.HEROIC, (hero as HeroCarouselCollectionTeaser).carouselVariant)
        assertTrue(podcasts.toString(), podcasts is PodcastCarouselCollectionTeaser)
        assertEquals(CarouselCollectionType.COMPACT, (podcasts as PodcastCarouselCollectionTeaser).carouselVariant)
    }

    /**
     * A served episode's media type and what it plays, by the first commit's article mapping: its
     * presentation type (VIDEO, or AUDIO when none) with its video or its podcast audio, and no
     * type where the teaser plays its narration (a lead that is no podcast, with a narration).
     */
    @Test
    fun aServedEpisodesMediaTypeIsItsPresentationTypeUnlessTheNarrationPlays() {
        val narration = """"narration": {"__typename": "Narration", "album": null, "bitrate": null, "duration": 60, "filename": null,
            "id": "n", "provider": null, "url": "https://audio.example/n.mp3", "isAiGenerated": false, "fileHash": null}"""
        val podcastLead = """"contentIdentity": {"__typename": "ContentIdentity", "articleType": null, "forceAppWebView": false, "leadMediaType": "PODCAST"}"""
        fun item(id: String, presentation: String?, extra: String) = """{"__typename": "CollectionArticleItem", "type": "ARTICLE", "overrides": null,
            "article": {"__typename": "Article", "id": "$id", "tegId": "$id", "url": "/$id", "headline": "$id", "section": {"tegId": "pods", "name": "Podcasts"},
              "podcast": {"__typename": "PodcastEpisode", "id": "ep-$id", "presentationType": ${presentation?.let { "\"$it\"" }}, "show": null,
                "audio": {"url": "https://audio.example/$id.mp3", "durationInSeconds": 60},
                "video": {"__typename": "Video", "url": "https://video.example/$id.m3u8", "duration": null, "durationInSeconds": 60, "sourceId": "v-$id", "sourceType": "UNKNOWN__"}}$extra}}"""
        val json = """
            {"findHomepage": {"__typename": "Homepage", "components": [
              {"__typename": "PodcastCarouselCollection", "id": "pods", "headline": "Podcasts", "type": "PODCAST_CAROUSEL",
               "carouselVariant": "STANDARD_CAROUSEL", "cta": {"__typename": "Cta", "link": "/podcasts", "text": "All"}, "items": [
                 ${item("video", "VIDEO", ", $podcastLead, $narration")}, ${item("audio", null, "")}, ${item("narrated", "VIDEO", ", $narration")}]}]}}
        """
        val data = Adapters.obj(HomepageQueryAdapter, false).fromJson(Buffer().writeUtf8(json).jsonReader(), CustomScalarAdapters.Empty)
        val teaser = data.findHomepage!!.homepageFragment.components.single()!!
            .toHomeCollection(null, ArticleEligibility(), "https://example.test")!!.toCollectionTeaserModel(0)

        assertEquals(listOf("VIDEO", "AUDIO", null), teaser.teaserItems.map { it.articleTeaser.mediaType })
        assertEquals(
            listOf("https://video.example/video.m3u8", "https://audio.example/audio.mp3", "https://audio.example/n.mp3"),
            teaser.teaserItems.map { it.articleTeaser.audio?.url },
        )
    }
}
