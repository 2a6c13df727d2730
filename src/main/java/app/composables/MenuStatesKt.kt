/*
 * Picks the composable to show for the current menu-groups state and wires it to the caller's
 * callbacks. A success state lists the groups with the selected index and click handler, and a
 * shimmer state shows the placeholder. The none and loading states show error messages whose retry
 * calls fetchMenu, and the empty state shows the empty view.
 */
package app.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.m3_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.theme.ThemeAccessor
import com.priraro.lamarr.R
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import explore.BaseState
import explore.MenuGroupsEmpty
import explore.MenuGroupsLoading
import explore.MenuGroupsNone
import explore.MenuGroupsShimmer
import explore.MenuGroupsSuccess
import explore.MenuNavigationData
import androidx.compose.ui.Modifier
import search.compose.EmptyState

@Composable
fun MenuStates(
    menuGroupsState: BaseState,
    fetchMenu: () -> Unit,
    onMenuItemClicked: (MenuNavigationData) -> Unit,
    selectedIndex: Int,
    height: Dp,
    modifier: Modifier = Modifier
) {
    // MenuGroupsEmpty is matched by equality rather than by type, so it is a single object; every
    // other branch tests a subtype.
    when (menuGroupsState) {
        is MenuGroupsSuccess -> {
            MenuGroupList(
                menuGroupsState.menuGroups,
                m3_2.c(modifier, ThemeAccessor.dimen.spacing.horizontalPadding(), 0f, 2),
                selectedIndex = selectedIndex,
                onMenuItemClicked = onMenuItemClicked
            )
        }

        is MenuGroupsShimmer -> {
            MenuShimmer(
                m3_2.c(modifier, ThemeAccessor.dimen.spacing.horizontalPadding(), 0f, 2)
            )
        }

        is MenuGroupsNone -> {
            // Both error branches pin the height to the height argument, so the message fills a
            // fixed area instead of shrinking to its content.
            ErrorMessageGeneric(
                R.string.explore_generic_error_message,
                m3_2.c(
                    modifier.height(height),
                    ThemeAccessor.dimen.spacing.horizontalPadding(),
                    0f,
                    2
                ),
                onRetry = fetchMenu
            )
        }

        is MenuGroupsLoading -> {
            ErrorMessageNoInternet(
                R.string.explore_network_error_message,
                m3_2.c(
                    modifier.height(height),
                    ThemeAccessor.dimen.spacing.horizontalPadding(),
                    0f,
                    2
                ),
                fetchMenu
            )
        }

        MenuGroupsEmpty -> {
            EmptyState(modifier.fillMaxWidth(1f))
        }

        else -> {
            // Any BaseState other than the five handled ones throws here during composition.
            throw NoWhenBranchMatchedException()
        }
    }
}
