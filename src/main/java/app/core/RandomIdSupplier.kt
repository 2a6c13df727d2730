/*
 * Returns a new random UUID string each time it is invoked.
 */
package app.core

object RandomIdSupplier : () -> String {
    override fun invoke(): String {
        return java.util.UUID.randomUUID().toString()
    }
}
