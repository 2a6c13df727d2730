/*
 * Holds four suspendable two-argument bodies in one class, chosen by index, which read their
 * inputs from the untyped flag, primary, secondary and extra fields. A call to invoke always
 * builds a fresh copy through create, passing the first argument and the continuation, and then
 * runs invokeSuspend on that copy with Unit. So a call never changes the fields of the original
 * instance. For indices 0 and 1, create copies all fields. For index 2 it stores the first
 * argument in flag, and for 3 or higher it stores it in primary. None of the bodies reads the
 * result argument.
 */
package app.player.ui

import app.playback.PlayerType
import android.graphics.RectF
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import media.ContentSourceWithLength
import video.VideoContent

// Merged coroutine bodies; [index] selects the behaviour.
class PlayerSuspendAction(
    var flag: Boolean,
    var primary: Any?,
    val secondary: Any?,
    val extra: Any?,
    continuation: df1.a_2<*>?,
    val index: Int,
) : ff1.i_2(2, continuation), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    /**
     * Index 2 form: flagRef goes to primary, valueRef to secondary and fallback to extra. flag
     * starts false until create replaces it.
     */
    constructor(
        flagRef: Ref.ObjectRef<Any?>,
        valueRef: Ref.ObjectRef<Any?>,
        fallback: Any?,
        continuation: df1.a_2<*>?,
    ) : this(false, flagRef, valueRef, fallback, continuation, 2)

    /**
     * Index 3 form: target goes to secondary, input to extra and enabled to flag. primary stays
     * null until create fills it with invoke's first argument.
     */
    constructor(
        target: zl.u,
        input: ln.a0_2,
        enabled: Boolean,
        continuation: df1.a_2<*>?,
    ) : this(enabled, null, target, input, continuation, 3)

    public override fun create(value: Any?, completion: df1.a_2<*>): df1.a_2<*> {
        return when (index) {
            0 -> PlayerSuspendAction(flag, primary, secondary, extra, completion, 0)
            1 -> PlayerSuspendAction(flag, primary, secondary, extra, completion, 1)
            
            2 -> {
                val action = PlayerSuspendAction(
                    primary as Ref.ObjectRef<Any?>,
                    secondary as Ref.ObjectRef<Any?>,
                    extra,
                    completion,
                )
                // The incoming value must be a Boolean, or this cast throws.
                action.flag = (value as Boolean)
                action
            }
            else -> {
                val action = PlayerSuspendAction(secondary as zl.u, extra as ln.a0_2, flag, completion)
                action.primary = value
                action
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            
            // Both branches do the same work, except that index 2 checks up front that p1 is a
            // Boolean.
            2 -> (create((p1 as Boolean), (p2 as df1.a_2<*>)) as PlayerSuspendAction).invokeSuspend(kotlin.Unit)
            else -> (create(p1, (p2 as df1.a_2<*>)) as PlayerSuspendAction).invokeSuspend(kotlin.Unit)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        when (index) {
            0 -> {
                // flag chooses which of the two MutableState holders supplies the rectangle. A
                // null rectangle skips the extra callback entirely.
                val rectF = if (flag) (primary as MutableState<*>).value as RectF?
                else (secondary as MutableState<*>).value as RectF?
                
                if (rectF != null) (extra as kotlin.jvm.functions.Function1<RectF, Any?>).invoke(rectF)
                
                return kotlin.Unit
            }
            1 -> {
                val viewModel = secondary as PlayerViewModel
                val contentSource = primary as VideoContent?
                
                if (flag && contentSource != null) {
                    // This is reached only when flag is set and a content source exists, and extra
                    // must then be a PlayerType.
                    val playerType = extra as PlayerType
                    
                    pi1.d0_2.C(
                        viewModel.coroutineScope,
                        null,
                        null,
                        io.ktor.utils.io.j0_2(viewModel, playerType, contentSource, null, 4),
                        3,
                    )
                    
                    // The tracked length is the source's length for a ContentSourceWithLength and
                    // 0L otherwise, so a plain VideoContent reports 0.
                    viewModel.trackVideoStart(
                        when (contentSource) {
                            is ContentSourceWithLength -> contentSource.length
                            else -> 0L
                        },
                        "auto",
                        "compact",
                    )
                }
                
                return kotlin.Unit
            }
            2 -> {
                // The flag is written into the shared flagRef before the comparison, so the holder
                // sees it even when extra is returned.
                val enabled = flag
                
                (primary as Ref.ObjectRef<Any?>).element = enabled
                
                // Hand back the stored value only when it differs and the flag is set.
                val valueRef = secondary as Ref.ObjectRef<Any?>
                // For example, with flag true, valueRef holding 5 and extra 3, this returns 5;
                // with flag false it returns 3, whatever valueRef holds.
                return if (valueRef.element != extra && enabled) valueRef.element else extra
            }
            else -> {
                
                val coroutineScope = primary as pi1.b0_2
                // All three calls below share this start mode and the same scope.
                val startMode = pi1.c0_2.UNDISPATCHED
                val target = secondary as zl.u
                
                val input = extra as ln.a0_2
                
                pi1.d0_2.C(coroutineScope, null, startMode, yl.c1_2(target, input, null, 4), 1)
                
                val enabled = flag
                
                // Compared with the last call, this one swaps input and target, and only this one
                // has ol.l_2(target, 2) attached through j.
                pi1.d0_2.C(coroutineScope, null, startMode, zl.s(input, target, enabled, null), 1).j(ol.l_2(target, 2))
                
                // The result of this third call is the value of the whole body.
                return pi1.d0_2.C(coroutineScope, null, startMode, zl.s(target, input, enabled, null), 1)
            }
        }
    }
}
