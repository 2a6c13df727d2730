/*
 * Shows a searchable list of boolean remote-config flags as toggles, followed by Re-render and
 * Reset buttons. RemoteConfigScreenRoute reads the configs from a Mavericks view model and wires
 * the callbacks: a toggle goes to the view model, Re-render recreates the Activity, and Reset
 * relaunches the app's launch task. RemoteConfigScreenContent is stateless apart from the search
 * query, so previews can drive it with fixed lists.
 */
package remoteconfig

import android.app.Activity
import android.content.Intent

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

import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

import app.config.types.BooleanType as RemoteConfigFlag
import app.config.types.Failure as RemoteConfigItem
import app.explore.navigation.DefaultSearchState as IdleSearchIcon
import app.explore.search.SearchBar
import app.explore.search.SearchScreenState as SearchBarState
import searchmode.ActiveSearchMode as ClearSearchIcon
import app.settings.compose2.ToggleSetting
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview

@Composable
fun RemoteConfigScreenRoute(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The Route owns the view model; the content composable only receives plain values and
    // lambdas.
    val viewModel: RemoteConfigViewModel = mavericksViewModel()
    // Selecting the configs property alone means only changes to that list recompose this screen.
    val configs by viewModel.collectAsState(RemoteConfigState::configs)

    // Re-render does nothing if the context is not an Activity. Reset does nothing if the package
    // has no launch intent; otherwise it clears the task and starts the launch activity again.
    RemoteConfigScreenContent(
        configs = configs,
        onToggleFlag = { key, enabled -> viewModel.toggleFlag(key, enabled) },
        onRerender = { (context as? Activity)?.recreate() },
        onReset = {
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { intent ->
                context.startActivity(Intent.makeRestartActivityTask(intent.component))
            }
        },
        modifier = modifier,
    )
}

@Composable
fun RemoteConfigScreenContent(
    configs: List<RemoteConfigItem>,
    onToggleFlag: (RemoteConfigKey, Boolean) -> Unit,
    onRerender: () -> Unit,
    onReset: () -> Unit,
    modifier: Modifier = Modifier,
    initialSearchQuery: String = "",
) {
    // rememberSaveable keeps the query across Activity recreation, so a Re-render does not clear
    // it. Passing a different initialSearchQuery resets it.
    val searchQuery = rememberSaveable(initialSearchQuery) { mutableStateOf(initialSearchQuery) }

    // Only flags whose name contains the query are kept while searching
    val filteredConfigs = remember(configs, searchQuery.value) {
        // A query of only whitespace counts as no search, so every config is shown, including ones
        // that are not flags. Any other query keeps only flags. For example, "dark" matches a flag
        // named "Enable_DARK_mode".
        if (searchQuery.value.isBlank()) {
            configs
        } else {
            configs.filter { config ->
                config is RemoteConfigFlag && config.name.contains(searchQuery.value, ignoreCase = true)
            }
        }
    }

    // Rebuilt on each query change. The icon check uses isEmpty rather than isBlank, so a query of
    // "  " shows the clear icon while the list stays unfiltered.
    val searchBarState = remember(searchQuery.value) {
        SearchBarState(
            searchState = if (searchQuery.value.isEmpty()) IdleSearchIcon else ClearSearchIcon,
            searchText = searchQuery.value,
            onSearchTextChanged = { query -> searchQuery.value = query },
            onClearSearch = { searchQuery.value = "" },
        )
    }

    LazyColumn {
        item {
            SearchBar(
                stringResource(R.string.remote_config_search_hint),
                Modifier
                    .fillMaxWidth()
                    .padding(LiskovTheme.dimen.spacing.layout.medium),
                searchBarState,
            )
        }

        // This message also shows when configs is empty and no search is active. The query is then
        // formatted into the text as an empty string.
        if (filteredConfigs.isEmpty()) {
            item {
                Text(
                    text = stringResource(R.string.remote_config_search_no_results, searchQuery.value),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(LiskovTheme.dimen.spacing.layout.medium),
                    color = LiskovTheme.colors.text.secondary,
                    fontStyle = FontStyle.Italic,
                )
            }
        }

        // Items that are not RemoteConfigFlag still take a slot in the list but draw nothing.
        items(filteredConfigs) { config ->
            if (config is RemoteConfigFlag) {
                Column(
                    modifier = modifier.padding(
                        start = LiskovTheme.dimen.spacing.layout.medium,
                        end = LiskovTheme.dimen.spacing.layout.medium,
                    )
                ) {
                    // checked reflects config.value, not local state, so the switch only moves
                    // once the view model emits an updated list.
                    ToggleSetting(
                        label = config.name,
                        checked = config.value,
                        onCheckedChange = { _, checked ->
                            // A flag's config is named by its key's id.
                            RemoteConfigKey.allKeys().firstOrNull { it.id == config.name }?.let { onToggleFlag(it, checked) }
                        },
                    )
                }
            }
        }

        // The footer is always the last item, whatever the filter result.
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LiskovTheme.dimen.spacing.layout.medium)
            ) {
                Row {
                    Text(
                        text = "Re-render will force the feature flag changes to take effect immediately",
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = LiskovTheme.dimen.spacing.layout.medium),
                        color = LiskovTheme.colors.text.secondary,
                        fontSize = 15.sp,
                        fontStyle = FontStyle.Italic,
                    )
                    // Both Row children use weight 1f, so the explanation and the button each take
                    // half the width.
                    Button(onClick = onRerender, modifier = Modifier.weight(1f)) {
                        Text("Re-render")
                    }
                }

                Spacer(Modifier.height(LiskovTheme.dimen.spacing.layout.medium))

                Row {
                    Text(
                        text = "To reset changes to these values, force close and reopen the app or simply click Reset",
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = LiskovTheme.dimen.spacing.layout.medium),
                        color = LiskovTheme.colors.text.secondary,
                        fontSize = 15.sp,
                        fontStyle = FontStyle.Italic,
                    )
                    Button(onClick = onReset, modifier = Modifier.weight(1f)) {
                        Text("Reset")
                    }
                }
            }
        }
    }
}

/**
 * The flag's name comes from the first key's id, so toggling in an interactive preview finds a
 * matching key. first() throws if there are no entries.
 */
@Preview
@Composable
private fun RemoteConfigScreenContentPreview() {
    LiskovThemePreview {
        RemoteConfigScreenContent(
            configs = listOf(
                RemoteConfigFlag(RemoteConfigKey.entries.first().id, true),
            ),
            onToggleFlag = { _, _ -> },
            onRerender = {},
            onReset = {},
        )
    }
}

/**
 * Renders the search bar, the no-results message and the footer, with no toggles.
 */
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
