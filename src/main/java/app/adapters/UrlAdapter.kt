/*
 * Maps the single optional url field to and from Url; f is a thin alias for fromJson, so callers
 * can use either name.
 */
package app.adapters

import app.context.a_2
import app.context.c_2
import app.context.v_2
import gz.e_2
import gz.f_2

public object UrlAdapter : a_2<Url> {
  public val FIELD_NAMES: List<String> = listOf("url")

  public override fun f(reader: e_2, customScalarAdapters: v_2):
      Url = fromJson(reader, customScalarAdapters)

  public fun fromJson(reader: e_2, customScalarAdapters: v_2): Url {
    var url: String? = null
    while (true) {
      when (reader.j1(FIELD_NAMES)) {
        0 -> url = c_2.e.f(reader, customScalarAdapters)
        else -> break
      }
    }
    // No field is required here: if url never appears, the result is Url(url = null) rather than
    // an error.
    return Url(
      url = url
    )
  }

  public override fun t(
    writer: f_2,
    customScalarAdapters: v_2,
    `value`: Url,
  ): Unit {
    writer.r0("url")
    c_2.e.t(writer, customScalarAdapters, value.url)
  }
}
