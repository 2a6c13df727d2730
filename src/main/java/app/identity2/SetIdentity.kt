/*
 * A Token state carrying a concrete alias identity, printed as Set(identity=...).
 */
package app.identity2

internal data class SetIdentity(val identity: String) : Token() {
    override fun toString(): String = "Set(identity=$identity)"
}
