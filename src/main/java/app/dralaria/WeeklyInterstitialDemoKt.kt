/*
 * Builds a demo screen with a three-page horizontal pager: a sample article, a weekly interstitial
 * ad page, then a second sample article. The article pages are lazy lists that put a styled header
 * above paragraph text taken from the two fixed lists below. The ad page reads the current
 * AdViewState from the view model's adController. It then shows a loader, the ready ad view, or a
 * failure message. When the ready ad view is handed to Compose, a layout-change listener is
 * attached to it, and the same listener is detached when Compose releases the view.
 */
package app.dralaria

import adlayout.AdLayoutChangeListener
import ads2.AdViewFailed
import ads2.AdViewLoading
import ads2.AdViewReady
import ads2.AdViewState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ads.LiskovAdViewModel
import app.ads.compose.WeeklyInterstitialLoader
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import textoptions.TextAlignmentOptions
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import ui.demos.DemoTopAppBar

/**
 * Body text for the first article page; DemoArticlePage turns each string into its own lazy list
 * item, so adding or removing entries changes only the item count.
 */
private val aiArticleParagraphs = listOf(
    "Artificial intelligence has rapidly transformed from a niche academic pursuit into one of the most consequential forces shaping modern economies. In less than a decade, systems that once struggled to recognise a cat in a photograph can now write code, compose music and hold sophisticated conversations with humans.",
    "The economic implications are staggering. McKinsey estimates that generative AI alone could add between $2.6 trillion and $4.4 trillion annually to the global economy. Yet this optimism is tempered by fears that the same technology will hollow out white-collar professions as thoroughly as automation once did manufacturing.",
    "At the heart of the debate lies a familiar tension between productivity gains and distributional consequences. History suggests that transformative technologies ultimately create more jobs than they destroy, but the transition periods can be brutally disruptive for those whose skills become redundant overnight.",
    "Nowhere is this tension more visible than in the legal profession. Large language models can now review contracts, conduct due diligence and draft boilerplate agreements at a fraction of the cost of a junior associate. Several major law firms have already begun cutting entry-level positions, citing AI as a primary driver.",
    "The medical field presents a more nuanced picture. AI diagnostic tools have demonstrated superhuman accuracy in detecting certain cancers from imaging scans, yet few expect the technology to replace physicians wholesale. Bedside manner, clinical judgment and ethical responsibility remain stubbornly human domains.",
    "Policymakers are scrambling to respond. The European Union's AI Act, which came into force this year, represents the world's most comprehensive attempt to regulate artificial intelligence by risk category. Critics argue that its compliance burden will stifle innovation; proponents counter that unchecked AI poses existential risks to democracy itself.",
)

/**
 * Body text for the last article page, used by the pager's else branch, which with a page count of
 * 3 is reached only for page index 2.
 */
private val workArticleParagraphs = listOf(
    "The relationship between humans and machines in the workplace has never been more fraught — or more consequential. As automation spreads from the factory floor to the office desk, economists, workers and policymakers are grappling with the same fundamental question: what will people do for work in a world of intelligent machines?",
    "History offers some reassurance. The industrial revolution eliminated millions of agricultural jobs, yet it ultimately generated an era of unprecedented employment and prosperity. The same pattern repeated with mechanisation, electrification and, more recently, computerisation. Each wave of technology destroyed old work and created new kinds of it.",
    "But there are reasons to think this time may be different. Previous waves of automation were largely confined to routine, physical tasks. Today's AI can handle complex cognitive work: writing, analysis, diagnosis, coding, and creative output. This threatens a far wider swath of occupations than any prior technology.",
    "The data are already telling. In sectors where AI has been deployed at scale, productivity has risen sharply while headcounts have been trimmed. Customer service, paralegal work, financial analysis and even junior software engineering have all seen significant displacement in the past three years.",
    "Yet new roles are emerging. Prompt engineers, AI trainers, ethicists, and human-AI collaboration specialists barely existed five years ago and are now among the most sought-after professionals on the market. The challenge is not the absence of work, but the speed and scale at which the nature of work is changing.",
    "Governments face an acute policy challenge. Education systems designed for a world of stable occupational categories are poorly equipped to prepare workers for roles that do not yet exist. The half-life of skills is shortening. Lifelong learning, once a corporate buzzword, has become an economic necessity for survival in the labour market.",
)

/**
 * Lays out a title, a section row led by a short solid bar, an italic date and a full-width
 * divider, separated by 8, 4 and 12 dp spacers in that order.
 */
@Composable
private fun DemoArticleHeader(
    title: String,
    section: String,
    date: String,
    modifier: Modifier = Modifier,
) {
    // The 16 dp horizontal padding matches the padding on each paragraph in DemoArticlePage, so
    // the header and the body text share one left edge.
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        // Every text here sets includeFontPadding = false, so the platform's extra font padding is
        // not added and the spacing comes only from lineHeight and the spacers.
        Text(
            text = title,
            color = AppTheme.colors.content.primary,
            style = TextStyle(
                fontSize = 26.sp,
                fontWeight = FontWeight.l,
                lineHeight = 32.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
        )
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 32 by 4 dp bar in the primary content colour; spacedBy(8.dp) on the row puts an 8
            // dp gap between it and the section label.
            Box(
                modifier = Modifier
                    .size(width = 32.dp, height = 4.dp)
                    .background(AppTheme.colors.content.primary, RectangleShape),
            )
            Text(
                text = section,
                color = AppTheme.colors.content.primary,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.j,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
            )
        }
        Spacer(Modifier.height(4.dp))
        Text(
            text = date,
            color = AppTheme.colors.content.primary,
            style = TextStyle(
                fontSize = 12.sp,
                fontStyle = FontStyle.Italic,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
        )
        Spacer(Modifier.height(12.dp))
        // A 1 dp divider in the divider colour that marks where the header ends and the paragraphs
        // begin.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(AppTheme.colors.content.divider, RectangleShape),
        )
    }
}

/**
 * The header is always the first lazy item, followed by one item per paragraph, so an empty
 * paragraph list still shows the header alone.
 */
@Composable
private fun DemoArticlePage(
    title: String,
    section: String,
    date: String,
    paragraphs: List<String>,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
    ) {
        item {
            DemoArticleHeader(title = title, section = section, date = date)
        }
        // Each paragraph has 8 dp of vertical padding on both sides, so neighbouring paragraphs
        // end up 16 dp apart.
        items(paragraphs) { paragraph ->
            Text(
                text = paragraph,
                modifier = Modifier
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
    }
}

@Composable
private fun WeeklyAdPage(
    ad: AdViewState,
    modifier: Modifier = Modifier,
) {
    when (ad) {
        is AdViewLoading -> {
            // While the ad is still loading, the loader takes the whole page so the pager slot is
            // never blank.
            WeeklyInterstitialLoader(
                modifier = modifier.fillMaxSize(),
            )
        }
        is AdViewReady -> {
            // The label string is read once and used both as the visible label and as the content
            // description of the merged semantics node, so accessibility services announce the
            // whole ad area as that single label.
            val labelText = stringResource(R.string.advertisement_label)
            // The listener is keyed on the ad view instance, so a new one is made only when a
            // different view arrives. add and remove must receive this same object, otherwise the
            // removal in onRelease would not match the listener that was added.
            val adLayoutListener = remember(ad.adView) { AdLayoutChangeListener() }
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .background(
                        color = AppTheme.colors.advertising.background,
                        shape = RectangleShape,
                    )
                    .semantics(mergeDescendants = true) {
                        // Because mergeDescendants is true, the label text and the ad view's
                        // content are grouped under this one description rather than announced as
                        // separate nodes.
                        contentDescription = labelText
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LiskovText(
                    AnnotatedString(labelText),
                    TextAlignmentOptions.Label,
                    Modifier.fillMaxWidth().padding(top = AppDimens.adLabelTopPadding),
                    AppTypography.primarySansSc.label,
                    AppTheme.colors.advertising.label,
                    textAlign = TextAlign.Center,
                )
                // The Spacer has no size of its own, so its bottom padding alone sets the gap
                // between the label and the ad view.
                Spacer(Modifier.padding(bottom = AppDimens.adLabelBottomPadding).fillMaxWidth())
                // The factory does not create a view; it returns the ad view that the state
                // already holds and registers the listener on it. onRelease removes that listener
                // when this AndroidView leaves composition, for example when the page scrolls away
                // and is disposed, so registrations do not pile up when the page is composed
                // again. weight(1f, true) makes the view fill all the height left under the label.
                key(ad.adView) {
                    AndroidView(
                        factory = { _ ->
                            ad.adView.apply { addOnLayoutChangeListener(adLayoutListener) }
                        },
                        modifier = Modifier.fillMaxWidth().weight(1f, true),
                        onRelease = { adView -> adView.removeOnLayoutChangeListener(adLayoutListener) },
                    )
                }
            }
        }
        is AdViewFailed -> {
            // On failure the page keeps the advertising background and centres a short message, so
            // the ad slot looks the same size as it does in the other states.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(
                        color = AppTheme.colors.advertising.background,
                        shape = RectangleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.ad_failed_to_load),
                    color = AppTheme.colors.content.primary,
                    style = TextStyle(fontSize = 16.sp),
                )
            }
        }
    }
}

/**
 * adViewModel defaults to the view model scoped to the current owner, so the ad state survives
 * recomposition and is shared by everything that asks for the same owner.
 */
@Composable
fun WeeklyInterstitialDemoScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    adViewModel: LiskovAdViewModel = viewModel(),
) {
    // The page count is fixed at 3, giving indices 0, 1 and 2, which the when block below maps to
    // article, ad and article.
    val pagerState = rememberPagerState(pageCount = { 3 })
    Scaffold(
        modifier = modifier,
        topBar = {
            DemoTopAppBar(
                title = stringResource(R.string.advertisement_weekly_interstitial_demo),
                onBack = onBack,
            )
        },
        containerColor = MaterialTheme.colorScheme.n,
    ) { paddingValues ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            color = MaterialTheme.colorScheme.n,
        ) {
            // The Column wraps the pager and fills the padded Surface, so the pager gets all the
            // space below the top bar.
            Column(modifier = Modifier.fillMaxSize()) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                ) { page ->
                    // The ad page sits between the two demo articles.
                    when (page) {
                        0 -> DemoArticlePage(
                            title = "The AI Revolution: Promise and Peril",
                            section = "Science & Technology",
                            date = "Jun 10th 2026",
                            paragraphs = aiArticleParagraphs,
                        )
                        // The ad state is read during composition of page 1, so this page shows
                        // whatever adState.value holds at that moment. It updates only if adState
                        // is a holder whose changes trigger recomposition.
                        1 -> WeeklyAdPage(ad = adViewModel.adController.adState.value)
                        else -> DemoArticlePage(
                            title = "The Future of Work: Humans and Machines",
                            section = "Business",
                            date = "Jun 10th 2026",
                            paragraphs = workArticleParagraphs,
                        )
                    }
                }
            }
        }
    }
}
