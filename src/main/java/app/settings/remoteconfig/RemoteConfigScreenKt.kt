/*
 * Shows the remote-config flags as a searchable list of toggles, with buttons below to re-render
 * or reset. RemoteConfigScreenRoute reads the config list from a Mavericks view model and passes
 * it, with callbacks, to the stateless RemoteConfigScreenContent. That composable holds the search
 * text in saveable state, filters the configs by it and builds the search bar's state. It then
 * emits LazyColumn items in a fixed order: the search bar, then either a no-results message or the
 * flag rows, and last the re-render and reset controls.
 */
package app.settings.remoteconfig

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import app.settings.menu.ToggleSetting
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import config.RemoteConfigFlag
import config.RemoteConfigValue
import debugactions.rerender
import debugactions.reset
import app.explore.search.SearchBar
import searchmode.ActiveSearch
import searchmode.IdleSearch
import searchstate.SearchBarState
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview

@Composable
fun RemoteConfigScreenContent(
    configs: List<RemoteConfigValue>,
    onToggleFlag: (RemoteConfigKey, Boolean) -> Unit,
    onRerender: () -> Unit,
    onReset: () -> Unit,
    modifier: Modifier = Modifier,
    initialQuery: String = "",
) {
    // Keyed on initialQuery, so the typed query survives recreation but is replaced whenever a
    // different initialQuery is passed in.
    val searchQuery = rememberSaveable(initialQuery) { mutableStateOf(initialQuery) }
    val query = searchQuery.value
    val filtered =
        remember(configs, query) {
            // A blank query returns the whole list, non-flag values included; configItems later
            // renders nothing for those. A non-blank query keeps only RemoteConfigFlag entries
            // whose title contains it, ignoring case: "dark" matches a title "Dark_Mode".
            if (query.isBlank()) {
                configs
            } else {
                configs.filter { config ->
                    config is RemoteConfigFlag &&
                        config.title.contains(query, ignoreCase = true)
                }
            }
        }
    // Rebuilt each time the query changes, so the lambdas always write to the same saveable state.
    // The mode checks isEmpty while the filter checks isBlank, so a query of only spaces shows
    // ActiveSearch over the full, unfiltered list.
    val searchState =
        remember(query) {
            SearchBarState(
                mode = if (query.isEmpty()) IdleSearch else ActiveSearch,
                query = query,
                onQueryChange = { newQuery: String -> searchQuery.value = newQuery },
                onClear = { searchQuery.value = "" },
            )
        }

    LazyColumn {
        searchBarItem(searchState)

        // The message appears only when a real query matched nothing. An empty config list with a
        // blank query falls through to configItems and emits no rows, leaving just the search bar
        // and the controls.
        if (searchQuery.value.isNotBlank() && filtered.isEmpty()) {
            noResultsItem(searchQuery)
        } else {
            configItems(filtered, modifier, onToggleFlag)
        }

        // Added on every branch, so the re-render and reset controls stay at the bottom even when
        // nothing matches.
        resetAndRerenderItem(onRerender, onReset)
    }
}

private fun androidx.compose.foundation.lazy.LazyListScope.searchBarItem(searchState: SearchBarState) {
    item {
        SearchBar(
            hint = stringResource(id = R.string.remote_config_search_hint),
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.dimen.layout.spacing.medium),
            state = searchState,
        )
    }
}

/**
 * Takes the state holder and reads its value inside the item, so the message formats the current
 * query into the string resource.
 */
private fun androidx.compose.foundation.lazy.LazyListScope.noResultsItem(searchQuery: MutableState<String>) {
    item {
        Text(
            text = stringResource(
                id = R.string.remote_config_search_no_results,
                searchQuery.value,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.dimen.layout.spacing.medium),
            color = AppTheme.colors.text.secondary,
            fontStyle = FontStyle.Italic,
        )
    }
}

private fun androidx.compose.foundation.lazy.LazyListScope.configItems(
    filtered: List<RemoteConfigValue>,
    modifier: Modifier,
    onToggleFlag: (RemoteConfigKey, Boolean) -> Unit,
) {
    // No item keys are given, so rows are tracked by position; when the filter changes, row
    // positions shift with it.
    items(filtered) { value ->
        // Only boolean flags can be toggled; other config values are not listed
        if (value is RemoteConfigFlag) {
            Column(
                modifier = modifier.padding(
                    start = AppTheme.dimen.layout.spacing.medium,
                    end = AppTheme.dimen.layout.spacing.medium,
                ),
            ) {
                ToggleSetting(
                    caption = value.title,
                    isEnabled = value.enabled,
                    onEnableChanged = { _, enabled -> onToggleFlag(value.key, enabled) },
                )
            }
        }
    }
}

/**
 * Each Row gives its text and its button a weight of 1f, so each takes half of the width left
 * after padding.
 */
private fun androidx.compose.foundation.lazy.LazyListScope.resetAndRerenderItem(
    onRerender: () -> Unit,
    onReset: () -> Unit,
) {
    item {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.dimen.layout.spacing.medium),
        ) {
            Row {
                Text(
                    text = "Re-render will force the feature flag changes to take effect immediately",
                    modifier = Modifier
                        .weight(1f, true)
                        .padding(end = AppTheme.dimen.layout.spacing.medium),
                    color = AppTheme.colors.text.secondary,
                    fontSize = 15.sp,
                    fontStyle = FontStyle.Italic,
                )
                Button(
                    onClick = onRerender,
                    modifier = Modifier.weight(1f, true),
                ) {
                    Text("Re-render")
                }
            }
            Spacer(Modifier.height(AppTheme.dimen.layout.spacing.medium))
            Row {
                Text(
                    text = "To reset changes to these values, force close and reopen the app or simply click Reset",
                    modifier = Modifier
                        .weight(1f, true)
                        .padding(end = AppTheme.dimen.layout.spacing.medium),
                    color = AppTheme.colors.text.secondary,
                    fontSize = 15.sp,
                    fontStyle = FontStyle.Italic,
                )
                Button(
                    onClick = onReset,
                    modifier = Modifier.weight(1f, true),
                ) {
                    Text("Reset")
                }
            }
        }
    }
}

@Preview
@Composable
private fun RemoteConfigScreenContentPreview() {
    // Builds one disabled flag for every RemoteConfigKey entry, titled with the enum name, so
    // every key appears as a row.
    LiskovThemePreview {
        RemoteConfigScreenContent(
            configs = RemoteConfigKey.entries.map { key ->
                RemoteConfigFlag(key = key, title = key.name, enabled = false)
            },
            onToggleFlag = { _, _ -> },
            onRerender = {},
            onReset = {},
        )
    }
}

@Preview
@Composable
private fun RemoteConfigScreenContentEmptyPreview() {
    LiskovThemePreview {
        RemoteConfigScreenContent(
            configs = emptyList(),
            onToggleFlag = { _, _ -> },
            onRerender = {},
            onReset = {},
        )
    }
}

/**
 * Wires the stateless content to the view model and to the debug actions. Toggles go to
 * viewModel.toggle, and re-render and reset get the current Context.
 */
@Composable
fun RemoteConfigScreenRoute(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val viewModel = mavericksViewModel<RemoteConfigViewModel, RemoteConfigState>()
    // Selects only the configs property, so the screen recomposes only when that list changes and
    // not on other state updates.
    val configs by viewModel.collectAsState(RemoteConfigState::configs)

    RemoteConfigScreenContent(
        configs = configs,
        onToggleFlag = { key, enabled -> viewModel.toggle(key, enabled) },
        onRerender = { rerender(context) },
        onReset = { reset(context) },
        modifier = modifier,
    )
}
