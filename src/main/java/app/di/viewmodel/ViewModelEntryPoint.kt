/*
 * Entry point on a MavericksViewModelComponent: the view model creators keyed by view model class.
 */
package app.di.viewmodel

import dagger.hilt.EntryPoint

@EntryPoint
interface ViewModelEntryPoint {
    fun provideViewModelProviders(): Map<Class<out Any>, ViewModelCreator<*, *>>
}
