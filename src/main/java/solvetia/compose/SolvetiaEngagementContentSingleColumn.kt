/*
 * Lays out a registration wall in a single column. The upper area scrolls and holds an
 * illustration and the shared engagement content. The footer below it stays fixed and holds a
 * divider, an optional allowance explainer and the register button. The window size class, read
 * from the current configuration, picks a content styler whose maximum width caps both areas, so
 * on wide screens the content stays in a centered, narrow column. The free-article state only
 * decides the footer text. Every user action goes through the single onAction callback.
 */
package solvetia.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.compose4.SecondaryButton
import app.ui.text2.LiskovText
import app.ui.text.BodyTextRole
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.ui.theme.computeWindowSizeClass
import app.viewmodel.AllowanceDisabled
import app.viewmodel.AllowanceEnabled
import app.viewmodel.SolviRenAccessUiState
import app.viewmodel.SolvetiaEngagementUiAction
import app.ui.theme.dimensFor
import com.priraro.lamarr.R

@Composable
fun SolvetiaEngagementContentSingleColumn(
    solviRenAccessUiState: SolviRenAccessUiState,
    modifier: Modifier = Modifier,
    freeTrial: Boolean = false,
    onAction: (SolvetiaEngagementUiAction) -> Unit,
) {
    // This is derived from LocalConfiguration, so a rotation or resize recomposes with a new size
    // class and a new width cap.
    val windowSizeClass = computeWindowSizeClass(LocalConfiguration.current)
    val contentStyler = dimensFor(windowSizeClass).content
    // It is remembered here so the scroll offset of the upper area survives recomposition.
    val state = rememberScrollState()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f, fill = true) gives this area all the height left after the unweighted footer
        // is measured, which keeps the footer pinned to the bottom.
        Column(
            modifier = modifier
                .weight(1f, fill = true)
                .widthIn(max = contentStyler.maxWidth)
                .padding(AppDimens.contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // fill = false lets the scrolling column shrink to its content when the content is
            // short, while never growing past the space the parent's weight allows. On Compact
            // width it sizes to its content; otherwise it takes exactly the styler's maximum
            // width.
            Column(
                modifier = Modifier
                    .then(
                        if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) Modifier else Modifier.width(
                            contentStyler.maxWidth,
                        ),
                    )
                    .weight(1f, fill = false)
                    .verticalScroll(state),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The image is decorative, so contentDescription is null and accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.img_reg_wall),
                    modifier = Modifier.padding(vertical = AppDimens.verticalSpacing),
                    contentDescription = null,
                )
                SolvetiaEngagementContent(freeTrial = freeTrial, onAction = onAction)
            }
        }
        // This column has no weight, so it is measured at its natural height and stays visible
        // however far the upper area scrolls.
        Column(
            modifier = Modifier
                .widthIn(max = contentStyler.maxWidth)
                .padding(
                    start = AppDimens.contentPadding,
                    end = AppDimens.contentPadding,
                    bottom = AppDimens.bottomSpacing,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HorizontalDivider(
                thickness = AppTheme.dimen.common.dividerThickness,
                color = AppTheme.colors.base.divider,
            )
            Column {
                // With AllowanceEnabled the footer shows an explainer line above the button. With
                // AllowanceDisabled a spacer of bottomSpacing is used instead, so the button does
                // not sit directly under the divider.
                when (solviRenAccessUiState) {
                    is AllowanceEnabled -> {
                        // The allowance limit is turned into text by getFreeArticlesText and
                        // passed as the format argument of the register promo string. For example,
                        // AllowanceEnabled(5) passes 5 to that helper.
                        val explainer = stringResource(
                            id = R.string.solvetia_engagement_promo_register,
                            getFreeArticlesText(solviRenAccessUiState.solviRenAllowanceLimit),
                        )
                        Row(
                            modifier = Modifier.padding(vertical = AppDimens.verticalSpacing),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            LiskovText(
                                AnnotatedString(explainer),
                                BodyTextRole.Default,
                                modifier = Modifier.padding(top = AppDimens.textTopPadding),
                                style = AppTypography.primarySerifOsf.regular,
                                color = AppTheme.colors.base.content,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }

                    is AllowanceDisabled -> {
                        Spacer(Modifier.height(AppDimens.bottomSpacing))
                    }
                }
                // The button sits after the when block, so it appears in both allowance states and
                // always emits SolvetiaEngagementUiAction.Register.
                SecondaryButton(
                    onClick = { onAction(SolvetiaEngagementUiAction.Register) },
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        LiskovText(
                            text = AnnotatedString(stringResource(id = R.string.common_action_solvetia_engagement_register)),
                            style = AppTypography.primarySansLf.style.copy(
                                textAlign = TextAlign.Center,
                            ),
                            textAlign = TextAlign.Center,
                        )
                    },
                )
            }
        }
    }
}

@Composable
@Preview
private fun SolvetiaEngagementContentSingleColumnPreview() {
    LiskovTheme {
        // AllowanceEnabled(5) makes the explainer branch render. onAction is an empty trailing
        // lambda, and freeTrial keeps its default of false.
        SolvetiaEngagementContentSingleColumn(
            solviRenAccessUiState = AllowanceEnabled(5),
        ) {
        }
    }
}
