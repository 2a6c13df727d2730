package effects

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.mvi.BaseMviViewModel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Hands each one-off event of [viewModel] that is an [E] to [handler] while [fragment]'s view is
 * at least started; collection stops with the view.
 */
inline fun <reified E> collectEffects(
    fragment: Fragment,
    viewModel: BaseMviViewModel<*, *, *>,
    noinline handler: (E) -> Unit,
) {
    val owner = fragment.viewLifecycleOwner
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.eventFlow.filterIsInstance<E>().collect { handler(it) }
        }
    }
}
