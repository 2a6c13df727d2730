/*
 * Renders a sized operation as text. The output is an optional bound prefix, then c4_2.F of the
 * operation, then the repeat count when that count is not one.
 */
package crdt

import app.graphql.builder.FieldFactory
import com.google.android.gms.internal.measurement.c4_2

internal object PrimitiveOperationPrinter : (SizedValue) -> String {
  override fun invoke(op: SizedValue): String {
    // Only add and multiply operations carry a bound. A present bound becomes "b" followed by its
    // toNumber value, and an absent bound gives an empty prefix.
    val bound = when (op) {
      is AddOperation -> op.bound?.let(block = { "b${it.toNumber()}" }).orEmpty()
      is MulOperation -> op.bound?.let(block = { "b${it.toNumber()}" }).orEmpty()
      else -> ""
    }
    return when {
      // A count of one is left out of the output.
      op.n == 1 -> FieldFactory.startBuilder(bound).append(c4_2.F(op)).toString()
      else -> FieldFactory.startBuilder(bound).append(c4_2.F(op)).append(op.n).toString()
    }
  }
}
