/*
 * Groups a form field with an optional predicate and a last-process status, and defines equality
 * and hashing over all three fields so equal instances behave as one key in sets and maps.
 */
package app.dispatch3

import model.FormField
import app.error2.FileUtils

class ChildCondition(
    val field: FormField,
    val predicate: (() -> Any?)?,
    val lastProcessStatus : FileUtils
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChildCondition) return false

        if (field != other.field) return false
        if (predicate != other.predicate) return false
        if (lastProcessStatus != other.lastProcessStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = field.hashCode()
        // A null predicate adds 0, so equal instances that both lack a predicate still hash the
        // same.
        result = 31 * result + (predicate?.hashCode() ?: 0)
        result = 31 * result + lastProcessStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "Child(field=$field, predicate=$predicate, lastProcessStatus=$lastProcessStatus)"
    }
}
