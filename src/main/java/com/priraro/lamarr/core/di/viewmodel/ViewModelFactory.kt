package com.priraro.lamarr.core.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Falls back to the first registered class that is a subtype of the requested one
        val creator = creators.getOrElse(modelClass) {
            // With several matching subtypes, the winner depends on the map's iteration order.
            val (_, value) = creators.asIterable().firstOrNull {
                modelClass.isAssignableFrom(it.key)
            } ?: throw IllegalArgumentException("Unknown ViewModel class $modelClass")
            value
        }
        // Provider.get() runs on every create call, so instance sharing depends on the provider's
        // scope.
        return creator.get() as T
    }
}
