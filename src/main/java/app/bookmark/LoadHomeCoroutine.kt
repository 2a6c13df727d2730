/*
 * Runs one of two combined flow pipelines for the bookmarks screen, chosen by which constructor
 * built the instance. The flow constructor sets kind 0; it joins the given flow with the pending
 * state and a stepper, and hands each combined value to a StateCollector. The presenter-only
 * constructor sets kind 1; it joins the settings flags, the content stream and a stepper, and
 * collects them only for their side effects.
 */
package app.bookmark

import app.privacy.CoroutineStepper
import app.settings.SettingKey
import app.shared.FlagPairTransform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class LoadHomeCoroutine private constructor(
    private val kind: Int,
    private val flow: Flow<*>?,
    private val presenter: BookmarksViewModel,
) : suspend (CoroutineScope) -> Unit {

    constructor(flow: Flow<*>, presenter: BookmarksViewModel) : this(0, flow, presenter)

    constructor(presenter: BookmarksViewModel) : this(1, null, presenter)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val source = flow
                val pending = presenter.pendingState
                val stepper = CoroutineStepper(presenter, null, 4)
                // The non-null assertion holds because only the flow constructor selects kind 0,
                // and combine emits nothing until all three flows have emitted once.
                combine(source!!, pending, stepper).collect(StateCollector(presenter, 0))
            }
            else -> {
                // Two boolean settings are merged into one flow before being combined with the content stream
                val settings = presenter.bookmarksUseCases.preferences.localStore.settings
                val onByDefault = settings.observe(SettingKey.FLAG_ON_BY_DEFAULT, true)
                val offByDefault = settings.observe(SettingKey.FLAG_OFF_BY_DEFAULT, false)
                val flags = ni1.v_2.q(combine(onByDefault, offByDefault, FlagPairTransform(3, 4, null)))
                val dataFlow = presenter.bookmarksUseCases.preferences.contentSource.stream()
                val loadFlow = ni1.v_2.q(dataFlow)
                val stateFlow = CoroutineStepper(presenter, null, 5)
                combine(flags, loadFlow, stateFlow).collect()
            }
        }
    }
}
