/*
 * Hosts the version-update Compose screen inside a fragment. The screen's own view model is scoped
 * to this fragment, while MainActivityViewModel is shared with the host activity. Events handed to
 * the bindEvents callback are forwarded to that activity-scoped model, so the screen reaches the
 * activity through it.
 */
package com.priraro.liskov.feature.version

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.di2.AppViewModelFactory
import dagger.hilt.android.AndroidEntryPoint
import app.version.ui.VersionUpdateScreen
import app.version.ui.VersionUpdateViewModel
import app.ui.theme.LiskovTheme
import app.main.MainActivityViewModel
import app.fragment.dispatch.FragmentDispatchable
import xw.ModifierUtils

// Hilt entry point hosting the version-update screen.
@AndroidEntryPoint
class VersionUpdateFragment :
    Fragment(),
    FragmentDispatchable {

    private val viewModel: VersionUpdateViewModel by viewModels()
    /**
     * activityViewModels returns the instance held by the host activity, so other fragments of
     * that activity see the same object.
     */
    private val secondaryViewModel: MainActivityViewModel by activityViewModels()

    /** `by viewModels()` makes the view models from the application's component. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory(super.defaultViewModelProviderFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated runs after onCreateView has returned the ComposeView, so event binding
        // starts once the screen's view exists.
        ModifierUtils.bindEvents(this, viewModel) { event ->
            secondaryViewModel.onEvent(event)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * A fixed literal, so the reported name does not change if the class is renamed.
     */
    override val fragmentName: String
        get() = "com.priraro.liskov.feature.version.VersionUpdateFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                LiskovTheme {
                    VersionUpdateScreen(viewModel = viewModel)
                }
            }
        }
}
