/*
 * Builds a Compose screen that lists remote config entries and lets the user filter them by key
 * with a search bar. Entries of type FeatureFlagConfig show as toggles; every other entry shows as
 * a row whose button reports its key. BridaTraScreenRoute reads the configs list from a Mavericks
 * view model and passes it to BridaTraScreenContent, along with the view model's toggleFlag. It
 * also supplies the re-render and reset actions, which recreate or restart the hosting activity.
 * The search text lives inside BridaTraScreenContent, not in the view model.
 */
package bridatra

import app.config.types.BooleanType as FeatureFlagConfig
import app.config.types.Failure as CalveRa
import app.explore.navigation.DefaultSearchState as IdleSearchMode
import app.explore.search.SearchBar
import app.explore.search.SearchScreenState
import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.ui.text2.LiskovText
import searchmode.ActiveSearchMode
import app.settings.compose2.ToggleSetting
import app.ui.theme.AppDimens as LiskovDimens
import com.priraro.liskov.feature.main.MainActivity as DemoActivity
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.ui.theme.AppTypography as LiskovTypography

/**
 * Shows one non-flag config as a surface-colored row: its key on the left and an arrow button on
 * the right that passes that same key to onConfigDetailClick.
 */
@Composable
fun CalveRaItem(
    config: CalveRa,
    onConfigDetailClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(LiskovTheme.colors.base.surface, RectangleShape)
            .padding(LiskovTheme.dimen.spacing.content.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the key all width the button does not take, so a long key wraps
            // instead of pushing the button off the row.
            LiskovText(
                AnnotatedString(config.key),
                modifier = Modifier
                    .padding(end = LiskovDimens.spacingSmall)
                    .weight(1f),
                style = LiskovTypography.primarySansLf.body,
                color = LiskovTheme.colors.base.primaryText
            )
            Button(
                onClick = { onConfigDetailClick(config.key) },
                modifier = Modifier.wrapContentSize()
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "arrowIcon",
                    tint = LiskovTheme.colors.base.primaryText
                )
            }
        }
    }
}

@Composable
fun BridaTraScreenContent(
    configs: List<CalveRa>,
    onToggleFlag: (RemoteConfigKey, Boolean) -> Unit,
    onConfigDetailClick: (String) -> Unit,
    onRerender: () -> Unit,
    onReset: () -> Unit,
    modifier: Modifier = Modifier,
    searchQuery: String = ""
) {
    // Keyed on searchQuery, so a caller passing a new searchQuery resets the text to it. Otherwise
    // typed text survives recomposition and saved-state restore.
    var query by rememberSaveable(searchQuery) { mutableStateOf(searchQuery) }

    // Recomputed only when configs or query change. A blank query returns the list unchanged.
    // Otherwise the match is a case-insensitive substring test on the key: query "dark" keeps key
    // "enable_DarkMode".
    val filteredConfigs = remember(configs, query) {
        if (query.isBlank()) configs
        else configs.filter { it.key.contains(query, ignoreCase = true) }
    }

    // A fresh SearchScreenState is built on each query change. The bar's mode uses isNotEmpty
    // while the filter uses isBlank, so a query of only spaces shows the active mode but leaves
    // the list unfiltered.
    val searchBarListener = remember(query) {
        SearchScreenState(
            searchState = if (query.isNotEmpty()) ActiveSearchMode else IdleSearchMode,
            onSearchTextChanged = { newQuery -> query = newQuery },
            searchText = query,
            onClearSearch = { query = "" }
        )
    }

    // Item order is fixed: search bar, optional no-results line, one item per filtered config,
    // then the footer with both actions.
    LazyColumn(modifier = modifier) {
        item {
            SearchBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LiskovTheme.dimen.spacing.content.medium),
                hint = stringResource(
                    id = R.string.amplitude_config_search_hint
                ),
                searchState = searchBarListener
            )
        }
        // Shown only when a non-blank query matches nothing. An empty configs list with no query
        // shows just the search bar and footer.
        if (query.isNotBlank() && filteredConfigs.isEmpty()) {
            item {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(LiskovTheme.dimen.spacing.content.medium),
                    text = stringResource(
                        id = R.string.amplitude_config_search_no_results,
                        query
                    ),
                    color = LiskovTheme.colors.base.secondaryText,
                    fontStyle = FontStyle.Italic
                )
            }
        }
        // Items get no explicit keys, so the list tracks them by position. Filtering shifts which
        // config sits at each slot.
        filteredConfigs.forEach { config ->
            item {
                // The type check smart-casts config, giving access to name and value for the
                // toggle.
                if (config is FeatureFlagConfig) {
                    Column(
                        modifier = Modifier.padding(
                            start = LiskovTheme.dimen.spacing.content.medium,
                            end = LiskovTheme.dimen.spacing.content.medium
                        )
                    ) {
                        // The switch reflects config.value, so it only moves once the configs
                        // passed in change. A toggle whose name matches no RemoteConfigKey id
                        // calls nothing.
                        ToggleSetting(
                            label = config.name,
                            checked = config.value,
                            onCheckedChange = { _, enabled ->
                                // A flag's config is named by its key's id.
                                RemoteConfigKey.allKeys().firstOrNull { it.id == config.name }
                                    ?.let { onToggleFlag(it, enabled) }
                            }
                        )
                    }
                } else {
                    CalveRaItem(config, onConfigDetailClick)
                }
            }
        }
        // Footer is always the last item, so both actions stay reachable even when the filter
        // leaves no configs.
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LiskovTheme.dimen.spacing.content.medium)
            ) {
                Row {
                    Text(
                        text = "Re-render will force the feature flag changes to take effect immediately",
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = LiskovTheme.dimen.spacing.content.medium),
                        color = LiskovTheme.colors.base.secondaryText,
                        fontSize = 15.sp,
                        fontStyle = FontStyle.Italic,
                    )
                    // Both buttons in the footer rows take weight(1f), splitting each row evenly
                    // with its explanatory text.
                    Button(onClick = onRerender, modifier = Modifier.weight(1f)) {
                        Text("Re-render")
                    }
                }
                Spacer(modifier = Modifier.height(LiskovTheme.dimen.spacing.content.medium))
                Row {
                    Text(
                        text =
                            "To reset changes to these values, force close and reopen the app or simply click Reset",
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = LiskovTheme.dimen.spacing.content.medium),
                        color = LiskovTheme.colors.base.secondaryText,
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
 * Renders the content as built by BridaTraScreenComposables.demoScreenWithOverridesContent inside
 * the preview theme.
 */
@Preview(showBackground = true, backgroundColor = 0xFFDEDEDE)
@Composable
private fun BridaTraScreenContentPreview() {
    LiskovThemePreview {
        BridaTraScreenComposables.demoScreenWithOverridesContent()
    }
}

/**
 * Same preview frame, using BridaTraScreenComposables.emptyDemoScreenContent.
 */
@Preview(showBackground = true, backgroundColor = 0xFFDEDEDE)
@Composable
private fun BridaTraScreenContentEmptyPreview() {
    LiskovThemePreview {
        BridaTraScreenComposables.emptyDemoScreenContent()
    }
}

@Suppress("unused")
@Composable
fun BridaTraScreenRoute(
    onConfigDetailClick: (key: String) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // mavericksViewModel supplies the BridaTraViewModel for the current composition owner.
    val databaseDemoVM: BridaTraViewModel = mavericksViewModel()
    // Selecting only BridaTraState::configs means changes to other state fields do not feed new
    // values here.
    val states = databaseDemoVM.collectAsState(BridaTraState::configs).value

    BridaTraScreenContent(
        modifier = modifier,
        configs = states,
        onToggleFlag = databaseDemoVM::toggleFlag,
        onConfigDetailClick = onConfigDetailClick,
        onRerender = {
            (context as? Activity)?.recreate()
        },
        onReset = {
            context.startActivity(
                Intent(context, DemoActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK clears the existing task and starts DemoActivity as
                    // the root of a new one. NEW_TASK is also what lets a non-Activity context
                    // start it.
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            or Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                }
            )
            if (context is Activity) {
                // Finishes the current activity when the context is one, so it does not stay
                // behind the restarted DemoActivity.
                context.finish()
            }
        }
    )
}
