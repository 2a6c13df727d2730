/*
 * Runs one fixed suspend body per instance, picked by the integer given at construction, so each
 * instance acts as a single reusable lambda. Most branches cast the argument to a FlowCollector
 * and emit one constant default, such as an empty set or list, true, false, Unit, an empty
 * activations value, an exception object or an empty payload flow. A few branches instead loop on
 * frames or timed ticks, or read and write through the UAirship singleton. The argument's runtime
 * type must match the chosen branch, or the cast throws ClassCastException.
 */
package app.calendar

import androidx.compose.runtime.withFrameNanos
import app.coroutines2.ComponentKey
import app.coroutines2.PermissionStatus
import app.events.ClassificationModelActivations
import app.ui.collection.FrameCallback
import app.content3.ObjectRecord
import app.content3.RecordStoreComponent
import ads2.KillSwitchException
import com.urbanairship.UAirship
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.content3.PayloadFlow
import app.content3.EmptyPayload

/**
 * Runs one of several small suspend blocks, chosen by [switchIndex].
 */
class SuspendLambdaTask(val switchIndex: Int) {

    /**
     * The result is whatever the branch yields: emitting branches give Unit, branch 18 gives a
     * PermissionStatus, and branch 14 never returns normally.
     */
    suspend operator fun invoke(p0: Any): Any? {
        return when (switchIndex) {
            0 -> (p0 as FlowCollector<Any?>).emit(emptySet<Any?>())

            1 -> {
                val collector = p0 as FlowCollector<Any?>
                collector.emit(ClassificationModelActivations(emptyList(), emptyList()))
            }

            2 -> (p0 as FlowCollector<Any?>).emit(emptyList<Any?>())

            3 -> {
                val collector = p0 as FlowCollector<Any?>
                collector.emit(ClassificationModelActivations(emptyList(), emptyList()))
            }

            4 -> (p0 as FlowCollector<Any?>).emit(emptyList<Any?>())

            5 -> {
                val scope = p0 as CoroutineScope
                // Checking isActive before each withFrameNanos ends the loop on cancellation
                // without awaiting another frame.
                while (scope.coroutineContext.isActive) {
                    withFrameNanos(FrameCallback(8))
                }
                Unit
            }

            6 -> (p0 as FlowCollector<Any?>).emit(true)

            7 -> (p0 as FlowCollector<Any?>).emit(false)

            8 -> (p0 as FlowCollector<Any?>).emit(emptyList<Any?>())

            9 -> (p0 as FlowCollector<Any?>).emit(emptyList<Any?>())

            10 -> (p0 as FlowCollector<Any?>).emit(emptyList<Any?>())

            11 -> (p0 as FlowCollector<Any?>).emit(Unit)

            12 -> (p0 as FlowCollector<Any?>).emit(false)

            13 -> (p0 as FlowCollector<Any?>).emit(false)

            14 -> {
                // Sends a tick every 250 ms until the producer is cancelled
                val producer = p0 as ProducerScope<Unit>
                // The first tick is delayed too, so the first send comes 250 ms after start, and
                // cancellation surfaces from delay or send.
                delay(250L)
                while (true) {
                    producer.send(Unit)
                    delay(250L)
                }
            }

            15 -> (p0 as FlowCollector<Any?>).emit(Unit)

            16 -> (p0 as FlowCollector<Any?>).emit(KillSwitchException("GAM SDK disabled via kill switch"))

            17 -> (p0 as FlowCollector<Any?>).emit(Unit)

            18 -> {
                val key = p0 as ComponentKey
                // The holder's field is read while holding its monitor, and a null value falls
                // back to NOT_DETERMINED.
                val holder = UAirship.i().u_2.b(key)
                (synchronized(holder) { holder.d } as PermissionStatus?) ?: PermissionStatus.NOT_DETERMINED
            }

            19 -> {
                val record = p0 as ObjectRecord
                (UAirship.i().h(RecordStoreComponent::class.java) as RecordStoreComponent)
                    .d
                    .a
                    .o(listOf(record))
                Unit
            }

            20 -> {
                // Same store call as branch 19, with the record wrapped in a one-element list.
                val record = p0 as ObjectRecord
                (UAirship.i().h(RecordStoreComponent::class.java) as RecordStoreComponent)
                    .d
                    .a
                    .o(listOf(record))
                Unit
            }

            else -> (p0 as FlowCollector<Any?>).emit(PayloadFlow(EmptyPayload(null)))
        }
    }
}
