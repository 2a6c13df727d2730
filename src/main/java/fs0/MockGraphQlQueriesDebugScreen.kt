/*
 * Renders a debug screen that lists mock GraphQL query toggles under a reset-all button. The
 * caller owns all state: the screen reads each toggle's isEnabled and reports changes through
 * callbacks. A change is reported with the query's name, so the screen shows new values only when
 * the caller passes in a rebuilt queryToggles list. The back icon, reset button and each switch
 * only forward events, and the screen stores nothing of its own.
 */
package fs0

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.priraro.lamarr.R

import app.debug.mockgraphql.MockGraphQlQueryToggleState

import app.ui.theme.AppTheme

import app.ui.compose.TopTitleAppBar

import app.compose.Button
import app.compose.HorizontalDivider
import app.compose.Scaffold
import app.compose.Text
import app.compose.TopAppBar
import app.compose.TopAppBarDefaults

import ui.compose.button.BackIconButton

import androidx.compose.ui.Modifier

import androidx.compose.ui.res.stringResource

import app.settings.menu.ToggleSetting

/**
 * Stateless entry point. onQueryToggleChanged receives toggle.query.name and the new checked
 * value, while onResetAllClicked and onNavBackClicked are passed through unchanged. The modifier
 * applies to the Scaffold only, not to the inner scrolling column.
 */
@Composable
fun MockGraphQlQueriesDebugScreenRoute(
    queryToggles: List<MockGraphQlQueryToggleState>,
    onQueryToggleChanged: (String, Boolean) -> Unit,
    onResetAllClicked: () -> Unit,
    onNavBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The container and the first two top bar colour arguments all use the palette surface, and
    // the remaining three use headline. In the column, the Scaffold padding is applied before
    // verticalScroll, so the bar insets stay fixed and only the content inside them scrolls.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    TopTitleAppBar(title = stringResource(R.string.debug_mock_graphql_queries_title))
                },
                navigationIcon = { BackIconButton(onNavBackClicked) },
                colors = TopAppBarDefaults.largeTopAppBarColors(
                    AppTheme.colors.palette.surface,
                    AppTheme.colors.palette.surface,
                    AppTheme.colors.palette.headline,
                    AppTheme.colors.palette.headline,
                    AppTheme.colors.palette.headline,
                ),
            )
        },
        containerColor = AppTheme.colors.palette.surface,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(paddingValues)
                .padding(horizontal = AppTheme.dimen.layout.spacing.padding)
                .verticalScroll(rememberScrollState()),
        ) {
            // Reset-all sits above the list and scrolls with it. It only calls onResetAllClicked,
            // so the caller has to supply the refreshed toggles.
            Button(
                onClick = onResetAllClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppTheme.dimen.layout.spacing.padding),
            ) {
                // The label is read from string resources, so it follows the app's locale.
                Text(stringResource(R.string.debug_mock_graphql_reset_all))
            }
            // Adds one ToggleSetting per entry in list order, and an empty list leaves just the
            // reset button. Only the checked flag from onCheckedChange is forwarded; its first
            // argument is ignored.
            queryToggles.forEachIndexed { index, toggle ->
                ToggleSetting(
                    title = stringResource(toggle.config.labelRes),
                    description = stringResource(R.string.debug_mock_graphql_query_toggle_description),
                    checked = toggle.isEnabled,
                    // Keeps the callback stable across recompositions for the same toggle
                    onCheckedChange = remember(onQueryToggleChanged, toggle) {
                        { _, checked -> onQueryToggleChanged(toggle.query.name, checked) }
                    },
                )
                // Dividers only between entries, not after the last one
                if (index < queryToggles.lastIndex) {
                    // With three toggles lastIndex is 2, so dividers follow indices 0 and 1 only.
                    // Thickness and colour come from the theme.
                    HorizontalDivider(
                        thickness = AppTheme.dimen.layout.spacing.dividerThickness,
                        color = AppTheme.colors.palette.divider,
                    )
                }
            }
        }
    }
}
