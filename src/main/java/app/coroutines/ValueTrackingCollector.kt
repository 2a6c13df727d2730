/*
 * Forwards flow values to a downstream collector while reading or writing a shared reference, with
 * the behaviour picked by index. Index 0 stores each value before passing it on, 1 turns pairs
 * into StateChange records by comparing with the stored id, 2 marks purchases unsuccessful once
 * the reference holds anything, and other indexes store whatever the emit throws.
 */
package app.coroutines

import app.result.StateChange
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ValueTrackingCollector<T>(
    private val collector: FlowCollector<T>,
    private val holder: Ref.ObjectRef<Any?>,
    private val index: Int,
) : FlowCollector<T> {

    /**
     * The secondary constructor always picks index 0, the storing mode.
     */
    constructor(holder: Ref.ObjectRef<Any?>, collector: FlowCollector<T>) : this(collector, holder, 0)

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        when (index) {
            0 -> {
                holder.element = value
                collector.emit(value)
            }
            1 -> {
                value as Pair<Pair<String, (UserData) -> Unit>, Int>
                val first = value.first
                val itemId = value.second
                val chapterId = first.first
                // The stored id is replaced after the comparison, so ids A, A, B yield no change
                // with 0L, then a change carrying that pair's Int.
                val result = chapterId == holder.element
                holder.element = chapterId
                collector.emit(
                    StateChange(
                        chapterId = first,
                        isChapterChange = result.not(),
                        previousChapterLastItem = if (result) 0L else itemId,
                    ) as T,
                )
            }
            2 -> {
                if (holder.element != null) {
                    value as PurchaseInfo
                    val builder = value.newBuilder()
                    builder.success = false
                    collector.emit(builder.build() as T)
                } else {
                    collector.emit(value)
                }
            }
            else -> try {
                collector.emit(value)
            } catch (throwable: Throwable) {
                // Remember the failure for the owner of the shared reference
                holder.element = throwable

                throw throwable
            }
        }
    }
}
