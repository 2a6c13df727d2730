/*
 * Shows a demo article whose body mixes text with banner and interscroller ads. On first
 * composition the screen starts a LoadArticleAdsAction with the view model, then observes its UI
 * state and shows a spinner while that state reports loading. Once loading ends, the items are
 * shown in a lazy list that picks a composable from each item's type: a fixed header, a paragraph,
 * a banner or an interscroller.
 */
package demo.articleads.view

import ads.compose.AdSlotContainer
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.article.ads.ArticleAdViewModel
import app.article.ads.ArticleListItem
import app.article.ads.BannerAd
import app.article.ads.HeaderItem
import app.article.ads.InterscrollerAd
import app.article.ads.LoadArticleAdsAction
import app.article.ads.Paragraph
import com.priraro.lamarr.R
import ui.demos.DemoTopAppBar
import app.ui.theme.AppTheme
import app.ui.theme.AppDimens as Spacing
import app.ads.compose2.NexdInterScrollerAdUI
import app.ads.request.NexdAdRequest
import app.textscale.TextScale
import kotlin.Function0

@Composable
private fun ArticleAdDemoList(
  items: List<ArticleListItem>,
  modifier: Modifier = Modifier,
) {
  // Items are addressed by position only, with no stable keys, so the interscroller request key
  // below depends on the item's index in this list.
  LazyColumn(modifier) {
    items(items.size) { index ->
      when (val item = items[index]) {
        is HeaderItem -> DummyArticleHeader()
        is Paragraph -> DummyArticleParagraph(item.text)
        is BannerAd -> DummyBannerAdItem(item)
        is InterscrollerAd -> DummyInterscrollerAdItem(index, item)
      }
    }
  }
}

@Composable
fun ArticleAdDemoScreen(
  onBack: Function0<Unit>,
  modifier: Modifier = Modifier,
  viewModel: ArticleAdViewModel = viewModel(),
) {
  val context = LocalContext.current
  // State is collected only while the lifecycle is at least STARTED, so updates emitted while the
  // screen is stopped are not collected until it starts again.
  val uiState = viewModel.uiState.collectAsStateWithLifecycle()
  // The Unit key makes the load start once when the screen enters composition, not on every
  // recomposition; leaving and re-entering composition starts it again.
  LaunchedEffect(Unit) {
    LoadArticleAdsAction(context, viewModel).start()
  }
  val colorScheme = MaterialTheme.colorScheme
  Scaffold(
    modifier = modifier,
    topBar = {
      DemoTopAppBar(stringResource(R.string.advertisement_article_demo), onBack)
    },
    containerColor = colorScheme.background,
  ) { paddingValues ->
    Surface(
      modifier = Modifier.padding(paddingValues),
      color = MaterialTheme.colorScheme.background,
    ) {
      // Reading value here subscribes this part of the composition, so it recomposes when
      // isLoading or items change.
      if (uiState.value.isLoading) {
        Box(
          Modifier.fillMaxWidth(),
          contentAlignment = Alignment.Center,
        ) {
          // The top padding pushes the spinner down from the app bar instead of centring it
          // vertically, since the Box only fills the width.
          CircularProgressIndicator(Modifier.padding(top = 64.dp))
        }
      } else {
        ArticleAdDemoList(uiState.value.items)
      }
    }
  }
}

@Composable
private fun DummyArticleHeader(modifier: Modifier = Modifier) {
  Column(
    modifier
      .fillMaxWidth()
      .padding(horizontal = 16.dp, vertical = 12.dp),
  ) {
    // Font padding is disabled in the text styles so that line heights and the explicit spacers
    // alone set the vertical spacing.
    Text(
      "The AI Revolution: Promise and Peril",
      color = AppTheme.colors.content.primary,
      style = TextStyle(
        fontSize = 26.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 32.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
      ),
    )
    Spacer(Modifier.height(8.dp))
    Row(
      Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // A 32 by 4 dp bar in the primary content colour sits before the category label.
      Box(
        Modifier
          .size(32.dp, 4.dp)
          .background(AppTheme.colors.content.primary),
      )
      Text(
        "Science & Technology",
        color = AppTheme.colors.content.primary,
        style = TextStyle(
          fontSize = 12.sp,
          fontWeight = FontWeight.SemiBold,
          platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
      )
    }
    Spacer(Modifier.height(4.dp))
    Text(
      "Jun 10th 2026",
      color = AppTheme.colors.content.primary,
      style = TextStyle(
        fontSize = 12.sp,
        fontStyle = FontStyle.Italic,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
      ),
    )
    Spacer(Modifier.height(12.dp))
    // A 1 dp line in the divider colour separates the header from the paragraphs.
    Box(
      Modifier
        .fillMaxWidth()
        .height(1.dp)
        .background(AppTheme.colors.content.divider),
    )
  }
}

@Composable
private fun DummyArticleParagraph(text: String, modifier: Modifier = Modifier) {
  Text(
    text,
    modifier
      .fillMaxWidth()
      .padding(horizontal = 16.dp, vertical = 8.dp),
    color = AppTheme.colors.content.primary,
    style = TextStyle(
      fontSize = 17.sp,
      lineHeight = 26.sp,
      platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
  )
}

@Composable
private fun DummyBannerAdItem(item: BannerAd, modifier: Modifier = Modifier) {
  // Banners at least 320 wide fill the width without side padding.
  val isFullWidth = item.adWidth >= 320
  AdSlotContainer(modifier, Spacing.large) {
    // For example, an adWidth of 300 gives medium padding on both sides, while 320 or more gives
    // none.
    val startPadding = if (isFullWidth) 0.dp else Spacing.medium
    val endPadding = if (isFullWidth) 0.dp else Spacing.medium
    // The factory returns the view already held by the item rather than creating one, so the same
    // view object is shown each time this slot is composed.
    AndroidView(
      factory = { context -> item.adView },
      modifier = Modifier
        .padding(
          start = startPadding,
          top = Spacing.medium,
          end = endPadding,
          bottom = Spacing.extraLarge,
        )
        .fillMaxWidth(),
    )
  }
}

@Composable
private fun DummyInterscrollerAdItem(index: Int, item: InterscrollerAd, modifier: Modifier = Modifier) {
  // Because the key is built from the position, for example "article_ads_demo_3" for index 3, it
  // stays the same across recompositions of that row and differs between rows.
  val requestKey: String = "article_ads_demo_$index"
  val nexdAdRequest = item.nexdAdRequest
  // A new request is built from the item's template id and ad unit id, with this key passed as its
  // second argument in place of the item's own value.
  NexdInterScrollerAdUI(requestKey, NexdAdRequest(nexdAdRequest.nativeTemplateId, requestKey, nexdAdRequest.adUnitId), TextScale.Default, modifier.fillMaxWidth())
}
