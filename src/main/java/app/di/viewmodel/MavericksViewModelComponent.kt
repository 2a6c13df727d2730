/*
 * The component that HiltMavericksViewModelFactory builds afresh for each view model; it is read
 * through ViewModelEntryPoint.
 */
package app.di.viewmodel

interface MavericksViewModelComponent
