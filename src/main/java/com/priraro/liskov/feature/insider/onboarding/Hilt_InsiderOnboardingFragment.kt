package com.priraro.liskov.feature.insider.onboarding

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di2.AppViewModelFactory
import app.di2.ViewModelGraph

/**
 * InsiderOnboardingFragment's base, the class its @AndroidEntryPoint names: its injected field (the
 * Insider helper) is set from the application's object graph when it attaches, and its
 * `by viewModels()` and `activityViewModels()` view models come from the application's factory.
 */
abstract class Hilt_InsiderOnboardingFragment : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory(super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val graph = ViewModelGraph.of(requireActivity().application)
            ?: error("The application holds no object graph")
        graph.injectFields(this)
    }
}
