package app.content2

import app.schema.ComponentType
import app.trace.Helpers

object TypedItemAdapter : cz.a_2<TeaserImage8> {
    val RESPONSE_NAMES = listOf("__typename", "type")

    /**
     * type arrives as a raw string and is mapped through ComponentType.safeValueOf.
     */
    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): TeaserImage8 {
      var typename: String? = null
      var type: ComponentType? = null
      while (true) {
        when (reader.i1(RESPONSE_NAMES)) {
          0 -> typename = cz.c_2.a.e(reader, customScalarAdapters)
          1 -> type = Helpers.readString(reader, "reader", customScalarAdapters, "customScalarAdapters").let { ComponentType.safeValueOf(it) }
          else -> break
        }
      }

      // Keep this order: the field loop, then reader.n0(), then the image fragment read.
      reader.n0()
      val imageTeaserFragment = ImageAdapter.read4(reader, customScalarAdapters)
      // Both __typename and type are required and fall back to vi.a_2.L.
      return TeaserImage8(
        typename = typename ?: vi.a_2.L(reader, "__typename"),
        type = type ?: vi.a_2.L(reader, "type"),
        imageTeaserFragment = imageTeaserFragment
      )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: TeaserImage8) {
      writer.u0("__typename")
      cz.c_2.a.k(writer, customScalarAdapters, value.typename)
      writer.u0("type")
      // Writes rawValue, so it must stay matching the string read by safeValueOf.
      writer.H0(value.type.rawValue)
      ImageAdapter.write(writer, customScalarAdapters, value.imageTeaserFragment)
    }
}
