/*
 * Builds the event detail top bar, with a back or close button and share and gift actions. The
 * navigation slot picks its button from backActionType, and both choices call onNavBackClicked.
 * The action slot reads the share and gift handlers' enabled flags: with both enabled the two
 * actions go into one dropdown, with one enabled it appears as a single icon button, and with
 * neither the slot stays empty. Bar colors come from the theme's header surface.
 */
package insider.event

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.priraro.lamarr.R
import app.snackbar.ActionBarGift
import app.snackbar.ActionBarShare
import app.theme.Dimens
import app.theme.ThemeAccessor
import compose.dropdownmenu.LiskovDropdownMenu
import app.compose.LiskovDropdownMenuItem
import ui.compose.button.BackIconButton
import ui.compose.button.CloseIconButton
import ui.compose.button.GiftIconButton
import ui.compose.button.ShareIconButton

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongParameterList")
@Composable
fun EventDetailActionBar(
    shareHandler: ActionBarShare,
    giftHandler: ActionBarGift,
    onNavBackClicked: () -> Unit,
    backActionType: BackActionType,
    modifier: Modifier = Modifier,
) {
    TopAppBar(
        title = EmptyActionBarLambda,
        navigationIcon = {
            when (backActionType) {
                // Both navigation variants call the same onNavBackClicked, so only the icon
                // differs.
                BackActionType.BACK -> BackIconButton(
                    onClick = onNavBackClicked,
                )

                BackActionType.CLOSE -> CloseIconButton(
                    onClick = onNavBackClicked,
                )
            }
        },
        actions = {
            if (shareHandler.isShareEnabled && giftHandler.isGiftEnabled) {
                // With both enabled, the dropdown lists the gift item before the share item and is
                // given a separate icon for its expanded state.
                LiskovDropdownMenu(
                    anchorIcon = ShareRoundedIconWithTitleLambda,
                    menuItems = listOf(
                        LiskovDropdownMenuItem(
                            text = stringResource(id = R.string.menu_dropdown_gift),
                            icon = GiftIconLambda,
                            onClick = giftHandler.onGift,
                        ),
                        LiskovDropdownMenuItem(
                            text = stringResource(id = R.string.menu_dropdown_share),
                            icon = ShareRoundedIconLambda,
                            onClick = shareHandler.onShare,
                        )
                    ),
                    expandedAnchorIcon = ShareFilledIconLambda,
                    width = -Dimens.dropdownOffset,
                )
            } else if (shareHandler.isShareEnabled) {
                // Only share is enabled here, so its button calls shareHandler.onShare directly,
                // with no menu.
                ShareIconButton(
                    onClick = shareHandler.onShare,
                    contentDescription = stringResource(id = R.string.menu_title_share),
                )
            } else if (giftHandler.isGiftEnabled) {
                // Reached only when share is disabled and gift is enabled.
                GiftIconButton(
                    onClick = giftHandler.onGift,
                    contentDescription = stringResource(id = R.string.menu_title_gift),
                )
            } else {
                // no icon
            }
        },
        colors = TopAppBarDefaults.largeTopAppBarColors(
            containerColor = ThemeAccessor.colors.surface.header,
            navigationIconContentColor = ThemeAccessor.colors.surface.onHeader,
            titleContentColor = ThemeAccessor.colors.surface.onHeader,
        ),
        modifier = modifier,
    )
}
