package activities

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di2.AppViewModelFactory

/**
 * Base of the app's activities outside the main one: an AppCompatActivity whose view models come
 * from the app's object graph (see AppViewModelFactory).
 */
abstract class BaseActivity : AppCompatActivity() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory(super.defaultViewModelProviderFactory)
}
