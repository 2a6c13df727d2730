/*
 * The present case of ErrorHolder: holds one value.
 */
package optional

data class MaybeSome(val value: Any?) : ErrorHolder()
