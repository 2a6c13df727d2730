/*
 * Runs one of three suspending tasks against an ArticleEntityDao owner, chosen by caseIndex. Case
 * 0 collects owner.events with an EventFlowCollector tied to the given scope, and case 1 emits an
 * UpdateEvent into those events. Any other index treats the parameter as a flow collector and
 * emits ForYouScreens first. It then builds a pipeline from the owner's id flow, combined,
 * transformed and cache-timed, and forwards that pipeline into the same collector.
 */
package app.flow2

import app.events.CacheTimer
import app.events.EventFlowCollector
import app.audio.player.MultiCaseSuspendLambda
import app.content.EmptyPreferencesOnError
import app.background.jobs.MultiTaskLambda
import transform.FlowTransform

public class FlowLaunchLambda(private val owner: ArticleEntityDao, private val caseIndex: Int) {

    public suspend operator fun invoke(param: Any?) {
        when (caseIndex) {
            0 -> {
                val scope = param as pi1.b0_2
                val events = owner.events
                events.b(EventFlowCollector(3, scope, owner))
            }

            1 -> {
                val printReport = param as UpdateEvent
                val events = owner.events
                events.emit(printReport)
            }

            else -> {
                val flowCollector = param as si1.j_2<Any?>
                // The collector receives ForYouScreens before anything from the pipeline below.
                flowCollector.emit(ForYouScreens)
                val id = owner.id
                val blockFlowCoroutine = si1.r1(MultiCaseSuspendLambda(owner, id, null, 2))
                val wrapped = FlowWrapper(blockFlowCoroutine, 0)
                val multiTaskLambda = MultiTaskLambda(owner, null, 22)
                val combined = si1.d0_2(wrapped, multiTaskLambda, 5)
                val transformed = si1.u.q(FlowTransform(combined, 11))
                val cacheTimer = CacheTimer(1, transformed, owner)
                val emptyPreferencesOnError = EmptyPreferencesOnError(3, 1, null)
                // EmptyPreferencesOnError is attached after the cache timer, and the whole
                // upstream is moved onto owner.dispatcher.
                val upstream = si1.u.B(si1.d0_2(cacheTimer, emptyPreferencesOnError), owner.dispatcher)
                si1.u.t(flowCollector, upstream)
            }

        }
    }
}
