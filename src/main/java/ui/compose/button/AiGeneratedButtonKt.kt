/*
 * Renders a small text badge, in two forms: one wrapped in a tooltip with a title, a body and a
 * call-to-action, and one plain. In AiGeneratedButton, a single tooltip state drives both the
 * tooltip and the badge row. Tapping the row opens the tooltip, and the trailing icon reads the
 * same state to switch its image. Both badges show their text through a scalable text fed the
 * caller's TextScale, with the same style copy and badge colour.
 */
package ui.compose.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.x_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import app.ui.badge.LiskovBadge
import com.priraro.lamarr.R
import helpicons.helpOutlineIcon
import icons.infoIcon
import kotlinx.coroutines.launch
import lineheight.LineHeightOptions
import lineheight.LineHeightStyle
import app.lambdas2.Icon
import material.rememberTooltipState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import resources.stringResource
import app.ui.liskov.LiskovScalableText
import app.textscale.TextScale
import semantics.Role
import androidx.compose.ui.text.AnnotatedString
import text.PlatformStyle
import textstyles.CreateTypes
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import tooltip.LiskovTooltip
import tooltip.TooltipHandler
import tooltip.TooltipText

@Composable
fun AiGeneratedButton(badgeText: String, learnMoreClick: () -> Unit, textScale: TextScale, modifier: Modifier = Modifier) {
    // This one state object goes to LiskovTooltip and is also read by the badge icon, so the icon
    // always reflects whether the tooltip is showing.
    val tooltipState = rememberTooltipState(isPersistent = true)
    // The scope is remembered across recompositions and tied to this composable's place in the
    // composition, so coroutines launched from clicks are cancelled when it leaves.
    val scope = rememberCoroutineScope()
    val spacing = AppTheme.dimen.base.spacing.tooltipOffset
    // Title, body and call-to-action text are resolved from resources on every composition;
    // learnMoreClick runs when the call-to-action is tapped.
    val body = stringResource(R.string.ai_narrated_tooltip_body)
    val title = stringResource(R.string.ai_narrated_tooltip_title)
    val tooltipText = TooltipText(title, body)
    LiskovTooltip(
        handler = TooltipHandler(tooltipText, ctaText = stringResource(R.string.ai_narrated_tooltip_cta), onCtaClick = learnMoreClick),
        modifier = modifier,
        verticalOffset = spacing,
        0L,
        state = tooltipState,
        badge = {
            LiskovBadge({
                // Tapping the badge opens the tooltip
                Row(
                    modifier = Modifier.clickable(role = Role(0)) {
                        // show() is called from a click callback, which runs outside composition,
                        // so it is launched as a coroutine in the remembered scope.
                        scope.launch {
                            tooltipState.show()
                        }
                    },
                    horizontalArrangement = x_2.f,
                    verticalAlignment = Alignment.rowAlignment,
                ) {
                    // Padding is only at the start, because the icon that follows supplies its own
                    // padding on the other side.
                    LiskovScalableText(
                        text = AnnotatedString(badgeText),
                        textStyle = CreateTypes.BodyTextMedium,
                        liveUpdatesScale = textScale,
                        modifier = Modifier.padding(start = AppTheme.dimen.base.spacing.spacing08),
                        AppTypography.primarySansSc.small.copy(
                            platformStyle = PlatformStyle(),
                            lineHeightStyle = LineHeightStyle(0, LineHeightOptions.trim, 0),
                        ),
                        color = AppTheme.colors.text.badge,
                    )
                    // The image is chosen on each recomposition: info while the tooltip is
                    // visible, help-outline otherwise. The null content description leaves the
                    // icon unannounced on its own.
                    Icon(
                        imageVector = if (tooltipState.isVisible) infoIcon() else helpOutlineIcon(),
                        contentDescription = null,
                        modifier = Modifier.padding(AppTheme.dimen.base.spacing.spacing08).size(AppTheme.dimen.base.icon16),
                        tint = AppTheme.colors.icon.tint,
                    )
                }
            }, Modifier, false)
        }
    )
}

@Composable
fun AiNarratedBadge(badgeText: String, textScale: TextScale, modifier: Modifier = Modifier) {
    // Same text setup as the tooltip badge, but with no click handling or icon, and the text is
    // padded on both axes.
    LiskovBadge({
        LiskovScalableText(
            text = AnnotatedString(badgeText),
            textStyle = CreateTypes.BodyTextMedium,
            liveUpdatesScale = textScale,
            modifier = Modifier.padding(AppTheme.dimen.base.spacing.spacing08, AppTheme.dimen.base.spacing.spacing08),
            AppTypography.primarySansSc.small.copy(
                platformStyle = PlatformStyle(),
                lineHeightStyle = LineHeightStyle(0, LineHeightOptions.trim, 0),
            ),
            color = AppTheme.colors.text.badge,
        )
    }, modifier, false)
}
