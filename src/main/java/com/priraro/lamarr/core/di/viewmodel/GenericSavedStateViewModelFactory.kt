/*
 * Adapts an assisted factory for one view model type to the saved-state factory API, so the view
 * model is built with a SavedStateHandle tied to the given owner and default arguments.
 */
package com.priraro.lamarr.core.di.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class GenericSavedStateViewModelFactory<V : ViewModel>(
    private val viewModelFactory: ViewModelAssistedFactory<V>, owner: SavedStateRegistryOwner, defaultArgs: Bundle?
) :
    AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * Ignores key and modelClass and always delegates to the wrapped factory, so the cast requires
     * callers to request the same type V this factory wraps.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return viewModelFactory.create(handle) as T
    }
}
