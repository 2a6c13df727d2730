package mainscreen

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di2.AppViewModelFactory

/**
 * Base of the app's single main activity, which hosts the navigation graph.
 */
abstract class BaseMainActivity : AppCompatActivity() {
    /** `by viewModels()` and the fragments' `activityViewModels()` make the view models from the application's component. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory(super.defaultViewModelProviderFactory)
}
