package com.priraro.liskov.feature.signin.webview

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.di2.AppViewModelFactory
import app.di2.ViewModelGraph

/**
 * AuthWebViewFragment's base, the class its @AndroidEntryPoint names: a dialog fragment whose
 * injected field (the shared Custom Tabs session) is set from the application's object graph when
 * it attaches, and whose `by viewModels()` view model comes from the application's factory.
 */
abstract class Hilt_AuthWebViewFragment : DialogFragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory(super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val graph = ViewModelGraph.of(requireActivity().application)
            ?: error("The application holds no object graph")
        (this as AuthWebViewFragment).customTabsSessionManager = graph.get()
    }

    /** The name the screen is tracked under. */
    open fun getScreenName(): String = javaClass.name
}
