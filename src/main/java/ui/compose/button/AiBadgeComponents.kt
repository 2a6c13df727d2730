/*
 * Draws two small AI badges that share one label style: an interactive one whose tap opens a
 * persistent tooltip with a call-to-action, and a static one with text only. In the interactive
 * badge, a remembered tooltip state and coroutine scope link the tap to the tooltip, and the same
 * state decides which icon is drawn. Both badges scale their text with the caller's TextScale.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package ui.compose.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import app.ui.badge.LiskovBadge
import com.priraro.lamarr.R
import kotlinx.coroutines.launch
import app.ui.text2.LiskovScalableText
import app.textscale.TextScale
import textsize.ScalableTextSize
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import tooltip.LiskovTooltip
import tooltip.TooltipHandler
import tooltip.TooltipText

/**
 * learnMoreClick is handed to the tooltip as its action. It is not attached to the badge tap.
 */
@Composable
fun AiGeneratedButton(
    badgeText: String,
    learnMoreClick: () -> Unit,
    textScale: TextScale,
    modifier: Modifier = Modifier,
) {
    // isPersistent keeps the tooltip open until it is dismissed rather than timing out, which
    // leaves time to reach the call-to-action. Remembering keeps the same state across
    // recompositions.
    val tooltipState = rememberTooltipState(isPersistent = true)
    // show() suspends, so the click handler has to launch it in a scope tied to this composition.
    val scope = rememberCoroutineScope()

    // Title and body are read from string resources on each composition, so they follow the
    // current locale.
    val tooltipText = TooltipText(
        body = stringResource(R.string.ai_narrated_tooltip_body),
        title = stringResource(R.string.ai_narrated_tooltip_title)
    )

    // The badge gets no extra offset and sits the theme gap away from the tooltip. The caller's
    // modifier goes to the whole tooltip component, not to the badge.
    LiskovTooltip(
        tooltipHandler = TooltipHandler(
            tooltipText = tooltipText,
            ctaText = stringResource(R.string.ai_narrated_tooltip_cta),
            onActionClick = learnMoreClick,
        ),
        modifier = modifier,
        offset = AppTheme.dimen.base.spacing.gap,
        tooltipState = tooltipState,
        content = {
            LiskovBadge(
                badgeContent = {
                    // Tapping the badge opens the tooltip.
                    Row(
                        modifier = Modifier.clickable(role = Role.Button) { scope.launch { tooltipState.show() } },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only start padding is set here, because the icon's own padding supplies
                        // the space after the text.
                        LiskovScalableText(
                            text = AnnotatedString(badgeText),
                            typeScale = ScalableTextSize.badge,
                            textScale = textScale,
                            modifier = Modifier.padding(start = AppTheme.dimen.base.spacing.padding),
                            typeStyle =
                                AppTypography.primarySansSc.label.copy(
                                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                                    lineHeightStyle = LineHeightStyle(
                                        alignment = LineHeightStyle.Alignment.Center,
                                        trim = LineHeightStyle.Trim.None
                                    )
                                ),
                            color = AppTheme.colors.text.badge,
                        )
                        // The icon reads tooltipState.isVisible, so it switches between the two
                        // glyphs as the tooltip opens and closes. A null description leaves the
                        // text as the row's only label.
                        Icon(
                            if (tooltipState.isVisible) Icons.Filled.Info else Icons.AutoMirrored.Outlined.HelpOutline,
                            contentDescription = null,
                            modifier = Modifier.padding(AppTheme.dimen.base.spacing.padding).size(AppTheme.dimen.base.iconSize),
                            tint = AppTheme.colors.icon.primary,
                        )
                    }
                },
                showBackgroundAndBorder = false
            )
        }
    )
}

/**
 * Static counterpart of AiGeneratedButton, with the same text style and colour but no click
 * handling, icon or tooltip.
 */
@Composable
fun AiNarratedBadge(
    badgeText: String,
    textScale: TextScale,
    modifier: Modifier = Modifier
) {
    // Padding on both axes replaces the start-only padding and icon padding of the interactive
    // badge, and here the caller's modifier goes to the badge itself.
    LiskovBadge(
        badgeContent = {
            LiskovScalableText(
                text = AnnotatedString(badgeText),
                typeScale = ScalableTextSize.badge,
                textScale = textScale,
                modifier = Modifier.padding(
                    horizontal = AppTheme.dimen.base.spacing.padding,
                    vertical = AppTheme.dimen.base.spacing.padding
                ),
                typeStyle =
                    AppTypography.primarySansSc.label.copy(
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.None
                        )
                    ),
                color = AppTheme.colors.text.badge,
            )
        },
        modifier = modifier,
        showBackgroundAndBorder = false
    )
}
