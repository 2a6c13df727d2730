package observers

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** A view model that sends one-off commands (reload, load a URL...) to its screen. */
interface SideEffectSource<E> {
    val sideEffects: Flow<E>
}

/** A view model that asks its screen to navigate (close, open a link outside the app...). */
interface NavigationSource<N> {
    val navigationEvents: Flow<N>
}

/** A view model whose errors its screen may not be able to show. */
interface ErrorSource {
    /** Each error as it happens: true when the screen shows it, false when it can't. */
    val errors: Flow<Boolean>
}

/** A view model that is loading at times. */
interface LoadingSource {
    val isLoading: Flow<Boolean>
}

/**
 * Hands each side effect of [source] to [handler] while the fragment's view is at least started;
 * collection stops with the view.
 */
fun <E> Fragment.observeSideEffects(source: SideEffectSource<E>, handler: (E) -> Unit) {
    collectWhileStarted(source.sideEffects, handler)
}

/** As [observeSideEffects], for the navigation events of [source]. */
fun <N> Fragment.observeNavigation(source: NavigationSource<N>, handler: (N) -> Unit) {
    collectWhileStarted(source.navigationEvents, handler)
}

/** Hands each error of [source] to [handler], with whether the screen shows it, while the view is started. */
fun Fragment.observeErrors(source: ErrorSource, handler: (Boolean) -> Unit) {
    collectWhileStarted(source.errors, handler)
}

/** Hands [handler] whether [source] is loading, as that changes, while the view is started. */
fun Fragment.observeLoading(source: LoadingSource, handler: (Boolean) -> Unit) {
    collectWhileStarted(source.isLoading, handler)
}

private fun <T> Fragment.collectWhileStarted(flow: Flow<T>, handler: (T) -> Unit) {
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { handler(it) }
        }
    }
}
