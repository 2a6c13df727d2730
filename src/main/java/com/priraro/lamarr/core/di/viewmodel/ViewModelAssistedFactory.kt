/*
 * Builds a view model of type T from a supplied SavedStateHandle.
 */
package com.priraro.lamarr.core.di.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

interface ViewModelAssistedFactory<T : ViewModel> {
    fun create(handle: SavedStateHandle): T
}
