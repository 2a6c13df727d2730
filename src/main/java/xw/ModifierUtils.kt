package xw

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.mvi.BaseMviViewModel
import kotlinx.coroutines.launch

object ModifierUtils {
    /**
     * Hands each event of [viewModel] to [handler] while the fragment's view is at least started;
     * collection stops with the view.
     */
    fun <E> bindEvents(fragment: Fragment, viewModel: BaseMviViewModel<*, *, E>, handler: (E) -> Unit) {
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { handler(it) }
            }
        }
    }
}
