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
import app.composables.MenuGroupList
import app.composables.MenuShimmer
import app.explore.navigation.DefaultMenuGroupsState
import app.explore.navigation.Failed
import app.explore.navigation.Loading
import app.explore.navigation.DaoHolderV as MenuGroupsState
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import app.explore.navigation.MenuNavigationData
import app.explore.navigation.NoInternet
import app.explore.navigation.Success
import app.explore.search.EmptyState
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.ui.theme.AppTheme
import com.priraro.lamarr.R

@Composable
fun MenuStates(
    menuGroupsState: MenuGroupsState,
    fetchMenu: () -> Unit,
    onMenuItemClicked: (MenuNavigationData) -> Unit,
    menuListState: WindowWidthSizeClass,
    maxHeight: Dp,
    outerModifier: Modifier = Modifier,
) {
    when (menuGroupsState) {
        is Success ->
            MenuGroupList(
                menuGroups = menuGroupsState.menuGroups,
                modifier = outerModifier.padding(horizontal = AppTheme.dimen.layout.contentPadding),
                columns = if (menuListState == WindowWidthSizeClass.Compact) 0 else 2,
                onMenuItemClicked = onMenuItemClicked,
            )
        is Loading ->
            MenuShimmer(
                modifier = outerModifier.padding(horizontal = AppTheme.dimen.layout.contentPadding),
            )
        is Failed ->
            ErrorMessageGeneric(
                messageRes = R.string.explore_generic_error_message,
                modifier = outerModifier.height(maxHeight)
                    .padding(horizontal = AppTheme.dimen.layout.contentPadding),
                onRetryClick = fetchMenu,
            )
        is NoInternet ->
            ErrorMessageNoInternet(
                messageRes = R.string.explore_network_error_message,
                modifier = outerModifier.height(maxHeight)
                    .padding(horizontal = AppTheme.dimen.layout.contentPadding),
                onRetryClick = fetchMenu,
            )
        // This branch matches DefaultMenuGroupsState by equality rather than by type. It fills the
        // width with no padding and no height limit.
        DefaultMenuGroupsState -> EmptyState(outerModifier.fillMaxWidth())
    }
}
