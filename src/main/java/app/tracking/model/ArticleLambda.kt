/*
 * Packs many unrelated one-argument functions into one Function1 class, and the constructor's kind
 * picks which branch invoke runs. Callers wrap instances for RxJava operators, as PageviewTracker
 * does with kinds 0, 1 and 2 over its config stream. Each branch casts the untyped argument to the
 * type it expects, so a value of the wrong type fails at the cast.
 */
package app.tracking.model

import alias.AliasEntity
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import app.actions.UiAction
import app.content.ItemWrapper
import app.entries.Entry
import app.events.UiEvent
import app.http.HttpUtils
import app.math.MathUtils
import app.query.QueryState
import app.query.QueryStates
import app.semantics.SemanticsConfigurer
import app.semantics.SemanticsDecorator
import app.semantics.SemanticsReceiver
import app.sqlite.SqlConnection
import app.streams.ObservableUtils
import app.text.StringJoins
import app.ui.ComposeStateHolder
import app.ui.NodeChange
import app.ui.ReadObserverCallbacks
import app.ui.ValueHolder
import app.util2.CursorUtil
import app.util.DateConverters
import com.welredor.android.TriggersProviderImpl
import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Holds no state besides kind, so an instance can be called repeatedly; any kind outside 0 to 28,
 * negative ones included, reaches the final else branch.
 */
class ArticleLambda(private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0, 1 and 2 each return one configuration field unchanged; PageviewTracker
                // substitutes false, 0L and false when these do not arrive in time.
                val configuration: SdkConfiguration = p0 as SdkConfiguration
                return configuration.y
            }
            1 -> {
                val configuration: SdkConfiguration = p0 as SdkConfiguration
                return configuration.F
            }
            2 -> {
                val configuration: SdkConfiguration = p0 as SdkConfiguration
                return configuration.K
            }
            3 -> {
                val engagementEnabled = p0 as Boolean
                return engagementEnabled
            }
            4 -> {
                val engagementEventInterval = p0 as Long
                // Strict test: an interval of 0 or a negative one gives false, 30 gives true.
                return engagementEventInterval > 0L
            }
            5 -> {
                val engagementEventInterval = p0 as Long
                // The first tick comes after one full interval and then once per interval, in
                // seconds; with 30 the ticks arrive at 30 s, 60 s and 90 s, emitting 0, 1 and 2.
                val ticks: Observable<Long> = Observable.interval(
                    engagementEventInterval,
                    engagementEventInterval,
                    TimeUnit.SECONDS,
                    Schedulers.b
                )
                val initial: Observable<Long> = Observable.just(engagementEventInterval)
                return ObservableUtils.combine(ticks, initial)
            }
            // Kinds 6 to 10 only cast the argument and return whatever TriggersProviderImpl
            // returns.
            6 -> return TriggersProviderImpl.v(p0 as QueryState)
            7 -> return TriggersProviderImpl.f(p0 as Pair<*, *>)
            8 -> return TriggersProviderImpl.y(p0 as QueryState)
            9 -> return TriggersProviderImpl.k(p0 as QueryStates)
            10 -> return TriggersProviderImpl.d(p0 as QueryStates)
            11 -> {
                // Reads every row of the aliases table; an empty table yields an empty list.
                val statement = (p0 as SqlConnection).prepare("SELECT * FROM aliases")
                val list = try {
                    // Column positions are resolved by name once before stepping; a missing column
                    // throws here, and the finally block still closes the statement.
                    val tagIndex = CursorUtil.getColumnIndexOrThrow(statement, "tag")
                    val nameIndex = CursorUtil.getColumnIndexOrThrow(statement, "name")
                    val priorityIndex = CursorUtil.getColumnIndexOrThrow(statement, "priority")
                    val expiryIndex = CursorUtil.getColumnIndexOrThrow(statement, "expiry")
                    val result = ArrayList<AliasEntity>()
                    while (statement.step()) {
                        val tag: String? = if (statement.isNull(tagIndex)) null else statement.getText(tagIndex)
                        val name: String? = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                        // Stored as a 64-bit integer and narrowed with toInt, which keeps the low
                        // 32 bits, so values beyond the Int range wrap.
                        val priority: Int? =
                            if (statement.isNull(priorityIndex)) null else statement.getLong(priorityIndex).toInt()
                        val expiry: Long? = if (statement.isNull(expiryIndex)) null else statement.getLong(expiryIndex)
                        val date = DateConverters.fromTimestamp(expiry)
                        result.add(AliasEntity(tag, name, priority, date))
                    }
                    result
                } finally {
                    statement.close()
                }
                return list
            }
            12 -> {
                // Blocks the calling thread for the given milliseconds; Thread.sleep throws
                // IllegalArgumentException for a negative value.
                Thread.sleep(p0 as Long)
                return Unit
            }
            13 -> {
                // Kinds 13, 15, 16, 19, 20, 21 and 25 only check the argument's type and return
                // Unit.
                p0 as String
                return Unit
            }
            14 -> {
                val receiver = p0 as SemanticsReceiver
                SemanticsConfigurer.configure(receiver)
                return Unit
            }
            15 -> {
                p0 as String
                return Unit
            }
            16 -> {
                p0 as UiEvent
                return Unit
            }
            17 -> {
                val wrapper = p0 as ItemWrapper?
                return wrapper?.item
            }
            18 -> return p0 as Entry
            19 -> {
                p0 as String
                return Unit
            }
            20 -> {
                p0 as UiAction
                return Unit
            }
            21 -> {
                p0 as Boolean
                return Unit
            }
            22 -> {
                // Both key and value are URL-encoded before joining.
                val pair = p0 as Pair<*, *>
                // For Pair("page", 2) the value is turned into the string "2" before encoding;
                // with a null second only the encoded key is returned and no '=' is added.
                var result = HttpUtils.encode(pair.first as String, true)
                if (pair.second != null) {
                    val value = pair.second.toString()
                    result = StringJoins.join('=', result, HttpUtils.encode(value, true))
                }
                return result
            }
            23 -> {
                val pair = p0 as Pair<*, *>
                // Same shape as kind 22 but without encoding, so key and value pass through as
                // they are.
                val first = pair.first as String
                return if (pair.second != null) StringJoins.join('=', first, pair.second.toString()) else first
            }
            24 -> {
                val receiver = p0 as SemanticsReceiver
                SemanticsDecorator.decorate(receiver)
                return Unit
            }
            25 -> {
                p0 as NodeChange
                return Unit
            }
            26 -> {
                // Re-reads the observed state and reacts when the duration changed.
                val holder = p0 as ComposeStateHolder
                // Captured before observeReads so that a duration changed while the observed block
                // runs shows up in the comparison below.
                val previous = holder.duration
                val observer: SnapshotStateObserver? = holder.snapshotObserver
                if (observer != null) {
                    observer.observeReads(holder, ReadObserverCallbacks.onValueChanged, holder.observedBlock)
                }
                val current = holder.duration
                if (previous != current) {
                    val animation = holder.animation
                    if (animation != null) {
                        // A play position already past the new duration cannot be kept, so the
                        // holder is reset; otherwise the running animation is resized in place.
                        if (animation.playTime > current) {
                            holder.reset()
                        } else {
                            animation.duration = current
                            if (animation.target == null) {
                                // Remaining time is the unplayed share of the new duration: a
                                // fraction of 0.25 with a duration of 2000 gives round(0.75 ×
                                // 2000) = 1500.
                                animation.remaining =
                                    MathUtils.roundToLong((1.0 - animation.progress.fraction(0)) * holder.duration)
                            }
                        }
                    } else if (current != 0L) {
                        // With no animation yet, only a nonzero duration starts one; a change to 0
                        // leaves the holder idle.
                        holder.start()
                    }
                }
                return Unit
            }
            27 -> {
                val floatValue = p0 as Float
                // Kinds 27 and 28 box a number into a ValueHolder, converting an Int to Float
                // first, so 3 becomes 3.0f; the final else unwraps one with toInt, which truncates
                // toward zero, so 2.9f gives 2.
                return ValueHolder(floatValue)
            }
            28 -> {
                val intValue = p0 as Int
                return ValueHolder(intValue.toFloat())
            }
            else -> return (p0 as ValueHolder).value.toInt()
        }
    }
}
