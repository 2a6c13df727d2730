package events

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.mvi.BaseMviViewModel
import kotlinx.coroutines.launch

/**
 * Hands each one-off event of [viewModel] to [handler] while [fragment]'s view is at least
 * started; collection stops with the view.
 */
fun <E> observeEvents(fragment: Fragment, viewModel: BaseMviViewModel<*, *, E>, handler: (E) -> Unit) {
    val owner = fragment.viewLifecycleOwner
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.eventFlow.collect { handler(it) }
        }
    }
}
