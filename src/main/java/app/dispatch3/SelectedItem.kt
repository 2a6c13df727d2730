/*
 * Pairs an optional identifier with a reporting value; equality compares both.
 */
package app.dispatch3

import com.urbanairship.json.JsonValue

data class SelectedItem(
    val identifier: String?,
    val reportingValue: JsonValue
) {
    override fun toString(): String =
        "Selected(identifier=$identifier, reportingValue=$reportingValue)"
}
