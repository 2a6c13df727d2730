/*
 * Entry point on the application component that builds a new MavericksViewModelComponent.
 */
package app.di.viewmodel

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ApplicationEntryPoint {
    fun createViewModelComponent(): MavericksViewModelComponent
}
