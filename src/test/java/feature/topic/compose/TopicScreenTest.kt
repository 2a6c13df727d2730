package feature.topic.compose

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.ui.platform.ComposeView
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionGroupItem
import app.collection.teaser.CollectionItemBase
import app.collection.teaser.CollectionSubGroup
import app.collection.teaser.DefaultCollectionTeaser
import app.entitlement.ui.ItemType
import app.model.content.CollectionType
import app.topic2.Success
import app.ui.theme.LiskovTheme
import bookmarkutils.previewArticleTeasers
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import compose.provider.SnackbarProvider
import testsupport.resumeComposeFrames
import testsupport.textsUnder
import testsupport.windowSemanticsNodes
import topic.ui.TagCollectionUiModel
import topic.ui.TopicUiModel

/**
 * The topic page of a loaded topic, as TopicRoute hands it to TopicScreen (in the app's theme and
 * snackbar host): the header names the topic, and the tag's list shows its first article's card.
 * The fragment, its route and its view model are not in the build yet.
 */
@RunWith(RobolectricTestRunner::class)
class TopicScreenTest {

    @Test
    fun aLoadedTopicShowsItsNameAndItsFirstArticle() {
        resumeComposeFrames()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val article = CollectionArticle(previewArticleTeasers().first(), ItemType.ARTICLE)
        val tag = DefaultCollectionTeaser("tag-science", "Science", CollectionType.STANDARD, listOf(CollectionSubGroup(article, null)))
        val topic = TopicUiModel(
            id = "tag-science",
            slug = "science",
            title = "Science",
            description = "",
            brand = ContentBrand.UNKNOWN,
            imageUrl = null,
            collections = emptyList(),
            tagCollection = TagCollectionUiModel(tag),
            introductions = emptyList(),
            flyTitleDisplay = FlyTitleDisplay.SHOW_FLY_TITLE,
        )
        val items = listOf<CollectionItemBase>(CollectionGroupItem(CollectionSubGroup(article, null), 0))
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                LiskovTheme {
                    SnackbarProvider {
                        TopicScreen(
                            WindowWidthSizeClass.Compact,
                            Success(topic),
                            flowOf(PagingData.from(items)).collectAsLazyPagingItems(),
                            emptySet(),
                            emptySet(),
                            "",
                            0,
                            { _, _, _ -> },
                            {},
                            { _, _ -> },
                            {},
                            {},
                            { _, _ -> },
                            {},
                            rememberLazyListState(),
                            showFullWidthAppBar = false,
                        )
                    }
                }
            }
        })
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        val texts = windowSemanticsNodes().flatMap { textsUnder(it) }
        assertTrue("texts on screen: $texts", "Science" in texts)
        assertTrue("texts on screen: $texts", texts.any { it.contains("Saved article 1") })
    }
}
