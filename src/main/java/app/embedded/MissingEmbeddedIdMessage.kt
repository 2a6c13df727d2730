/*
 * Supplies a fixed message reporting a missing embedded view ID.
 */
package app.embedded

internal object MissingEmbeddedIdMessage : () -> String {
    override fun invoke(): String {
        return "Failed to add pending embedded view. Required embedded view ID is null!"
    }
}
