/*
 * Bundles many small state updates behind one no-argument callback. The action id picks whether
 * the shared MutableState is set to a fixed value, replaced with an editable state, or read back
 * and cast. Write cases return Unit and read cases return the stored value. Ids with no case of
 * their own fall to the branch that sets true.
 */
package ads.compose.ads

import androidx.compose.runtime.MutableState
import composelayout.LayoutCoordinates
import app.lambdas2.EditableState

/**
 * The same state can be paired with different ids to make separate callbacks, and the id is fixed
 * at construction.
 */
class StateUpdateAction(
    private val state: MutableState<Any?>,
    private val actionId: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        val mutableState = state
        return when (actionId) {
            0 -> {
                mutableState.value = true
                Unit
            }
            1 -> {
                mutableState.value = Unit
                Unit
            }
            2 -> {
                // The cast throws ClassCastException when the stored value is not an
                // EditableState, before any comparison runs.
                val current = (mutableState.value as EditableState).text
                val requestedType = "PrimaryEditable"
                // Since requestedType is always PrimaryEditable, the second test holds on every
                // call, so the state is replaced with a new EditableState of that type.
                if (requestedType == "PrimaryNotEditable" || requestedType == "PrimaryEditable" ||
                    (requestedType == "SecondaryEditable" && current == "SecondaryEditable")
                ) {
                    mutableState.value = EditableState(requestedType)
                }
                Unit
            }
            // A null value passes the nullable cast and is returned; a non-null value of another
            // type throws ClassCastException.
            3 -> mutableState.value as LayoutCoordinates?
            4 -> {
                mutableState.value = false
                Unit
            }
            5 -> {
                mutableState.value = false
                Unit
            }
            6 -> {
                mutableState.value = true
                Unit
            }
            7 -> {
                mutableState.value = true
                Unit
            }
            8 -> {
                mutableState.value = true
                Unit
            }
            9 -> {
                mutableState.value = false
                Unit
            }
            10 -> {
                mutableState.value = false
                Unit
            }
            // The cast checks only that the value is a List, not the types of its elements.
            11 -> mutableState.value as List<*>?
            12 -> {
                mutableState.value = false
                Unit
            }
            13 -> {
                mutableState.value = true
                Unit
            }
            14 -> {
                mutableState.value = false
                Unit
            }
            15 -> {
                mutableState.value = ""
                Unit
            }
            16 -> {
                mutableState.value = true
                Unit
            }
            17 -> {
                mutableState.value = true
                Unit
            }
            18 -> {
                mutableState.value = false
                Unit
            }
            19 -> {
                mutableState.value = true
                Unit
            }
            20 -> {
                mutableState.value = false
                Unit
            }
            21 -> {
                mutableState.value = true
                Unit
            }
            22 -> {
                mutableState.value = false
                Unit
            }
            // Unlike case 3, a null value here throws IllegalArgumentException instead of being
            // returned.
            23 -> requireNotNull(mutableState.value as LayoutCoordinates?)
            24 -> requireNotNull(mutableState.value as LayoutCoordinates?)
            25 -> {
                mutableState.value = false
                Unit
            }
            26 -> {
                mutableState.value = ""
                Unit
            }
            27 -> requireNotNull(mutableState.value as LayoutCoordinates?)
            28 -> {
                mutableState.value = false
                Unit
            }
            else -> {
                // Covers every id outside 0 to 28, including negative ones.
                mutableState.value = true
                Unit
            }
        }
    }
}
