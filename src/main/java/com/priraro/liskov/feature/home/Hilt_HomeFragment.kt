package com.priraro.liskov.feature.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di2.AppViewModelFactory

/**
 * HomeFragment's base, the class its @AndroidEntryPoint names: the fragment has no injected
 * fields, so the base only hands out the application's view-model factory, through which
 * `by viewModels()` and `activityViewModels()` make the home and shared view models.
 */
abstract class Hilt_HomeFragment : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory(super.defaultViewModelProviderFactory)
}
