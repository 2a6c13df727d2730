package app.graphql.adapter

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.jsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The homepage query's response adapter (what FindHomepageQuery.adapter() wraps) reads a server
 * response into the query's data, component by component.
 */
class HomepageQueryAdapterTest {
    @Test
    fun aResponseWithOneStandardCollectionParsesIntoItsComponent() {
        val json = """
            {"findHomepage": {"__typename": "Homepage", "components": [
              {"__typename": "StandardCollection", "id": "c1", "headline": "Top stories", "type": "LATEST_TOPICS_FOR_YOU",
               "cta": {"__typename": "Cta", "link": "/top", "text": "More"},
               "items": [{"__typename": "CollectionArticleItem", "type": "ARTICLE",
                 "article": {"__typename": "Article", "id": "a1", "tegId": "t1", "url": "/a1", "rubric": "A rubric",
                   "headline": "The first headline", "flyTitle": "Fly", "section": {"tegId": "s1", "name": "Britain"}},
                 "overrides": null}]}]}}
        """
        val data = Adapters.obj(HomepageQueryAdapter, false).fromJson(Buffer().writeUtf8(json).jsonReader(), CustomScalarAdapters.Empty)

        val component = data.findHomepage!!.homepageFragment.components.single()!!
        assertEquals("Top stories", component.headline)
        val standard = component.onStandardCollection!!
        assertEquals("/top", standard.cta.ctaFragment.link)
        val item = standard.items.single().collectionItemFragment.onCollectionArticleItem!!
        assertEquals("The first headline", item.article.articleTeaserFragment.headline)
        assertEquals("Britain", item.article.articleTeaserFragment.section.name)
        assertNull(component.onTakeoverCollection)
    }
}
