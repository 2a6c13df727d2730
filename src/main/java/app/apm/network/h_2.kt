/*
 * Routes many unrelated callbacks through one function type. The caseId fixed at construction
 * picks a branch in invoke, and that branch casts target and arg to the types it needs. A target
 * or arg of the wrong type fails with ClassCastException when invoked, so each creator must pair a
 * caseId with matching objects.
 */
package app.apm.network

import cancellation.CancellationListener
import app.coroutine.j1
import com.priraro.liskov.feature.main.MainFragment
import future.CancellableFuture
import gg1.w
import gg1.y
import holder.FlagHolder
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import mapping.mapTeaser
import app.coroutines4.v1
import app.coroutines4.x1
import pi1.q0_2
import player.PlayerController
import app.player.ui.PlayerUiState as PlayerState
import playeraction.SelectTrack
import pn.m0_2
import ri1.x_2
import task.TaskHandle
import teaser.Teaser
import teasermapping.TeaserMappingOptions
import th1.d0_2
import ym.p0

/**
 * Single-argument callback shared by several call sites; [caseId] selects the
 * behaviour and [target] holds the captured object it works on.
 */
class h_2(
        @JvmField var target: Any?,
        @JvmField val caseId: Int
) : (Any?) -> Any? {

    /**
     * With a null target and case 9, invoke only casts arg to Boolean and changes nothing.
     */
    constructor() : this(null, 9)

    override fun invoke(arg: Any?): Any? {
        // Ids 0 to 19 have their own branches. Any other id falls to the else branch, which maps a
        // Teaser.
        return when (caseId) {
            // Looks the name up in the member scope of package p.l. It throws AssertionError if
            // the classifier is missing or is not a dg1.f_2. A null scope calls j_2.a(11) before
            // throwing NullPointerException.
            0 -> {
                val name = arg as ch1.f_2
                val module = (target as j_2).k()
                val packageFqName = p.l
                val memberScope = (module.w0(packageFqName) as w).h
                if (memberScope == null) {
                    j_2.a(11)
                    throw NullPointerException()
                }
                val classifier = memberScope.d(name, lg1.c_2.FROM_BUILTINS)
                        ?: throw AssertionError("Built-in class " + packageFqName.c(name) + " is not found")
                if (classifier !is dg1.f_2) {
                    throw AssertionError("Must be a class descriptor " + name + ", but was " + classifier)
                }
                classifier
            }
            1 -> {
                // Returns true only when the key event maps to COPY, after calling b() on the j1.
                // Any other key returns false without touching it.
                val keyEvent = (arg as jn.b_2).a
                val selectionManager = target as j1
                if (x1.b.a(keyEvent) == v1.COPY) {
                    selectionManager.b()
                    true
                } else {
                    false
                }
            }
            2 -> {
                val handle = target as TaskHandle
                // Both fields change under the handle's lock, so code that reads them under the
                // same lock never sees status 5 with a stale pendingResult.
                synchronized(handle.lock) {
                    handle.status = 5
                    handle.pendingResult = null
                }
                Unit
            }
            3 -> {
                val descriptor = (target as gg1.a_2).b
                descriptor.b.invoke() as d0_2
            }
            4 -> {
                // A null type passes through unchanged. Otherwise the type is substituted with
                // INVARIANT variance unless descriptor.b.a.f() is true.
                var type = arg as d0_2?
                val descriptor = target as y
                if (type != null) {
                    if (!descriptor.b.a.f()) {
                        type = descriptor.y().j(type, th1.e1_2.INVARIANT) as d0_2
                    }
                }
                type
            }
            5 -> {
                // The element read is discarded and the branch returns null. An index outside the
                // array still throws ArrayIndexOutOfBoundsException.
                val index = (arg as Number).toInt()
                (target as Array<*>)[index]
                null
            }
            6 -> {
                (target as q0_2).dispose()
                Unit
            }
            7 -> {
                // A null cause does nothing. A non-null cause cancels the target with a new
                // CancellationException that copies only the cause's message.
                val cause = arg as Throwable?
                if (cause != null) {
                    (target as pi1.j1).A(CancellationException(cause.message))
                }
                Unit
            }
            8 -> {
                // Selects the track with the fixed "fixed" mode string.
                val trackId = arg as String
                (target as PlayerController).selectTrack(trackId, "fixed")
                Unit
            }
            9 -> {
                val enabled = arg as Boolean
                val flagHolder = target as FlagHolder?
                if (flagHolder != null) {
                    flagHolder.flag = enabled
                }
                Unit
            }
            10 -> {
                val descriptor = arg as dg1.d_2?
                if (descriptor == null) {
                    throw IllegalArgumentException("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1$1.invoke must not be null")
                }
                (target as ng1.a_2).h.b(descriptor)
                Unit
            }
            11 -> {
                val matrix = (arg as p0).a
                val node = target as pn.y
                if (node.e()) {
                    m0_2.f(node).O(node, matrix)
                }
                Unit
            }
            12 -> {
                val scope = arg as uo.e_2
                zy.a_2.v(scope.f, (target as uo.f_2).b)
                val start = scope.e
                val parent = scope.c
                z81.g.F(start, parent.c)
                z81.g.F(scope.g, parent.e)
                Unit
            }
            13 -> {
                val state = arg as PlayerState
                val fragment = target as MainFragment
                // Any status other than 0 passes true as the first argument, so status 0 becomes
                // false.
                fragment.onPlayerStateChanged(state.status != 0, false, true)
                Unit
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                (target as pi1.k_2<Unit>).resumeWith(Result.success(Unit))
                Unit
            }
            15 -> {
                val trackId = arg as String
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Any?).invoke(SelectTrack(trackId, "fixed"))
                Unit
            }
            16 -> {
                // An unset reference throws UninitializedPropertyAccessException for "listener"
                // before the cancelled flag is set.
                val registeredListener = (target as Ref.ObjectRef<*>).element
                if (registeredListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener")
                }
                (registeredListener as CancellationListener).cancelled.set(true)
                Unit
            }
            17 -> {
                (target as CancellableFuture).cancel(false)
                Unit
            }
            18 -> {
                ((target as x_2<*>) as ri1.w<*>).l(null)
                Unit
            }
            19 -> {
                (target as io.reactivex.disposables.b_2).dispose()
                Unit
            }
            else -> {
                // Returns the mapping result, unlike most branches, which return Unit.
                val teaser = arg as Teaser
                mapTeaser(teaser, target as TeaserMappingOptions)
            }
        }
    }
}
