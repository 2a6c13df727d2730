/*
 * Hands a settings page's view model events to the page: each effect and each view action that
 * the view model sends reaches [onEvent] while the fragment's view is at least started, and the
 * view model watches the fragment's lifecycle.
 */
package binding

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import mvi.StateViewModel

fun Fragment.bindViewModel(viewModel: StateViewModel, onEvent: (Any) -> Unit) {
    if (viewModel is LifecycleObserver) lifecycle.addObserver(viewModel)
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { viewModel.effect.collect { onEvent(it) } }
            viewModel.action.collect { onEvent(it) }
        }
    }
}
