/*
 * Renders a debug view of the free-article allowance: the route collects the view model's UI state
 * and passes it to the screen, which shows a spinner while loading and otherwise the content. The
 * content shows the subscription platform, the article status, both tier limits and a Reset
 * button. It also shows a note when more articles have been read than the active tier allows.
 * Reset calls flow from the button up to the view model's handler, and the screen itself holds no
 * state.
 */
package ds0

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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CircularProgressIndicator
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
import com.priraro.lamarr.R
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import androidx.compose.ui.text.font.FontWeight
import app.solviren.ArticleCount
import app.solviren.FeatureDisabled
import app.solviren.NotApplicable
import app.solviren.QuotaStatus
import app.solviren.ui.CheckStatus
import app.solviren.ui.LoadedState
import app.solviren.ui.Loading
import app.solviren.ui.SolviRenAccessState
import app.solviren.ui.SolviRenAccessViewModel
import app.ui.typography.LabelTextStyle
import app.ui.typography.ValueTextStyle
import feed.FeedPlatform
import app.ui.text2.LiskovText

/**
 * Stateless screen whose body depends only on the state's runtime type, so the same title is shown
 * above either a spinner or the status details.
 */
@Composable
internal fun SolviRenStatusDebugScreen(
    state: SolviRenAccessState,
    modifier: Modifier = Modifier,
    onResetArticleAllowance: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.palette.background, RectangleShape)
            .padding(AppDimens.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LiskovText(
            text = AnnotatedString(stringResource(R.string.free_article_access_status)),
            style = LabelTextStyle,
            color = AppTheme.colors.palette.onBackground,
            fontWeight = FontWeight.Bold,
        )

        // Loading fills the remaining space with a centered spinner, and a LoadedState
        // passes its four fields and the reset callback straight through to the content.
        when (state) {
            Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = AppDimens.sectionSpacing),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }
            is LoadedState -> {
                SolviRenStatusContent(
                    platform = state.subscriptionType,
                    status = state.status,
                    registeredLimit = state.registeredLimit,
                    playLimit = state.playLimit,
                    onResetArticleAllowance = onResetArticleAllowance,
                )
            }
        }
    }
}

/**
 * The limits are plain integers shown as given, and the platform decides which of them the
 * over-limit check compares against.
 */
@Composable
internal fun SolviRenStatusContent(
    platform: FeedPlatform?,
    status: QuotaStatus,
    registeredLimit: Int,
    playLimit: Int,
    onResetArticleAllowance: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(top = AppDimens.sectionSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null platform is shown as "None" rather than an empty label.
        LiskovText(
            text = buildAnnotatedString { append("Subscription: ${platform?.title ?: "None"}") },
            style = ValueTextStyle,
            modifier = Modifier.padding(top = AppDimens.sectionSpacing),
            color = AppTheme.colors.palette.onBackground,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        LiskovText(
            text = buildAnnotatedString { append("Status: ${status.describe()}") },
            style = ValueTextStyle,
            modifier = Modifier.padding(top = AppDimens.contentPadding),
            color = AppTheme.colors.palette.onBackground,
            textAlign = TextAlign.Center,
        )

        // Articles read beyond the limit of the user's current tier
        if (
            status is ArticleCount &&
            status.limit - status.remaining >
            if (platform == FeedPlatform.B2C_PLAY) playLimit else registeredLimit
        ) {
            // Read count is limit minus remaining. For example, limit 5 and remaining 1
            // gives 4 read, which exceeds a registered limit of 2 and shows this note. With
            // platform B2C_PLAY and a play limit of 5, the same 4 does not exceed the limit and
            // the note stays hidden. Statuses that are not an ArticleCount never show it.
            LiskovText(
                text = buildAnnotatedString {
                    append(
                        "Read count exceeds the current tier's allowance, likely because " +
                            "the user consumed articles under a higher tier (e.g. Play) that " +
                            "has since been reduced. Carries over until next monthly reset."
                    )
                },
                style = ValueTextStyle,
                modifier = Modifier.padding(top = AppDimens.contentPadding),
                color = AppTheme.colors.palette.onBackground,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }

        LiskovText(
            text = buildAnnotatedString { append("Registered limit: $registeredLimit") },
            style = ValueTextStyle,
            modifier = Modifier.padding(top = AppDimens.sectionSpacing),
            color = AppTheme.colors.palette.onBackground,
            textAlign = TextAlign.Center,
        )

        LiskovText(
            text = buildAnnotatedString { append("Play limit: $playLimit") },
            style = ValueTextStyle,
            modifier = Modifier.padding(top = AppDimens.contentPadding),
            color = AppTheme.colors.palette.onBackground,
            textAlign = TextAlign.Center,
        )

        Row(
            modifier = Modifier.padding(top = AppDimens.sectionSpacing),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The button is disabled only when the status equals FeatureDisabled. Every other
            // status, including NotApplicable, leaves it clickable.
            Button(
                onClick = onResetArticleAllowance,
                enabled = status != FeatureDisabled,
            ) {
                Text(text = "Reset")
            }
        }
    }
}

/**
 * Preview with a null platform and NotApplicable status, so it shows "None", hides the over-limit
 * note because NotApplicable is not an ArticleCount, and keeps Reset enabled.
 */
@Composable
private fun SolviRenStatusDebugScreenPreview() {
    val state = LoadedState(
        subscriptionType = null,
        status = NotApplicable,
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
 * Entry point that wires the view model into the screen and wraps it in a Scaffold whose top bar
 * and container use the theme background.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SolviRenStatusDebugScreenRoute(
    viewModel: SolviRenAccessViewModel,
    modifier: Modifier = Modifier,
    onResetArticleAllowance: () -> Unit = {},
) {
    // collectAsState with no initial value reads the StateFlow's current value first, and each new
    // emission recomposes the screen with the latest state.
    val state by viewModel.state.collectAsState()
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(
                        onClick = { onResetArticleAllowance() },
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
                colors = TopAppBarDefaults.largeTopAppBarColors(
                    AppTheme.colors.palette.background,
                    AppTheme.colors.palette.background,
                    AppTheme.colors.palette.onBackground,
                    AppTheme.colors.palette.onBackground,
                    AppTheme.colors.palette.onBackground,
                ),
            )
        },
        containerColor = AppTheme.colors.palette.background,
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The Reset button here asks the view model to reset and re-check the allowance,
            // independent of the route's own onResetArticleAllowance parameter, which only the top
            // bar's icon uses.
            SolviRenStatusDebugScreen(
                state = state,
                onResetArticleAllowance = { viewModel.dispatchAction(CheckStatus) },
            )
        }
    }
}
