/*
 * Maps TagName's two optional fields, tegId and name, to and from a reader and writer, reading
 * them in any order and writing them in list order.
 */
package app.adapters

import app.context.a_2
import app.context.c_2
import app.context.v_2
import gz.e_2
import gz.f_2

public object TagNameAdapter : a_2<TagName> {
  public val FIELD_NAMES: List<String> = listOf("tegId", "name")

  public override fun f(reader: e_2, customScalarAdapters: v_2):
      TagName {
    var tegId: String? = null
    var name: String? = null

    while (true) {
      when (reader.j1(FIELD_NAMES)) {
        0 -> tegId = c_2.e.f(reader, customScalarAdapters)
        1 -> name = c_2.e.f(reader, customScalarAdapters)
        else -> break
      }
    }

    // Neither field is checked, so input with neither field yields TagName(null, null).
    return TagName(tegId, name)
  }

  public override fun t(
    writer: f_2,
    customScalarAdapters: v_2,
    `value`: TagName,
  ) {
    // Both keys are always written, even when their values are null, because r0 is called
    // unconditionally before each c_2.e write.
    writer.r0("tegId")
    c_2.e.t(writer, customScalarAdapters, value.tegId)

    writer.r0("name")
    c_2.e.t(writer, customScalarAdapters, value.name)
  }
}
