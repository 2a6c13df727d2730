/*
 * Holds one left-side value of any type, printed as Left(value=…).
 */
package app.base2

data class EitherLeft(
    val value: Any?,
) : ComposeBase() {
    override fun toString(): String = "Left(value=$value)"
}
