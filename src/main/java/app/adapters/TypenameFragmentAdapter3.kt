/*
 * Reads and writes TypenameFragment3, which pairs a typename with an ExecutionContext value. After
 * the loop over the one __typename field, reader.l0() is called and the nested ExecutionContext
 * adapter reads from the same reader. Writing emits __typename and then hands the rest to that
 * adapter's toJson.
 */
package app.adapters

import com.apollographql.apollo.api.missingField
import app.context.a_2
import app.context.c_2
import app.context.v_2
import gz.e_2
import gz.f_2

public object TypenameFragmentAdapter3 : a_2<TypenameFragment3> {
  public val FIELD_NAMES: List<String> = listOf("__typename")

  public override fun f(reader: e_2, customScalarAdapters: v_2):
      TypenameFragment3 {
    var __typename: String? = null
    while (true) {
      when (reader.j1(FIELD_NAMES)) {
        0 -> __typename = c_2.a.f(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.l0()
    val executionContext = TypenameFragment3Impl_ResponseAdapter.ExecutionContext.fromJson(reader,
        customScalarAdapters)

    // Checked only after the ExecutionContext read, so that read always runs even when __typename
    // never arrived.
    if (__typename == null) {
      missingField(reader, "__typename")
      throw NullPointerException()
    }

    return TypenameFragment3(__typename, executionContext)
  }

  public override fun t(
    writer: f_2,
    customScalarAdapters: v_2,
    `value`: TypenameFragment3,
  ) {
    writer.r0("__typename")
    c_2.a.t(writer, customScalarAdapters, value.__typename)

    TypenameFragment3Impl_ResponseAdapter.ExecutionContext.toJson(writer,
        customScalarAdapters, value.executionContext)
  }
}
