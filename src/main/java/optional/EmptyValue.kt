/*
 * The empty case of ErrorHolder: no value.
 */
package optional

object EmptyValue : ErrorHolder() {
    override fun toString(): String = "EmptyValue"
}
