/*
 * Rebuilds a composable call from values stored at construction, for use as a Compose restart
 * lambda. The private fields are untyped on purpose, so one class can hold the arguments for
 * either FeatureFlags.ReorderableItem or app.transition.AnimatedVisibility, and mode decides which
 * one invoke calls. The public constructors fix which types end up in each field, and invoke casts
 * them back. The flags are taken from construction rather than from the caller.
 */
package app.compose.motion

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.t0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.lazy.LazyItemScope
import app.transition.EnterExitTransition
import app.transition.EnterExitTransitions
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import androidx.compose.ui.Modifier

// Restart lambda: repeats the captured composable call with the caller's changed and default flags.
class ComposeLambda private constructor(
    private val mode: Int,
    private val content: Any?,
    private val visible: Boolean,
    private val transition: Modifier,
    private val slot: Any?,
    private val item: Any?,
    private val label: Any?,
    private val body: Any?,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Builds mode 0 for ReorderableItem. Note that the parameter order differs from the primary
     * constructor: transition comes before visible here, and the label slot holds a Modifier.
     */
    constructor(
        content: LazyItemScope,
        slot: PaywallDebugViewModel,
        item: Any?,
        transition: Modifier,
        visible: Boolean,
        label: Modifier,
        body: Function4<*, *, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(0, content, visible, transition, slot, item, label, body, changedFlags, defaultFlags)

    /**
     * Mode 1 casts content to RowScope; any other value casts it to t0_2. Both call
     * AnimatedVisibility, and a content of the wrong type throws ClassCastException only when
     * invoke runs, not here.
     */
    constructor(
        content: Any?,
        visible: Boolean,
        transition: Modifier,
        slot: EnterExitTransitions,
        item: EnterExitTransition,
        label: String,
        body: Function3<*, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int,
        mode: Int,
    ) : this(mode, content, visible, transition, slot, item, label, body, changedFlags, defaultFlags)

    /**
     * Each branch casts the stored fields back to the types its matching constructor accepted. If
     * a field holds some other type, the cast throws ClassCastException at this point, not when
     * the object is built.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            // OR-ing 1 sets the lowest bit before updateChangedFlags runs. For example, stored
            // changedFlags of 6 are passed on as updateChangedFlags(7). The defaultFlags value is
            // passed unchanged.
            0 -> FeatureFlags.ReorderableItem(
                content as LazyItemScope, slot as PaywallDebugViewModel,
                item, transition, visible, label as Modifier,
                body as Function4<Any?, Any?, Any?, in androidx.compose.runtime.Composer, Any?>,
                composer, updateChangedFlags(changedFlags or 1), defaultFlags,
            )
            // Mode 1 and every mode other than 0 and 1 make the same AnimatedVisibility call. The
            // only difference is the type that content is cast to: RowScope here, t0_2 in the else
            // branch.
            1 -> app.transition.AnimatedVisibility(
                content as RowScope, visible, transition,
                slot as EnterExitTransitions, item as EnterExitTransition,
                label as String, body as Function3<Any?, in androidx.compose.runtime.Composer, in Int, Unit>,
                composer, updateChangedFlags(changedFlags or 1), defaultFlags,
            )
            else -> app.transition.AnimatedVisibility(
                content as t0_2, visible, transition,
                slot as EnterExitTransitions, item as EnterExitTransition,
                label as String, body as Function3<Any?, in androidx.compose.runtime.Composer, in Int, Unit>,
                composer, updateChangedFlags(changedFlags or 1), defaultFlags,
            )
        }
    }
}
