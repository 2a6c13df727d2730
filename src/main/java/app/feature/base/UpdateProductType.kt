/*
 * An action that holds a product type string. Equality and hash code depend only on type, so equal
 * strings give equal actions.
 */
package app.feature.base

class UpdateProductType(val type: String) : PaywallEditorUiAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateProductType) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "UpdateProductType(type=$type)"
    }
}
