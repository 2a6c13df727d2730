/*
 * Subscriber whose screenOrder picks the handler: order 0 reacts to events named session, and any
 * other order schedules a type-0 SessionDelayedTask one second after each StateChangeEvent.
 */
package app.session.tasks

import app.core3.AppServiceHub
import app.dispatch2.PaywallDebugViewModel
import app.error2.CoreUtils
import app.executor2.AppComponent
import com.google.android.gms.internal.ads.zf_2
import core.events.ApiService
import core.events.CoreEvent
import core.events.StateChangeEvent
import disposable.Disposable
import disposable.EventSubscriber

/** Reacts to core events for a session; [screenOrder] selects which handler runs. */
internal class SessionEventHandler(
    private val vm: AppServiceHub,
    private val launchMode: Int,
    private val screenOrder: Int
) : EventSubscriber {
    override fun accept(event: Any?) {
        // An argument that is not a CoreEvent throws ClassCastException here.
        val coreEvent = event as CoreEvent
        when (screenOrder) {
            0 -> {
                // The subscription in vm.tertiary is released for every session-named event, even
                // when the event is not an ApiService or the enqueue is disabled.
                if (coreEvent.name == "session") {
                    if (coreEvent is ApiService && !CoreUtils.isDisabled()) {
                        PaywallDebugViewModel.instance()?.enqueue(zf_2(launchMode, vm, 9))
                    }

                    // Release the current subscription
                    (vm.tertiary as Disposable?)?.dispose()
                    vm.tertiary = null
                }
            }
            else -> {
                if (coreEvent is StateChangeEvent) {
                    // Each StateChangeEvent posts its own delayed task, so two such events within
                    // a second schedule two tasks.
                    AppComponent.postDelayed(SessionDelayedTask(vm, launchMode, 0), 1000L)
                }
            }
        }
    }
}
