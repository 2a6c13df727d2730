package app.debug

import com.priraro.liskov.feature.settings.debug.mockgraphql.MockGraphQlQueriesDebugFragment

/**
 * Forwards a toggle change from the debug screen to the fragment's view model.
 */
public fun MockGraphQlQueriesDebugFragment.FragmentCallback(): (String, Boolean) -> Unit = { preferenceKey, isEnabled ->
    viewModel.handleAction(DebugBaseAction.UpdateQueryToggle(preferenceKey = preferenceKey, isEnabled = isEnabled))
}
