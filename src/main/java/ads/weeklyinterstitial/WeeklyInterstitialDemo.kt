/*
 * Shows a three-page horizontal pager in which a full-page ad sits between two static article
 * pages. The main screen wraps the pager in a Scaffold with a back-enabled top bar. Pages 0 and 2
 * render article lists built from the private paragraph lists. Page 1 hands the view model's ad
 * loader state to the ad page, which draws a loader, the ready ad View or a failure message. In
 * the ready case the platform View is moved into Compose with a layout-change listener that is
 * attached in the factory and detached when the view is released.
 */
package ads.weeklyinterstitial

import ads.compose.WeeklyInterstitialLoader
import ads.interstitial.WeeklyInterstitialViewModel
import ads.model.AdFailed
import ads.model.AdLoading
import ads.model.AdViewState
import ads.model.AdViewReadyState
import android.view.ViewGroup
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
import app.ads.FluidSlotFitListener
import app.theme.Dimens
import app.theme.LiskovThemeTokens
import app.theme.TypographyTheme
import app.ui.text2.LiskovText
import app.typography.Tier1One
import com.priraro.lamarr.R
import ui.demos.DemoTopAppBar

// ---------------------------------------------------------------------------
// Demo article content
// ---------------------------------------------------------------------------

private val aiArticleParagraphs = listOf(
    "Artificial intelligence has rapidly transformed from a niche academic pursuit into one of the most consequential forces shaping modern economies. In less than a decade, systems that once struggled to recognise a cat in a photograph can now write code, compose music and hold sophisticated conversations with humans.",
    "The economic implications are staggering. McKinsey estimates that generative AI alone could add between \$2.6 trillion and \$4.4 trillion annually to the global economy. Yet this optimism is tempered by fears that the same technology will hollow out white-collar professions as thoroughly as automation once did manufacturing.",
    "At the heart of the debate lies a familiar tension between productivity gains and distributional consequences. History suggests that transformative technologies ultimately create more jobs than they destroy, but the transition periods can be brutally disruptive for those whose skills become redundant overnight.",
    "Nowhere is this tension more visible than in the legal profession. Large language models can now review contracts, conduct due diligence and draft boilerplate agreements at a fraction of the cost of a junior associate. Several major law firms have already begun cutting entry-level positions, citing AI as a primary driver.",
    "The medical field presents a more nuanced picture. AI diagnostic tools have demonstrated superhuman accuracy in detecting certain cancers from imaging scans, yet few expect the technology to replace physicians wholesale. Bedside manner, clinical judgment and ethical responsibility remain stubbornly human domains.",
    "Policymakers are scrambling to respond. The European Union's AI Act, which came into force this year, represents the world's most comprehensive attempt to regulate artificial intelligence by risk category. Critics argue that its compliance burden will stifle innovation; proponents counter that unchecked AI poses existential risks to democracy itself."
)

/**
 * Six paragraphs for the last pager page, rendered one list item each after the header, in list
 * order.
 */
private val workplaceArticleParagraphs = listOf(
    "The relationship between humans and machines in the workplace has never been more fraught — or more consequential. As automation spreads from the factory floor to the office desk, economists, workers and policymakers are grappling with the same fundamental question: what will people do for work in a world of intelligent machines?",
    "History offers some reassurance. The industrial revolution eliminated millions of agricultural jobs, yet it ultimately generated an era of unprecedented employment and prosperity. The same pattern repeated with mechanisation, electrification and, more recently, computerisation. Each wave of technology destroyed old work and created new kinds of it.",
    "But there are reasons to think this time may be different. Previous waves of automation were largely confined to routine, physical tasks. Today's AI can handle complex cognitive work: writing, analysis, diagnosis, coding, and creative output. This threatens a far wider swath of occupations than any prior technology.",
    "The data are already telling. In sectors where AI has been deployed at scale, productivity has risen sharply while headcounts have been trimmed. Customer service, paralegal work, financial analysis and even junior software engineering have all seen significant displacement in the past three years.",
    "Yet new roles are emerging. Prompt engineers, AI trainers, ethicists, and human-AI collaboration specialists barely existed five years ago and are now among the most sought-after professionals on the market. The challenge is not the absence of work, but the speed and scale at which the nature of work is changing.",
    "Governments face an acute policy challenge. Education systems designed for a world of stable occupational categories are poorly equipped to prepare workers for roles that do not yet exist. The half-life of skills is shortening. Lifelong learning, once a corporate buzzword, has become an economic necessity for survival in the labour market."
)

// ---------------------------------------------------------------------------
// Private composable: Article Header
// ---------------------------------------------------------------------------

@Composable
private fun DemoArticleHeader(
    headline: String,
    kicker: String,
    date: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes before fillMaxWidth and the padding, so any background or size
    // it sets sits outside the 16 dp horizontal and 12 dp vertical inset.
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(
            text = headline,
            style = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 26.sp,
                lineHeight = 32.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            color = LiskovThemeTokens.colors.content.primary
        )
        // Spacers give fixed vertical gaps of 8, 4 and 12 dp between headline, kicker row, date
        // and divider.
        Spacer(modifier = Modifier.height(8.dp))
        // The kicker row places a short accent bar and the kicker text side by side, 8 dp apart
        // and centred vertically so the 4 dp bar lines up with the middle of the 12 sp text.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 32 by 4 dp solid bar in the primary content colour, drawn as a plain rectangle.
            Box(
                modifier = Modifier
                    .size(32.dp, 4.dp)
                    .background(LiskovThemeTokens.colors.content.primary, RectangleShape)
            )
            // Font padding is turned off on every header text so spacing comes only from the
            // explicit spacers and line heights.
            Text(
                text = kicker,
                style = TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
                color = LiskovThemeTokens.colors.content.primary
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = date,
            style = TextStyle(
                fontStyle = FontStyle.Italic,
                fontSize = 12.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            color = LiskovThemeTokens.colors.content.primary
        )
        Spacer(modifier = Modifier.height(12.dp))
        // A full-width 1 dp divider in the theme's divider colour closes the header.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(LiskovThemeTokens.colors.content.divider, RectangleShape)
        )
    }
}

// ---------------------------------------------------------------------------
// Private composable: Demo Article Page
// ---------------------------------------------------------------------------

@Composable
private fun DemoArticlePage(
    headline: String,
    kicker: String,
    date: String,
    paragraphs: List<String>,
    modifier: Modifier = Modifier
) {
    // The header and paragraphs share one lazy list, so the header scrolls away with the text
    // instead of staying pinned.
    LazyColumn(modifier = modifier.fillMaxSize()) {
        // The header is the single first item, so paragraph items start at list position 1.
        item {
            DemoArticleHeader(
                headline = headline,
                kicker = kicker,
                date = date
            )
        }
        // Items are addressed by index into the list with no keys, so they are identified by
        // position; an empty list leaves only the header.
        items(paragraphs.size) { index ->
            val paragraph = paragraphs[index]
            // Each paragraph fills the width with 16 dp side padding and 8 dp above and below, so
            // adjacent paragraphs end up 16 dp apart.
            Text(
                text = paragraph,
                style = TextStyle(
                    fontSize = 17.sp,
                    lineHeight = 26.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
                color = LiskovThemeTokens.colors.content.primary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp, horizontal = 16.dp)
            )
        }
    }
}

// ---------------------------------------------------------------------------
// Private composable: Weekly Ad Page
// ---------------------------------------------------------------------------

@Composable
private fun WeeklyAdPage(state: AdViewState, modifier: Modifier = Modifier) {
    // The branch is chosen on the state's type; the when has no else, so a state of any other type
    // leaves the page empty.
    when (state) {
        is AdLoading -> {
            // While loading, the loader takes the whole page so the pager slot never collapses to
            // zero size.
            WeeklyInterstitialLoader(modifier = modifier.fillMaxSize())
        }

        is AdViewReadyState -> {
            // The label string is read once and used both as the visible caption and as the
            // accessibility description.
            val adLabel = stringResource(R.string.advertisement_label)
            // The listener is remembered per ad View so the instance added in the factory is the
            // same one removed in onRelease; without remember a recomposition would make a new
            // instance and onRelease would remove one that was never added.
            val fitListener = remember(state.adView) { FluidSlotFitListener() }

            // mergeDescendants folds the label and the ad View into one accessibility node
            // announced with the label text.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .background(LiskovThemeTokens.colors.advertisement.background, RectangleShape)
                    .semantics(mergeDescendants = true) {
                        contentDescription = adLabel
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Advertisement label -- always visible above the slot
                LiskovText(
                    AnnotatedString(adLabel),
                    Tier1One,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.labelTopPadding),
                    style = TypographyTheme.primarySansSc.caption,
                    color = LiskovThemeTokens.colors.advertisement.label,
                    textAlign = TextAlign.Center
                )

                // The spacer has no height of its own; its height is just the bottom padding
                // value, which puts that gap between label and slot.
                Spacer(modifier = Modifier.padding(bottom = Dimens.labelBottomPadding).fillMaxWidth())

                // Keying on the ad View makes Compose discard the old AndroidView and run a new
                // factory when a different View arrives; without it the factory runs only once and
                // a later ad would never replace the first.
                key(state.adView) {
                    // weight(1f) gives the ad View all the column height left after the label and
                    // spacer.
                    AndroidView(
                        factory = {
                            state.adView.apply {
                                (parent as? ViewGroup)?.removeView(this)
                                // A View may have only one parent, so it is first detached from
                                // any earlier container; adding it while still attached elsewhere
                                // throws an IllegalStateException. Then the remembered listener is
                                // attached.
                                addOnLayoutChangeListener(fitListener)
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        onRelease = { adView ->
                            adView.removeOnLayoutChangeListener(fitListener)
                        }
                    )
                }
            }
        }

        is AdFailed -> {
            // On failure the page keeps the ad background and shows a centred message; nothing
            // here retries the load.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(LiskovThemeTokens.colors.advertisement.background, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.ad_failed_to_load),
                    style = TextStyle(fontSize = 16.sp),
                    color = LiskovThemeTokens.colors.content.primary
                )
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Main composable
// ---------------------------------------------------------------------------

@Composable
fun WeeklyInterstitialDemoScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: WeeklyInterstitialViewModel = viewModel()
) {
    // The count lambda returns 3, and the page mapping below handles 0, 1 and else; raising the
    // count would make every extra page repeat the last article.
    val pagerState = rememberPagerState(pageCount = { 3 })

    // innerPadding from the Scaffold is applied to the Surface so pager content starts below the
    // top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            DemoTopAppBar(title = stringResource(R.string.advertisement_weekly_interstitial_demo), onBack = onBack)
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { innerPadding ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            color = MaterialTheme.colorScheme.background
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // Pages are composed lazily as they come near the viewport, so the ad page reads
                // the loader state only when page 1 is composed.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize()
                ) { page ->
                    when (page) {
                        // Pages 0 and 2 reuse the same article composable with different headline,
                        // kicker and paragraph list.
                        0 -> DemoArticlePage(headline = "The AI Revolution: Promise and Peril", kicker = "Science & Technology", date = "Jun 10th 2026", paragraphs = aiArticleParagraphs)
                        // The loader state's current value is read while page 1 composes, so the
                        // ad page shows whatever state the loader holds at that moment.
                        1 -> WeeklyAdPage(state = viewModel.adLoader.state.value)
                        else -> DemoArticlePage(headline = "The Future of Work: Humans and Machines", kicker = "Business", date = "Jun 10th 2026", paragraphs = workplaceArticleParagraphs)
                    }
                }
            }
        }
    }
}
