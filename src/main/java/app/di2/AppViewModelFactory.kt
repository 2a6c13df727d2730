package app.di2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The factory behind `by viewModels()` and `activityViewModels()`: a view model that
 * [ViewModelGraph] knows (registered in app/di2/viewmodels, or with an `@Inject` constructor) is
 * made from the application's component, with the owner's SavedStateHandle; any other is made by
 * the owner's own default factory ([delegate]). The base fragments and activities hand it out as
 * their `defaultViewModelProviderFactory`:
 *
 *     override val defaultViewModelProviderFactory: ViewModelProvider.Factory
 *         get() = AppViewModelFactory(super.defaultViewModelProviderFactory)
 */
class AppViewModelFactory(private val delegate: ViewModelProvider.Factory) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val application = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]
        val graph = application?.let { ViewModelGraph.of(it) }
        return graph?.createViewModel(modelClass) { extras.createSavedStateHandle() }
            ?: delegate.create(modelClass, extras)
    }
}
