/*
 * Renders themed icon toggle buttons in four styles, and every style follows the same three-step
 * path. A public entry point installs a style-specific ripple through LocalRippleConfiguration. A
 * private button function then builds the tint colours and a fixed-size IconToggleButton, and a
 * private content function centres the current icon inside two nested fixed-size boxes. Nothing
 * here holds state: the caller owns the checked value and must feed back the value passed to
 * onCheckedChange, or the button never changes. The styles differ only in which theme colour
 * tokens they read.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.theme.AppTheme

/**
 * Icon toggle buttons in the theme's styles. Each style provides its own ripple colour
 * and shows [checkedIcon] instead of the icon while checked.
 */
@OptIn(ExperimentalMaterial3Api::class)
object IconToggleButtons {

    /**
     * Accent style. The button is drawn from checked as given, and a tap calls onCheckedChange
     * with the opposite value. Both tint colours come from the same token, and checkedIcon
     * defaults to icon. So unless a distinct checkedIcon is passed, the two states look alike
     * apart from the container colours, which are left at the library defaults.
     */
    @Composable
    fun Accent(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        icon: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        checkedIcon: @Composable () -> Unit = icon,
        iconSize: Dp = AppTheme.dimen.iconButton.defaultIconSize,
    ) {
        // The ripple configuration is a composition local, so it reaches only composables called
        // inside this block. IconToggleButton reads it for its press indication, which is why the
        // button is built inside the lambda. RippleConfiguration is experimental API, hence the
        // opt-in on the object.
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleConfiguration(
                AppTheme.colors.ripple.accent
            )
        ) {
            // Every argument is forwarded by name, so a caller's iconSize and checkedIcon reach
            // the inner icon box unchanged.
            accentButton(
                checked = checked,
                onCheckedChange = onCheckedChange,
                icon = icon,
                modifier = modifier,
                enabled = enabled,
                checkedIcon = checkedIcon,
                iconSize = iconSize
            )
        }
    }

    /**
     * Inverse style, with the same contract as Accent. The ripple comes from ripple.inverseVariant
     * while the tint comes from content.inverse, so in this style the ripple and the icon use
     * differently named tokens.
     */
    @Composable
    fun Inverse(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        icon: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        checkedIcon: @Composable () -> Unit = icon,
        iconSize: Dp = AppTheme.dimen.iconButton.defaultIconSize,
    ) {
        // Scopes the inverseVariant ripple to the button built below; outside this block, whatever
        // ripple an ancestor provides still applies.
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleConfiguration(
                AppTheme.colors.ripple.inverseVariant
            )
        ) {
            // Must stay inside the provider lambda, or the button would take the ancestor's ripple
            // instead.
            inverseButton(
                checked = checked,
                onCheckedChange = onCheckedChange,
                icon = icon,
                modifier = modifier,
                enabled = enabled,
                checkedIcon = checkedIcon,
                iconSize = iconSize
            )
        }
    }

    /**
     * Primary style, with the same contract as Accent, using ripple.primary for the press
     * indication and content.primary for the tint.
     */
    @Composable
    fun Primary(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        icon: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        checkedIcon: @Composable () -> Unit = icon,
        iconSize: Dp = AppTheme.dimen.iconButton.defaultIconSize,
    ) {
        // Scopes the primary ripple to the button created inside this block.
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleConfiguration(
                AppTheme.colors.ripple.primary
            )
        ) {
            primaryButton(
                checked = checked,
                onCheckedChange = onCheckedChange,
                icon = icon,
                modifier = modifier,
                enabled = enabled,
                checkedIcon = checkedIcon,
                iconSize = iconSize
            )
        }
    }

    /**
     * Secondary style, with the same contract as Accent, using ripple.secondary and
     * content.secondary.
     */
    @Composable
    fun Secondary(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        icon: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        checkedIcon: @Composable () -> Unit = icon,
        iconSize: Dp = AppTheme.dimen.iconButton.defaultIconSize,
    ) {
        // Scopes the secondary ripple to the button created inside this block.
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleConfiguration(
                AppTheme.colors.ripple.secondary
            )
        ) {
            secondaryButton(
                checked = checked,
                onCheckedChange = onCheckedChange,
                icon = icon,
                modifier = modifier,
                enabled = enabled,
                checkedIcon = checkedIcon,
                iconSize = iconSize
            )
        }
    }

    /**
     * Builds the Accent-tinted IconToggleButton. It reads the theme colours on each recomposition
     * and hands the icon drawing to accentIconContent.
     */
    @Composable
    private fun accentButton(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        icon: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        checkedIcon: @Composable () -> Unit = icon,
        iconSize: Dp = AppTheme.dimen.iconButton.defaultIconSize,
    ) {
        // Both values hold content.accent, so the tint is the same whether checked or not; only
        // the icon swap in accentIconContent can mark the checked state.
        val contentColor = AppTheme.colors.content.accent
        val checkedContentColor = AppTheme.colors.content.accent

        // Overrides only the two content colours; the container colours and disabled colours keep
        // the defaults of iconToggleButtonColors.
        val colors = IconButtonDefaults
            .iconToggleButtonColors(
                contentColor = contentColor,
                checkedContentColor = checkedContentColor
            )

        // buttonSize is appended after the caller's modifier, so anything the caller adds, such as
        // padding, is applied outside the fixed button size.
        IconToggleButton(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = colors,
            modifier = modifier
                .size(AppTheme.dimen.iconButton.buttonSize),
            enabled = enabled,
            content = {
                accentIconContent(
                    checked = checked,
                    icon = icon,
                    checkedIcon = checkedIcon,
                    iconSize = iconSize
                )
            }
        )
    }

    /**
     * Inverse counterpart of accentButton. It tints with content.inverse in both states and draws
     * through inverseIconContent.
     */
    @Composable
    private fun inverseButton(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        icon: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        checkedIcon: @Composable () -> Unit = icon,
        iconSize: Dp = AppTheme.dimen.iconButton.defaultIconSize,
    ) {
        // As in accentButton, both states share one token, so checking changes no tint.
        val contentColor = AppTheme.colors.content.inverse
        val checkedContentColor = AppTheme.colors.content.inverse

        val colors = IconButtonDefaults
            .iconToggleButtonColors(
                contentColor = contentColor,
                checkedContentColor = checkedContentColor
            )

        // IconToggleButton provides the chosen tint as LocalContentColor to its content, so icons
        // that read it are drawn in content.inverse.
        IconToggleButton(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = colors,
            modifier = modifier
                .size(AppTheme.dimen.iconButton.buttonSize),
            enabled = enabled,
            content = {
                inverseIconContent(
                    checked = checked,
                    icon = icon,
                    checkedIcon = checkedIcon,
                    iconSize = iconSize
                )
            }
        )
    }

    /**
     * Primary counterpart of accentButton. It tints with content.primary in both states and draws
     * through primaryIconContent.
     */
    @Composable
    private fun primaryButton(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        icon: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        checkedIcon: @Composable () -> Unit = icon,
        iconSize: Dp = AppTheme.dimen.iconButton.defaultIconSize,
    ) {
        // Both states share content.primary, so the tint does not change on check.
        val contentColor = AppTheme.colors.content.primary
        val checkedContentColor = AppTheme.colors.content.primary

        val colors = IconButtonDefaults
            .iconToggleButtonColors(
                contentColor = contentColor,
                checkedContentColor = checkedContentColor
            )

        IconToggleButton(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = colors,
            modifier = modifier
                .size(AppTheme.dimen.iconButton.buttonSize),
            enabled = enabled,
            content = {
                primaryIconContent(
                    checked = checked,
                    icon = icon,
                    checkedIcon = checkedIcon,
                    iconSize = iconSize
                )
            }
        )
    }

    /**
     * Secondary counterpart of accentButton. It tints with content.secondary in both states and
     * draws through secondaryIconContent.
     */
    @Composable
    private fun secondaryButton(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        icon: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        checkedIcon: @Composable () -> Unit = icon,
        iconSize: Dp = AppTheme.dimen.iconButton.defaultIconSize,
    ) {
        // Both states share content.secondary, so the tint does not change on check.
        val contentColor = AppTheme.colors.content.secondary
        val checkedContentColor = AppTheme.colors.content.secondary

        val colors = IconButtonDefaults
            .iconToggleButtonColors(
                contentColor = contentColor,
                checkedContentColor = checkedContentColor
            )

        IconToggleButton(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = colors,
            modifier = modifier
                .size(AppTheme.dimen.iconButton.buttonSize),
            enabled = enabled,
            content = {
                secondaryIconContent(
                    checked = checked,
                    icon = icon,
                    checkedIcon = checkedIcon,
                    iconSize = iconSize
                )
            }
        )
    }

    /**
     * The outer box has the fixed iconContainerSize and the inner box the caller's iconSize. The
     * inner size is measured within the outer box's constraints, so an iconSize larger than the
     * container is clamped to it. For example, with a 24 dp container, an iconSize of 32 dp gives
     * a 24 dp icon box, while 18 dp leaves 3 dp on every side. checkedIcon and icon are called in
     * separate if branches, so anything an icon remembers is dropped when checked flips, even when
     * both are the same lambda.
     */
    @Composable
    private fun accentIconContent(
        checked: Boolean,
        icon: @Composable () -> Unit,
        checkedIcon: @Composable () -> Unit,
        iconSize: Dp,
    ) {
        // Fixed-size container with the icon centred at the requested size inside it
        Box(
            modifier = Modifier
                .size(AppTheme.dimen.iconButton.iconContainerSize),
            contentAlignment = Alignment.Center,
            content = {
                Box(
                    modifier = Modifier
                        .size(iconSize),
                    contentAlignment = Alignment.Center,
                    content = {
                        if (checked) checkedIcon() else icon()
                    }
                )

            }
        )
    }

    /**
     * Same layout and clamping as accentIconContent; the Inverse colour reaches the icon only
     * through the content colour set by inverseButton.
     */
    @Composable
    private fun inverseIconContent(
        checked: Boolean,
        icon: @Composable () -> Unit,
        checkedIcon: @Composable () -> Unit,
        iconSize: Dp,
    ) {
        // The container keeps the button's inner layout the same size whatever iconSize is, as
        // long as iconSize does not exceed it.
        Box(
            modifier = Modifier
                .size(AppTheme.dimen.iconButton.iconContainerSize),
            contentAlignment = Alignment.Center,
            content = {
                Box(
                    modifier = Modifier
                        .size(iconSize),
                    contentAlignment = Alignment.Center,
                    content = {
                        if (checked) checkedIcon() else icon()
                    }
                )

            }
        )
    }

    /**
     * Same layout and clamping as accentIconContent, used by primaryButton.
     */
    @Composable
    private fun primaryIconContent(
        checked: Boolean,
        icon: @Composable () -> Unit,
        checkedIcon: @Composable () -> Unit,
        iconSize: Dp,
    ) {
        // The inner box is centred, so a smaller iconSize leaves equal space on each side within
        // iconContainerSize.
        Box(
            modifier = Modifier
                .size(AppTheme.dimen.iconButton.iconContainerSize),
            contentAlignment = Alignment.Center,
            content = {
                Box(
                    modifier = Modifier
                        .size(iconSize),
                    contentAlignment = Alignment.Center,
                    content = {
                        if (checked) checkedIcon() else icon()
                    }
                )

            }
        )
    }

    /**
     * Same layout and clamping as accentIconContent, used by secondaryButton.
     */
    @Composable
    private fun secondaryIconContent(
        checked: Boolean,
        icon: @Composable () -> Unit,
        checkedIcon: @Composable () -> Unit,
        iconSize: Dp,
    ) {
        // Only one of the two icon lambdas is composed at a time, chosen by checked.
        Box(
            modifier = Modifier
                .size(AppTheme.dimen.iconButton.iconContainerSize),
            contentAlignment = Alignment.Center,
            content = {
                Box(
                    modifier = Modifier
                        .size(iconSize),
                    contentAlignment = Alignment.Center,
                    content = {
                        if (checked) checkedIcon() else icon()
                    }
                )

            }
        )
    }

}
