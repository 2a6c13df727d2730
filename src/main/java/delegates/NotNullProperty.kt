/*
 * Delegate for a non-null property that may be assigned after construction. A read before the
 * first write throws IllegalStateException naming the property. Because setValue accepts only a
 * non-null T, the value cannot go back to unset.
 */
package delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NotNullProperty<T : Any> : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    public override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): T {
        val currentValue = this.value
        if (currentValue != null) {
            return currentValue
        } else {
            throw IllegalStateException("Property " + property.name + " should be initialized before get.");
        }
    }

    public override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T,
    ) {
        this.value = value
    }

    /**
     * Never throws, and reports the uninitialized state instead.
     */
    public override fun toString(): String {
        return "NotNullProperty(" +
            (if (this.value != null) "value=${this.value}" else "value not initialized yet") +
            ")"
    }
}
