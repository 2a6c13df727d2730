/*
 * Provides two radio-button list item previews, one without and one with a description, each held
 * as a ComposableLambda whose LambdaDispatcher kind (1 or 2) calls back into the matching method
 * here. Each body remembers a MutableState<Boolean> starting at false and a StateUpdateFunction1
 * built over that state, reads the state's value as the checked flag, and hands both to
 * RadioButtonListItem. The two rememberedValue calls must stay in this order and unconditional,
 * because the composer hands out remembered slots by position.
 */
package listitem.previews

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.compose.StateUpdateFunction1

object RadioButtonListItemPreviews {
    @JvmField
    val radioButtonPreviewLambda: ComposableLambda = composableLambdaInstance(
        -1092119308,
        false,
        LambdaDispatcher(1)
    )

    @JvmField
    val radioButtonDescriptionLambda: ComposableLambda = composableLambdaInstance(
        -913676804,
        false,
        LambdaDispatcher(2)
    )

    @JvmStatic
    fun radioButtonPreview(composer: Composer, changed: Int) {
        // Same low-two-bit test as the other previews: changed = 2 lets shouldExecute skip, other
        // low bits pass true.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1092119308, changed, -1,
                    "com.example.app.core.ui.compose.list.ComposableSingletons\$RadioButtonListItemKt.lambda\$-1092119308.<anonymous> (RadioButtonListItem.kt:100)"
                )
            }
            // On first composition the slot is Composer.Empty, so a false state is created once
            // and kept; later recompositions reuse it, which preserves a selection made through
            // onSelect.
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = mutableStateOf(false)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val state = remembered as MutableState<Boolean>
            // Reading value during composition subscribes this body to the state, so a write
            // through onSelect makes it recompose with the new checked flag.
            val checked = state.value
            var onSelect = composer.rememberedValue()
            if (onSelect === Composer.Empty) {
                // The callback is remembered in the next slot, so it keeps referring to the state
                // instance created above rather than a fresh one.
                onSelect = StateUpdateFunction1(state, 23)
                composer.updateRememberedValue(onSelect)
            }
            // Passes a fixed label, nulls and defaults for the optional arguments, no description,
            // then the composer and two fixed flag masks.
            @Suppress("UNCHECKED_CAST")
            RadioButtonListItem(
                "Label",
                checked,
                onSelect as (Boolean) -> Unit,
                null,
                0,
                null,
                false,
                composer,
                390,
                120
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    @JvmStatic
    fun radioButtonDescriptionPreview(composer: Composer, changed: Int) {
        // Repeats radioButtonPreview step for step, with its own trace key matching
        // radioButtonDescriptionLambda and its own remembered state.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -913676804, changed, -1,
                    "com.example.app.core.ui.compose.list.ComposableSingletons\$RadioButtonListItemKt.lambda\$-913676804.<anonymous> (RadioButtonListItem.kt:116)"
                )
            }
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = mutableStateOf(false)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val state = remembered as MutableState<Boolean>
            val checked = state.value
            var onSelect = composer.rememberedValue()
            if (onSelect === Composer.Empty) {
                // Uses kind 22 instead of 23 for StateUpdateFunction1, built over this preview's
                // own state.
                onSelect = StateUpdateFunction1(state, 22)
                composer.updateRememberedValue(onSelect)
            }
            // Differs from radioButtonPreview only in the description text and the two flag masks
            // passed after composer.
            @Suppress("UNCHECKED_CAST")
            RadioButtonListItem(
                "Label",
                checked,
                onSelect as (Boolean) -> Unit,
                null,
                0,
                "This is description",
                false,
                composer,
                196998,
                88
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
