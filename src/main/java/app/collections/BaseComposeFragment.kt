package app.collections

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import android.content.Context
import app.di2.AppViewModelFactory
import app.di2.ViewModelGraph
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.priraro.lamarr.R

/**
 * Base of the fragments that host a Compose screen. Each subclass passes its own [variant]
 * number, which tells them apart; [getScreenName] names the screen for tracking.
 */
abstract class BaseComposeFragment(val variant: Int) : Fragment() {

    /**
     * The screen's view models that watch its lifecycle (onResume tracking and the like) register
     * here from onCreateView; some screens call it [viewModelBinder].
     */
    val viewModelRegistry: ViewModelRegistry by lazy { ViewModelRegistry(this) }

    val viewModelBinder: ViewModelRegistry get() = viewModelRegistry

    val viewModelTracker: ViewModelRegistry get() = viewModelRegistry

    /** The screen's `@Inject` fields are filled from the application's graph when it attaches. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ViewModelGraph.of(requireActivity().application)?.injectFields(this)
    }

    /** The screen's name for tracking: by default the fragment's class name. */
    open fun getScreenName(): String = trackingName

    /** The same name, as the screens that override it call it. */
    open val trackingName: String get() = javaClass.name

    /** Opens the sign-in page; with [createAccount], on creating an account. */
    fun openAuthPage(createAccount: Boolean) {
        NavHostFragment.findNavController(this)
            .navigate(R.id.navigationAuthWebViewScreen, bundleOf("create_account" to createAccount))
    }

    /** Leaves the screen, back to the page that opened it. */
    fun closeFragmentInHomePresentation() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    /** `by viewModels()` makes the view models from the application's component. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory(super.defaultViewModelProviderFactory)
}

/**
 * Adds a fragment's view models that are lifecycle observers to the fragment's lifecycle, once
 * each (the lifecycle ignores an observer it already holds, so a recreated view adds nothing).
 */
class ViewModelRegistry(private val fragment: Fragment) {

    fun register(viewModel: ViewModel) {
        if (viewModel is LifecycleObserver) fragment.lifecycle.addObserver(viewModel)
    }

    fun bind(viewModel: ViewModel) = register(viewModel)

    /** A Mavericks view model that watches the lifecycle, from the screen's onCreateView. */
    fun register(viewModel: MavericksViewModel<*>) = track(viewModel)

    /** From the screen's onDestroyView: the view model stops watching the lifecycle. */
    fun unregister(viewModel: Any) {
        if (viewModel is LifecycleObserver) fragment.lifecycle.removeObserver(viewModel)
    }

    /** The same for a Mavericks view model (not an androidx ViewModel) that watches the lifecycle. */
    fun track(viewModel: Any) {
        if (viewModel is LifecycleObserver) fragment.lifecycle.addObserver(viewModel)
    }

    /** The same, from the screen's onCreate (before its arguments reach the view model). */
    fun trackInitial(viewModel: Any) = track(viewModel)

    /**
     * From the screen's onPause: the view model stays registered, as its own onPause and onResume
     * follow the lifecycle.
     */
    fun trackPause(viewModel: Any) {}
}
