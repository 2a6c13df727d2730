/*
 * Draws the home screen's top app bar as a Material3 TopAppBar whose title slot holds a custom
 * Layout. That layout has a menu button, a logo that differs for pro users, and at most one
 * trailing button. HomeTopAppBar forwards its flags and callbacks to HomeTopAppBarContent, which
 * picks the trailing button and arranges the children through a remembered
 * HomeTopAppBarMeasurePolicy. The insider button reports its window bounds and is tagged for
 * engagement tracking when the application supplies an engagement object.
 */
package app.feed.list

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior as Actions
import androidx.compose.material3.TopAppBarDefaults as AppBarDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.Dimens
import app.theme.ThemeAccessor
import com.priraro.lamarr.R
import com.amplitude.android.engagement.ui.anchoring.amplitudeView
import com.priraro.liskov.MainApplication
import androidx.compose.ui.Modifier
import ui.compose.button.InsiderButton
import ui.compose.button.MenuButtonCompact
import ui.compose.button.UpgradeButton
import androidx.compose.ui.geometry.Rect as Bounds
import androidx.compose.ui.graphics.ColorFilter.Companion as ColorConverter

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun HomeTopAppBar(
    onMenuClick: () -> Unit,
    onInsiderClick: () -> Unit,
    scrollBehavior: Actions,
    insiderSelected: Boolean,
    modifier: Modifier = Modifier,
    showInsiderButton: Boolean = false,
    showUpgradeButton: Boolean = false,
    isPro: Boolean = false,
    onUpgradeClick: (() -> Unit)? = {},
    onInsiderBoundsChanged: ((Bounds) -> Unit)? = null
  ) {
    // Both the normal and the scrolled container colors are the theme background, so the bar keeps
    // one color while scrollBehavior collapses it. The navigation and action slots stay empty.
    TopAppBar(title = {
        HomeTopAppBarContent(
           isPro=isPro,
           showInsiderButton=showInsiderButton,
           showUpgradeButton=showUpgradeButton,
           onMenuClick=onMenuClick,
           onUpgradeClick=onUpgradeClick,
           onInsiderBoundsChanged=onInsiderBoundsChanged,
           onInsiderClick=onInsiderClick,
           insiderSelected=insiderSelected
        )
    }, modifier=modifier, navigationIcon={}, actions={}, expandedHeight=ThemeAccessor.dimen.topAppBar.height, colors=AppBarDefaults.topAppBarColors(ThemeAccessor.colors.palette.background, ThemeAccessor.colors.palette.background), scrollBehavior=scrollBehavior)
  }

@Composable
private fun HomeTopAppBarContent(
    isPro: Boolean,
    showInsiderButton: Boolean,
    showUpgradeButton: Boolean,
    onMenuClick: () -> Unit,
    onUpgradeClick: (() -> Unit)?,
    onInsiderBoundsChanged: ((Bounds) -> Unit)?,
    onInsiderClick: () -> Unit,
    insiderSelected: Boolean
  ) {
    // The width matches the logo drawn below: proLogoWidth for the pro logo, logoWidth otherwise.
    val logoWidth = if (isPro) ThemeAccessor.dimen.topAppBar.proLogoWidth() else ThemeAccessor.dimen.topAppBar.logoWidth()
    val itemSpacing = ThemeAccessor.dimen.topAppBar.itemSpacing()
    val horizontalPadding = ThemeAccessor.dimen.topAppBar.horizontalPadding()
    val spacingLarge = ThemeAccessor.dimen.base.spacing.spacingLarge
    val spacingSmall = ThemeAccessor.dimen.base.spacing.spacingSmall
    // The upgrade button takes precedence and pro users never get the insider button. For example,
    // showInsiderButton = true with showUpgradeButton = true shows only the upgrade button.
    val showInsiderButtonInFeed = showInsiderButton && !isPro && !showUpgradeButton
    // Custom layout of menu button, logo and trailing button, keyed on the bar's spacing values
    val measurePolicy = remember(horizontalPadding, itemSpacing, spacingLarge, spacingSmall) {
        HomeTopAppBarMeasurePolicy(horizontalPadding, itemSpacing, 0)
    }
    // Children come in this order: menu button, logo, then zero or one trailing button, so the
    // measure policy gets two or three measurables. The row fills the width, is shifted left by
    // the bar's horizontalOffset and is padded at the top.
    Layout(content = {
        MenuButtonCompact(onClick=onMenuClick)
        if (isPro) {
          // The pro logo keeps its own colors, while the standard logo is tinted with the
          // palette's logo color. Neither logo has a content description, so accessibility
          // services skip both.
          Image(painter=painterResource(R.drawable.logo_economist_pro_signature), contentDescription=null, modifier=Modifier.width(logoWidth))
        } else {
          Image(painter=painterResource(R.drawable.logo_economist_signature), contentDescription=null, modifier=Modifier.width(logoWidth), colorFilter=ColorConverter.tint(ThemeAccessor.colors.palette.logo))
        }
        if (showUpgradeButton) {
            UpgradeButton(onClick=onUpgradeClick)
        } else if (showInsiderButtonInFeed) {
            val insiderButtonDescription: String = stringResource(R.string.masthead_insider)
            val context: Context? = LocalContext.current
            val interactionName: String = "InsiderButtonTooltip"
            // The amplitudeView tag is added only when the application context is a
            // MainApplication with a non-null engagement object. Otherwise the chain starts from a
            // plain Modifier, and the bounds callback and content description are applied in both
            // cases.
            InsiderButton(onClick=onInsiderClick, selected=insiderSelected, modifier=((context?.applicationContext as? MainApplication)?.analyticEngagementProvider?.engagement?.let { Modifier.amplitudeView(it, interactionName) } ?: Modifier).onGloballyPositioned({
                // Runs on every global repositioning with the button's rectangle in window
                // coordinates. A null callback makes this a no-op.
                onInsiderBoundsChanged?.invoke(it.boundsInWindow())
            }
            ).semantics(properties = {
                contentDescription=insiderButtonDescription
            }
            ))
        }
    }, modifier=Modifier.fillMaxWidth().offset(-ThemeAccessor.dimen.topAppBar.horizontalOffset).padding(top=Dimens.spacingMedium), measurePolicy=measurePolicy)
  }
