/*
 * Shows a debug screen of mock GraphQL query toggles in a Compose view that this fragment hosts. A
 * store scoped to the fragment supplies the state, and each emission recomposes the route with the
 * current toggles. Three callback objects are built once around the fragment and passed to the
 * route.
 */
package com.priraro.liskov.feature.settings.debug.mockgraphql

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels

import app.collections.BaseComposeFragment

import app.debug.mockgraphql.MockGraphQlQueriesDebugStore
import app.debug.mockgraphql.MockGraphQlQueriesLambda
import app.debug.mockgraphql.MockQueryLambda

import bs0.MockGraphQlQueriesDebugScreenRoute

import app.ui.theme.LiskovTheme

class MockGraphQlQueriesDebugFragment : BaseComposeFragment(9) {

    /**
     * Created lazily on first access, which happens during the first composition, and kept for
     * this fragment's lifetime across configuration changes.
     */
    @JvmField
    internal val viewModel = viewModels<MockGraphQlQueriesDebugStore>()

    override fun getScreenName(): String =
        "com.priraro.liskov.feature.settings.debug.mockgraphql.MockGraphQlQueriesDebugFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val context = requireContext()
        val view = ComposeView(context)
        // Disposes the composition when the fragment's view lifecycle is destroyed rather than
        // when the view detaches from its window.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            val state = viewModel.value.state.collectAsState().value
            LiskovTheme {
                MockGraphQlQueriesDebugScreenRoute(
                    state.queryToggles,
                    remember(this) { MockQueryLambda(this, 0) },
                    remember(this) { MockGraphQlQueriesLambda(this, 0) },
                    remember(this) { MockGraphQlQueriesLambda(this, 1) },
                )
            }
        }
        return view
    }
}
