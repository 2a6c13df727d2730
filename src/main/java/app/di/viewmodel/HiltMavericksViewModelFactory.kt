/*
 * Creates Mavericks view models through Hilt. It resolves the application entry point, builds a
 * fresh view model component on every create call, and invokes the creator registered for the
 * given view model class with the supplied state.
 */
package app.di.viewmodel

import android.app.Application
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import dagger.hilt.EntryPoints

class HiltMavericksViewModelFactory<VM : MavericksViewModel<S>, S : MavericksState>(
    private val viewModelClass: Class<out MavericksViewModel<S>>
) : MavericksViewModelFactory<VM, S> {
    /**
     * Returns null, so this factory supplies no initial state of its own.
     */
    override fun initialState(viewModelContext: ViewModelContext): S? {
        return null
    }

    override fun create(
        viewModelContext: ViewModelContext,
        state: S
    ): VM {

        val applicationContext = viewModelContext.app<Application>()
        val entryPoint = EntryPoints.get(applicationContext, ApplicationEntryPoint::class.java)
        val viewModelComponent = entryPoint.createViewModelComponent()
        val provider = EntryPoints.get(viewModelComponent, ViewModelEntryPoint::class.java)
            .provideViewModelProviders()

        // The creator is looked up by the exact class passed to the constructor, and the cast to
        // the typed creator is unchecked.
        @Suppress("UNCHECKED_CAST")
        val creator = provider[viewModelClass] as? ViewModelCreator<VM, S>
        return creator?.create(state) as VM
    }
}
