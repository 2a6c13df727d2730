/*
 * An optional value: either EmptyValue (nothing) or MaybeSome holding a value, matched with `when`.
 */
package optional

sealed class ErrorHolder
