/*
 * Builds the single-column engagement screen in Compose. An outer centered column stacks two
 * regions. The upper region takes the caller's modifier and the leftover height, and an inner
 * column scrolls the image and SolvetiaEngagementContent. The lower region stays outside the
 * scroll and holds a divider, a promo line or a spacer chosen by the subtype of
 * SolviRenAccessUiState, and the secondary button that reports through onAction. Both regions cap
 * their width with one maxContentWidth, which is derived from the current window size class.
 */
package solvetia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

import com.bumptech.glide.d_2
import com.priraro.lamarr.R

import app.viewmodel.SolviRenAccessUiState
import app.solvetia.SolvetiaAction
import solvetia.WithFreeArticles
import solvetia.WithoutFreeArticles

import app.ui.theme.AppDimens
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import theme.windowSizeClassOf

import app.compose4.SecondaryButton
import app.ui.text2.LiskovText
import typography.TextVariant

import spacing.VerticalSpacer

/**
 * Single-column solvetia layout: a scrollable image and engagement content above a fixed footer
 * holding the free-article promo and the secondary button. enabled is passed unchanged to
 * SolvetiaEngagementContent.
 */
@Composable
fun SolvetiaEngagementContentSingleColumn(
    solviRenAccessUiState: SolviRenAccessUiState,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onAction: (SolvetiaAction) -> Unit
) {
    // LocalConfiguration is read during composition, so a configuration change recomposes this
    // screen with a freshly computed size class.
    val windowSizeClass = windowSizeClassOf(LocalConfiguration.current)
    // These layout dimensions supply maxContentWidth for both regions and for the scrolling
    // column, which keeps their edges aligned.
    val layoutDimens = d_2.t(windowSizeClass).layout
    // The scroll state is remembered, so the scroll position survives recomposition. Only the
    // inner column uses it.
    val scrollState = rememberScrollState()
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The caller's modifier lands on the upper region, not on the outer column, so it never
        // affects the footer. weight(1f) gives this region whatever height the footer leaves.
        Column(
            modifier = modifier
                .weight(1f)
                .widthIn(max = layoutDimens.maxContentWidth())
                .padding(AppDimens.contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f, fill = false) lets this column shrink to short content, but it can grow
            // no taller than the space left. That bounded height is what gives verticalScroll
            // something to scroll within.
            Column(
                modifier = Modifier
                    // Wider windows pin the scrolling content to the maximum content width
                    .then(if (windowSizeClass.widthClass == 0) Modifier else Modifier.width(layoutDimens.maxContentWidth()))
                    .weight(1f, fill = false)
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription leaves the image out of accessibility announcements.
                Image(
                    painter = painterResource(R.drawable.img_reg_wall),
                    contentDescription = null,
                    modifier = Modifier.padding(vertical = AppDimens.verticalPadding)
                )
                SolvetiaEngagementContent(enabled = enabled, onAction = onAction)
            }
        }
        Column(
            modifier = Modifier
                .widthIn(max = layoutDimens.maxContentWidth())
                .padding(start = AppDimens.contentPadding, end = AppDimens.contentPadding, bottom = AppDimens.bottomPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HorizontalDivider(
                thickness = AppTheme.dimen.base.dividerThickness,
                color = AppTheme.colors.semantic.divider
            )
            Column {
                // Any state that matches neither branch draws neither the promo nor the spacer, so
                // the button then sits directly under the divider.
                when (solviRenAccessUiState) {
                    is WithFreeArticles -> {
                        Row(
                            modifier = Modifier.padding(vertical = AppDimens.verticalPadding),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The promo string is formatted with the text from getFreeArticlesText
                            // as its argument. It is then wrapped in an AnnotatedString that
                            // carries no extra styling spans.
                            LiskovText(
                                AnnotatedString(
                                    stringResource(
                                        R.string.solvetia_engagement_promo_register,
                                        getFreeArticlesText(solviRenAccessUiState.freeArticles)
                                    )
                                ),
                                TextVariant.Standard,
                                Modifier.padding(top = AppDimens.textTopPadding),
                                AppTypography.primarySerifOsf.style,
                                AppTheme.colors.semantic.textPrimary,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    is WithoutFreeArticles -> VerticalSpacer(Modifier, AppDimens.bottomPadding)
                }
                // The button is drawn for every access state. A click always sends
                // SecondaryButtonClicked.
                SecondaryButton(
                    onClick = { onAction(SolvetiaAction.SecondaryButtonClicked) },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    SolvetiaEngagementContentSingleColumnLambdas.buttonContentLambda()
                }
            }
        }
    }
}

/**
 * Renders the preview content held in SolvetiaEngagementContentSingleColumnLambdas inside
 * LiskovTheme.
 */
@Composable
private fun SolvetiaEngagementContentSingleColumnPreview() {
    LiskovTheme {
        SolvetiaEngagementContentSingleColumnLambdas.previewLambda()
    }
}
