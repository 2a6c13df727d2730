package app.collections

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di2.AppViewModelFactory

/**
 * Base of the fragments that host a Compose screen. Each subclass passes its own [variant]
 * number, which tells them apart; [getScreenName] names the screen for tracking.
 */
abstract class BaseComposeFragment(val variant: Int) : Fragment() {

    /** The screen's name for tracking: by default the fragment's class name. */
    open fun getScreenName(): String = javaClass.name

    /** `by viewModels()` makes the view models from the application's component. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory(super.defaultViewModelProviderFactory)
}
