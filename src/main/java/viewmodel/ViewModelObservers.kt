package viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import mvi.BaseViewModel

/**
 * Hands each state of [viewModel] to [block] while the owner is at least started; collection
 * stops when the owner stops and starts again, with the current state, when it restarts.
 */
fun <S> LifecycleOwner.observeState(viewModel: BaseViewModel<S, *>, block: (S) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect { state -> block(state) }
        }
    }
}

/**
 * Hands each effect of [viewModel] to [block] while the owner is at least started. Effects sent
 * while the owner is stopped wait in the view model until it starts again; each is handled once.
 */
fun LifecycleOwner.observeEffect(viewModel: BaseViewModel<*, *>, block: (Any) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.effect.collect { effect -> block(effect) }
        }
    }
}
