package app.signin.state

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.di2.AppViewModelFactory
import app.di2.ViewModelGraph

/**
 * Base of the app's dialog fragments (LiskovDialogFragment, and AuthTokenExchangeFragment through
 * Hilt_AuthTokenExchangeFragment), on the footing of the Compose screens' base
 * (app.collections.BaseComposeFragment): each subclass passes its own [variant] number, its
 * `@Inject` fields are filled from the application's graph when it attaches, and `by viewModels()`
 * makes its view models from the graph.
 */
abstract class InjectableFragment(val variant: Int) : DialogFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ViewModelGraph.of(requireActivity().application)?.injectFields(this)
    }

    /** The fragment's name for tracking: by default its class name. */
    open fun fragmentClassName(): String = javaClass.name

    /** The same name, as the screens that override it call it. */
    open fun getScreenName(): String = fragmentClassName()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory(super.defaultViewModelProviderFactory)
}
