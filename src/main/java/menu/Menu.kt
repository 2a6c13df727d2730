/*
 * Picks what the menu area shows from the menu groups state: the group list on success, a shimmer
 * while loading, retryable messages on failure or no connection, and an empty state otherwise.
 * Every branch except the empty one adds the theme's horizontal padding to outerModifier.
 * fetchMenu is used only as the retry action of the two error views.
 */
package menu

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import navigation.DefaultMenuGroupsState
import navigation.Failed
import navigation.Loading
import navigation.MenuGroupsState
import app.explore.navigation.MenuNavigationData
import navigation.NoInternet
import app.explore.navigation.Success
import app.explore.search.EmptyState
import errorui.ErrorMessageGeneric
import errorui.ErrorMessageNoInternet
import app.ui.theme.AppTheme
import com.priraro.lamarr.R

@Composable
fun MenuStates(
    menuGroupsState: MenuGroupsState,
    fetchMenu: () -> Unit,
    onMenuItemClicked: (MenuNavigationData) -> Unit,
    menuListState: Int,
    maxHeight: Dp,
    outerModifier: Modifier = Modifier,
) {
    when (menuGroupsState) {
        is Success ->
            MenuGroupList(
                menus = menuGroupsState.menuGroups,
                modifier = outerModifier.padding(horizontal = AppTheme.dimen.spacing.horizontalPadding),
                menuListState = menuListState,
                onMenuItemClicked = onMenuItemClicked,
            )
        is Loading ->
            MenuShimmer(
                modifier = outerModifier.padding(horizontal = AppTheme.dimen.spacing.horizontalPadding),
            )
        is Failed ->
            ErrorMessageGeneric(
                stringResource = R.string.explore_generic_error_message,
                modifier = outerModifier.height(maxHeight)
                    .padding(horizontal = AppTheme.dimen.spacing.horizontalPadding),
                onRetry = fetchMenu,
            )
        is NoInternet ->
            ErrorMessageNoInternet(
                stringResource = R.string.explore_network_error_message,
                modifier = outerModifier.height(maxHeight)
                    .padding(horizontal = AppTheme.dimen.spacing.horizontalPadding),
                onRetry = fetchMenu,
            )
        // This branch matches DefaultMenuGroupsState by equality rather than by type. It fills the
        // width with no padding and no height limit.
        DefaultMenuGroupsState -> EmptyState(outerModifier.fillMaxWidth())
    }
}
