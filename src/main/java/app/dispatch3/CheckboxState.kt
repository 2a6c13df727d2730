/*
 * Holds a checkbox group's selection limits, selected items and enabled flag as an immutable
 * value, with a lookup that matches selected items by identifier and reporting value together or
 * by identifier alone.
 */
package app.dispatch3

import com.urbanairship.json.JsonValue
import reflect.FenceIds

data class CheckboxState(
    val identifier: String,
    val minSelection: Int,
    val maxSelection: Int,
    val selectedItems: Set<SelectedItem>,
    val isEnabled: Boolean
): FenceIds() {

    /**
     * With a reporting value, an item matches only when both identifier and value are equal;
     * without one, only identifiers are compared, so a null identifier matches items whose
     * identifier is null.
     */
    fun containsItem(identifier: String? = null, reportingValue: JsonValue? = null): Boolean {
        return reportingValue?.let {
            selectedItems.any { selectedItem ->
                selectedItem == SelectedItem(identifier, it)
            }
        } ?: selectedItems.any { selectedItem ->
            selectedItem.identifier == identifier
        }
    }

    override fun toString(): String =
        "Checkbox(identifier=$identifier, minSelection=$minSelection, maxSelection=$maxSelection, " +
            "selectedItems=$selectedItems, isEnabled=$isEnabled)"
}
