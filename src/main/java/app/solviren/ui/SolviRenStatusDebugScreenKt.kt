/*
 * Renders a debug screen that reports a user's free-article quota and lets them reset it.
 * SolviRenStatusDebugScreenRoute collects the view model's state flow and frames it in a Scaffold
 * with a back arrow. It passes each state to SolviRenStatusDebugScreen, which shows a spinner
 * while the state is Loading. Once the state is Loaded, it hands the fields to
 * SolviRenStatusContent. That function lists the subscription tier, the quota status and both
 * limits, warns when the reads used exceed the current tier's limit, and offers a reset button.
 * The reset tap travels back up as a callback to the view model's resetArticleAllowance.
 */
package app.solviren.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.solviren.ArticleCount
import app.solviren.FeatureDisabled
import app.solviren.NotApplicable
import app.solviren.QuotaStatus
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import font.FontWeights
import subscription.SubscriptionTier
import app.ui.theme.LiskovTheme
import theme.Spacing
import typography.BodyStyle
import typography.CaptionStyle
import typography.TitleStyle

/**
 * Lays out the loaded quota details in a centred column. It is stateless: every value comes in as
 * a parameter and the reset action is only forwarded to the button. When currentVariant is null,
 * the user is treated as having no subscription, which is neither Play nor registered.
 */
@Composable
internal fun SolviRenStatusContent(
    currentVariant: SubscriptionTier?,
    quotaStatus: QuotaStatus,
    registeredLimit: Int,
    playLimit: Int,
    onResetArticleAllowance: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(top = Spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the B2C_PLAY tier counts as Play. Every other tier, and a null tier, falls back to
        // the registered limit further down.
        val isPlaySubscription = currentVariant == SubscriptionTier.B2C_PLAY
        // A null tier is shown as the literal label "None" rather than an empty line.
        val subscriptionLabel = currentVariant?.displayName ?: "None"
        LiskovText(
            text = buildAnnotatedString { append("Subscription: " + subscriptionLabel) },
            style = BodyStyle,
            modifier = Modifier.padding(top = Spacing.large),
            color = LiskovTheme.colors.surface.content,
            fontWeight = FontWeights.emphasis,
            textAlign = TextAlign.Center,
        )
        LiskovText(
            text = buildAnnotatedString { append("Status: ${quotaStatus.description()}") },
            style = BodyStyle,
            modifier = Modifier.padding(top = Spacing.medium),
            color = LiskovTheme.colors.surface.content,
            textAlign = TextAlign.Center,
        )
        // The over-limit warning needs read counts, so it appears only when the status is an
        // ArticleCount. Any other status skips the check.
        if (quotaStatus is ArticleCount) {
            val currentLimit = if (isPlaySubscription) playLimit else registeredLimit
            // Reads carried over from a higher tier can exceed the current tier's limit.
            if (quotaStatus.total - quotaStatus.remaining > currentLimit) {
                LiskovText(
                    text = buildAnnotatedString {
                        append("Read count exceeds the current tier's allowance, likely because the user consumed articles under a higher tier (e.g. Play) that has since been reduced. Carries over until next monthly reset.")
                    },
                    style = CaptionStyle,
                    modifier = Modifier.padding(top = Spacing.medium),
                    color = LiskovTheme.colors.surface.content,
                    fontWeight = FontWeights.emphasis,
                    textAlign = TextAlign.Center,
                )
            }
        }
        // Both limits are always shown, whichever tier is active, so they can be compared with the
        // status above.
        LiskovText(
            text = buildAnnotatedString { append("Registered limit: $registeredLimit") },
            style = BodyStyle,
            modifier = Modifier.padding(top = Spacing.large),
            color = LiskovTheme.colors.surface.content,
            textAlign = TextAlign.Center,
        )
        LiskovText(
            text = buildAnnotatedString { append("Play limit: $playLimit") },
            style = BodyStyle,
            modifier = Modifier.padding(top = Spacing.medium),
            color = LiskovTheme.colors.surface.content,
            textAlign = TextAlign.Center,
        )
        Row(
            modifier = Modifier.padding(top = Spacing.large),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The button is enabled for every status except FeatureDisabled, including
            // NotApplicable. Tapping it only invokes the callback. Any refreshed values arrive
            // later through a new state.
            Button(
                onClick = onResetArticleAllowance,
                enabled = quotaStatus != FeatureDisabled,
            ) {
                Text(text = "Reset article allowance")
            }
        }
    }
}

/**
 * Draws the full-size screen body with its title, then picks the content by state type. It does no
 * loading itself; the caller supplies the state and handles the reset.
 */
@Composable
fun SolviRenStatusDebugScreen(
    state: SolviRenStatusUiState,
    modifier: Modifier = Modifier,
    onResetArticleAllowance: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LiskovTheme.colors.surface.background, RectangleShape)
            .padding(Spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LiskovText(
            text = AnnotatedString(stringResource(R.string.free_article_access_status)),
            style = TitleStyle,
            color = LiskovTheme.colors.surface.content,
            fontWeight = FontWeights.emphasis,
        )
        // A Loading state fills the space under the title with a centred spinner. A Loaded state
        // unpacks its four fields into SolviRenStatusContent.
        when (state) {
            is Loading -> Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = Spacing.large),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }

            is Loaded -> SolviRenStatusContent(
                currentVariant = state.currentVariant,
                quotaStatus = state.quotaStatus,
                registeredLimit = state.registeredLimit,
                playLimit = state.playLimit,
                onResetArticleAllowance = onResetArticleAllowance,
            )
        }
    }
}

@Preview
@Composable
private fun SolviRenStatusDebugScreenPreview() {
    // Builds a fixed Loaded state for the preview, with no subscription, a NotApplicable status
    // and limits of 2 and 5. The subscription line therefore reads "None", and the reset button is
    // enabled.
    val state = Loaded(
        currentVariant = null,
        quotaStatus = NotApplicable,
        registeredLimit = 2,
        playLimit = 5,
    )
    LiskovTheme {
        SolviRenStatusDebugScreen(
            state = state,
            onResetArticleAllowance = {},
        )
    }
}

/**
 * Wires the screen to a SolviRenStatusViewModel inside a Scaffold. The top bar repeats the title
 * string, and onBack defaults to doing nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SolviRenStatusDebugScreenRoute(
    viewModel: SolviRenStatusViewModel,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
) {
    // collectAsState subscribes to the view model's state flow, and each new value recomposes the
    // screen with the latest state.
    val state by viewModel.state.collectAsState()

    // The Scaffold's inner padding is applied to the content column below, so the body starts
    // under the top app bar instead of behind it.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.free_article_access_status)) },
                navigationIcon = {
                    IconButton(onClick = { onBack() }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
                colors = TopAppBarDefaults.largeTopAppBarColors(
                    containerColor = LiskovTheme.colors.surface.background,
                    scrolledContainerColor = LiskovTheme.colors.surface.background,
                    navigationIconContentColor = LiskovTheme.colors.surface.content,
                    titleContentColor = LiskovTheme.colors.surface.content,
                    actionIconContentColor = LiskovTheme.colors.surface.content,
                ),
            )
        },
        containerColor = LiskovTheme.colors.surface.background,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The reset lambda calls the view model directly, so the pure screen composable never
            // holds a view model reference.
            SolviRenStatusDebugScreen(
                state = state,
                onResetArticleAllowance = { viewModel.resetArticleAllowance() },
            )
        }
    }
}
