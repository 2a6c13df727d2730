/*
 * Wraps a nullable value as an ErrorHolder: null becomes EmptyValue, anything else MaybeSome.
 */
package extensions

import optional.EmptyValue
import optional.ErrorHolder
import optional.MaybeSome

fun <T> T?.toOptional(): ErrorHolder = if (this == null) EmptyValue else MaybeSome(this)
