package bs0

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.debug.mockgraphql.MockGraphQlQueryToggleState
import app.theme.ThemeAccessor
import app.settings.compose2.ToggleSetting
import ui.compose.button.BackIconButton
import com.priraro.lamarr.R

/**
 * Debug screen for toggling mock GraphQL queries.
 *
 * Displays a "Reset all" button followed by one toggle per query.
 *
 * @param queryToggles The list of query toggle states.
 * @param onQueryToggleChanged Callback invoked when the user toggles a query on or off.
 * @param onResetAllClicked Callback invoked when the user taps the "Reset all" button.
 * @param onNavBackClicked Callback invoked when the user taps the back navigation icon.
 * @param modifier The [Modifier] applied to the scaffold container.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MockGraphQlQueriesDebugScreenRoute(
    queryToggles: List<MockGraphQlQueryToggleState>,
    onQueryToggleChanged: (String, Boolean) -> Unit,
    onResetAllClicked: () -> Unit,
    onNavBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
) = Scaffold(
    modifier = modifier,
    topBar = {
        TopAppBar(
            title = MockGraphQlQueriesDebugLambdas.topTitleBarLambda,
            navigationIcon = {
                BackIconButton(
                    onClick = onNavBackClicked,
                )
            },
            colors = TopAppBarDefaults.largeTopAppBarColors(
                containerColor = ThemeAccessor.colors.surface.background,
                scrolledContainerColor = ThemeAccessor.colors.surface.background,
                titleContentColor = ThemeAccessor.colors.surface.onBackground,
                navigationIconContentColor = ThemeAccessor.colors.surface.onBackground,
                actionIconContentColor = ThemeAccessor.colors.surface.onBackground,
            ),
        )
    },
    containerColor = ThemeAccessor.colors.surface.background,
) { paddingValues ->
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(paddingValues)
            .padding(horizontal = ThemeAccessor.dimen.layout.spacing.contentPadding)
            .verticalScroll(rememberScrollState()),
    ) {
        // This button sits inside the scrolling column rather than the top bar, so it scrolls away
        // together with the toggles.
        Button(
            onClick = onResetAllClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = ThemeAccessor.dimen.layout.spacing.contentPadding),
            content = MockGraphQlQueriesDebugLambdas.resetAllButtonLambda,
        )

        // Each switch shows query.isEnabled, so it only moves once the caller supplies an updated
        // list. A change reports the query's preference key, by which the store finds it, and
        // ignores the callback's first argument. An empty list leaves only the reset button.
        queryToggles.forEachIndexed { index, query ->
            ToggleSetting(
                label = stringResource(query.config.labelRes),
                description = stringResource(R.string.debug_mock_graphql_query_toggle_description),
                checked = query.isEnabled,
                onCheckedChange = { _, isEnabled ->
                    onQueryToggleChanged(query.config.preferenceKey, isEnabled)
                },
            )

            // No divider after the last toggle
            if (index < queryToggles.lastIndex) {
                // Dividers go only between toggles: three toggles give two dividers, and a single
                // toggle gives none.
                HorizontalDivider(
                    thickness = ThemeAccessor.dimen.layout.spacing.dividerThickness,
                    color = ThemeAccessor.colors.surface.divider,
                )
            }
        }
    }
}
