package base

import mvi.BaseViewModel
import mvi.Store

/**
 * Base of the view models whose screen is a pager of editions or articles: the state, actions and
 * effects of [BaseViewModel] (S, A, and one-off effects of type E), with the store and the action
 * entry under the names these view models and their tasks call: [stateStore] (read the current
 * state, or reduce it from a task), [sendAction] and [sendViewEffect].
 */
abstract class BasePagerViewModel<S, A, E> : BaseViewModel<S, A>() {

    fun stateStore(): Store<S> = store()

    fun sendAction(action: A) = dispatch(action)

    /** Sends a one-off effect to the screen from a task that works for this view model. */
    fun sendViewEffect(effect: E) = sendEffect(effect as Any)
}
