/*
 * Builds one Mavericks view model from its initial state; registered per view model class.
 */
package app.di.viewmodel

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel

interface ViewModelCreator<VM : MavericksViewModel<S>, S : MavericksState> {
    fun create(state: S): VM
}
