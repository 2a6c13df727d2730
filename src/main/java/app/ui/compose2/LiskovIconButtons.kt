/*
 * Supplies four themed Material 3 icon button variants that share one layout: a ripple color
 * provided through LocalRippleConfiguration, an IconButton sized from the theme or the caller, and
 * two nested centered boxes around the caller's icon content. The outer box is the icon container
 * and the inner box holds the icon at the requested size. Variants differ only in which AppTheme
 * colors feed the ripple and the content, and in which of these a caller may override. Theme
 * values are read during composition, so the buttons follow whichever AppTheme is current.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.ui.theme.AppTheme

/**
 * LocalRippleConfiguration and RippleConfiguration are experimental Material 3 API, so every
 * function here needs this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
object LiskovIconButtons {

    @Composable
    fun Primary(
        icon: @Composable () -> Unit,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        size: Dp = AppTheme.dimen.iconButton.iconSize,
        color: Color = AppTheme.colors.iconButtonRipple.primary
    ) {
        // Here `color` sets only the ripple; the content color always comes from the theme's
        // primary icon button color.
        CompositionLocalProvider(LocalRippleConfiguration provides RippleConfiguration(color = color)) {
            IconButton(
                onClick = onClick,
                modifier = modifier.size(AppTheme.dimen.iconButton.buttonSize),
                enabled = enabled,
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = AppTheme.colors.iconButton.primary,
                    disabledContentColor = AppTheme.colors.iconButton.disabled
                )
            ) {
                // The container is a fixed theme size. Modifier.size is clamped to incoming
                // constraints, so an icon `size` larger than the container is drawn at the
                // container size.
                Box(
                    modifier = Modifier.size(AppTheme.dimen.iconButton.containerSize),
                    contentAlignment = Alignment.Center
                ) {
                    Box(modifier = Modifier.size(size), contentAlignment = Alignment.Center) {
                        icon()
                    }
                }
            }
        }
    }

    /**
     * Unlike Primary, `color` here is the content color, the ripple is fixed to the theme's
     * secondary ripple, and `innerSize` sets the button's own size.
     */
    @Composable
    fun Secondary(
        icon: @Composable () -> Unit,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        size: Dp = AppTheme.dimen.iconButton.iconSize,
        innerSize: Dp = AppTheme.dimen.iconButton.buttonSize,
        color: Color = AppTheme.colors.iconButton.secondary
    ) {
        // The icon container never grows beyond the button itself
        val containerSize = minOf(AppTheme.dimen.iconButton.containerSize, innerSize)
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleConfiguration(color = AppTheme.colors.iconButtonRipple.secondary)
        ) {
            IconButton(
                onClick = onClick,
                modifier = modifier.size(innerSize),
                enabled = enabled,
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = color,
                    disabledContentColor = AppTheme.colors.iconButton.disabled
                )
            ) {
                // Suppose the theme container is 40dp and the caller passes an innerSize of 32dp:
                // the container becomes 32dp. An icon of default size then centers within that
                // 32dp container.
                Box(modifier = Modifier.size(containerSize), contentAlignment = Alignment.Center) {
                    Box(modifier = Modifier.size(size), contentAlignment = Alignment.Center) {
                        icon()
                    }
                }
            }
        }
    }

    /**
     * Ripple and content colors both come from the theme's accent entries, and only the icon size
     * can be overridden.
     */
    @Composable
    fun Accent(
        icon: @Composable () -> Unit,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        size: Dp = AppTheme.dimen.iconButton.iconSize
    ) {
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleConfiguration(color = AppTheme.colors.iconButtonRipple.accent)
        ) {
            IconButton(
                onClick = onClick,
                modifier = modifier.size(AppTheme.dimen.iconButton.buttonSize),
                enabled = enabled,
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = AppTheme.colors.iconButton.accent,
                    disabledContentColor = AppTheme.colors.iconButton.disabled
                )
            ) {
                Box(
                    modifier = Modifier.size(AppTheme.dimen.iconButton.containerSize),
                    contentAlignment = Alignment.Center
                ) {
                    Box(modifier = Modifier.size(size), contentAlignment = Alignment.Center) {
                        icon()
                    }
                }
            }
        }
    }

    @Composable
    fun Inverse(
        icon: @Composable () -> Unit,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        size: Dp = AppTheme.dimen.iconButton.iconSize
    ) {
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleConfiguration(color = AppTheme.colors.iconButtonRipple.inverse)
        ) {
            // No disabledContentColor is passed, so when disabled this variant uses the
            // IconButtonDefaults fallback instead of the theme's disabled color that the other
            // variants use.
            IconButton(
                onClick = onClick,
                modifier = modifier.size(AppTheme.dimen.iconButton.buttonSize),
                enabled = enabled,
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = AppTheme.colors.iconButton.inverse
                )
            ) {
                Box(
                    modifier = Modifier.size(AppTheme.dimen.iconButton.containerSize),
                    contentAlignment = Alignment.Center
                ) {
                    Box(modifier = Modifier.size(size), contentAlignment = Alignment.Center) {
                        icon()
                    }
                }
            }
        }
    }
}
