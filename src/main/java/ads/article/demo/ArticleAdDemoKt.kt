/*
 * Renders a demo article screen in Compose that mixes article text with ad slots.
 * ArticleAdDemoScreen reads state and one-off effects from ArticleAdDemoViewModel. While the state
 * reports loading it shows a spinner. Otherwise it passes the item list to ArticleAdDemoList,
 * which picks a composable for each item by its type. Banner items are wrapped in a classic
 * Android view inside an ad slot, and interscroller items get an id built from their list
 * position.
 */
package ads.article.demo

import adconfig.AdSettings
import admodel.ArticleAdDemoEffect
import admodel.ArticleAdDemoViewModel
import admodel.DummyBannerAdItemData
import admodel.DummyInterscrollerAdItemData
import admodel.HeaderItem
import admodel.ListItem
import admodel.ParagraphItem
import adslot.AdSlotContainer
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.priraro.lamarr.R
import ui.demos.DemoTopAppBar
import interscroller.NexdInterScrollerAdUI
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme

/**
 * Lays the items out lazily, so only rows near the viewport are composed.
 */
@Composable
private fun ArticleAdDemoList(
    list: List<ListItem>,
    modifier: Modifier = Modifier,
) {

    LazyColumn(
        modifier = modifier
    )
    {
        // Items are given no key, so Compose tracks rows by position. The interscroller id is also
        // taken from that index.
        items(
            count = list.size
        ) { index: Int ->
            when (val item = list[index]) {
                is HeaderItem -> DummyArticleHeader()
                is ParagraphItem -> DummyArticleParagraph(item.text)
                is DummyBannerAdItemData -> DummyBannerAdItem(item)
                is DummyInterscrollerAdItemData -> DummyInterscrollerAdItem(index, item)
            }
        }


    }
}

/**
 * Entry point for the demo. The view model defaults to the one scoped to the current
 * ViewModelStoreOwner, so recompositions reuse the same instance.
 */
@Composable
fun ArticleAdDemoScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ArticleAdDemoViewModel = viewModel()
) {
    val context = LocalContext.current


    // Collects state only while the lifecycle is at least STARTED. Each new state triggers
    // recomposition through the delegated property.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // The Unit key starts the collector once when the screen enters composition and never restarts
    // it on recomposition. The collector is cancelled when the screen leaves composition. Effects
    // are one-shot events, kept apart from the state so they are not replayed on recomposition.
    LaunchedEffect(Unit) {
        viewModel.effects.collect { effect ->
            when (effect) {
                is ArticleAdDemoEffect.ShowToast ->
                    Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()

                is ArticleAdDemoEffect.ShowSnackbar ->
                    Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            DemoTopAppBar(
                title = stringResource(R.string.advertisement_article_demo),
                onBack = onBack
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { paddingValues ->

        Surface(
            modifier = Modifier.padding(paddingValues),
            color = MaterialTheme.colorScheme.background
        ) {
            // The spinner and the list never show together. An empty item list with loading false
            // gives an empty column.
            if (uiState.loading) {
                Box(
                    modifier = Modifier.Companion.fillMaxWidth(),
                    contentAlignment = Alignment.Companion.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.Companion.padding(top = 64.dp)
                    )
                }
            } else {
                ArticleAdDemoList(uiState.items)
            }
        }

    }
}

/**
 * Static article header: title, a section label with a short bar in front, an italic dateline and
 * a full-width divider, stacked top to bottom.
 */
@Composable
private fun DummyArticleHeader(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Companion.Start
    ) {
        Text(
            text = "The AI Revolution: Promise and Peril",
            color = AppTheme.colors.palette.text,
            style = TextStyle(
                fontSize = 26.sp,
                fontWeight = eo.d0_2.l,
                lineHeight = 32.sp,
            )
        )

        Spacer(modifier = Modifier.Companion.height(8.dp))


        Row(
            modifier = Modifier.Companion.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {

            // The 32×4 dp bar is filled with the text colour. It sits before the section label and
            // is spaced 8 dp from it by the row's arrangement.
            Box(
                modifier = Modifier.Companion
                    .size(32.dp, 4.dp)
                    .background(AppTheme.colors.palette.text, RectangleShape)
            )

            Text(
                text = "Science & Technology",
                color = AppTheme.colors.palette.text,
                style = TextStyle(fontSize = 12.sp, fontWeight = eo.d0_2.j)
            )

        }

        Spacer(modifier = Modifier.Companion.height(4.dp))

        Text(
            text = "Jun 10th 2026",
            color = AppTheme.colors.palette.text,
            style = TextStyle(fontSize = 12.sp, fontStyle = FontStyle.Italic)
        )

        Spacer(modifier = Modifier.Companion.height(12.dp))


        // A 1 dp box filled with the divider colour separates the header from the paragraphs
        // below.
        Box(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .height(1.dp)
                .background(AppTheme.colors.palette.divider, RectangleShape)
        )
    }
}

/**
 * One body paragraph spanning the full width, with 16 dp side insets to match the header.
 */
@Composable
private fun DummyArticleParagraph(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = AppTheme.colors.palette.text,
        style = TextStyle(fontSize = 17.sp, lineHeight = 26.sp),
    )
}

/**
 * Places a banner view inside an ad slot with slot spacing. A 320-wide item has no side padding,
 * while a 300-wide item is inset by AppDimens.horizontal on both sides.
 */
@Composable
private fun DummyBannerAdItem(item: DummyBannerAdItemData, modifier: Modifier = Modifier) {
    // Banners at least 320 wide drop their side padding
    val fullSize = item.width >= 320
    AdSlotContainer(modifier, AppDimens.slotSpacing) {
        // The factory runs only when the view is first created, and there is no update block. A
        // later recomposition with a different item does not rebuild the view.
        AndroidView(
            factory = { context -> DummyBannerAdView(context, item) },
            modifier = Modifier
                .padding(
                    start = if (fullSize) 0.dp else AppDimens.horizontal,
                    top = AppDimens.horizontal,
                    end = if (fullSize) 0.dp else AppDimens.horizontal,
                    bottom = AppDimens.vertical
                )
                .fillMaxWidth()
        )

    }
}

/**
 * Hands the interscroller ad its id, the item's ad size and the default settings, stretched to
 * full width.
 */
@Composable
private fun DummyInterscrollerAdItem( index:Int, item: DummyInterscrollerAdItemData, modifier: Modifier = Modifier) {
    // The id comes from the list position, so index 5 gives "article_ads_demo_5". If an item moves
    // to a new position, it gets a different id.
    val adId = "article_ads_demo_$index"
   NexdInterScrollerAdUI(adId,item.adSize, AdSettings.Default, modifier.fillMaxWidth())

}
