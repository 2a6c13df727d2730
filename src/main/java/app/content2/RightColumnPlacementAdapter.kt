package app.content2

/**
 * Handles a single required Boolean field.
 */
object RightColumnPlacementAdapter : cz.a_2<LayoutProperties> {
    val RESPONSE_NAMES = listOf("allowRightColumnPlacement")

    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): LayoutProperties {
      var allowRightColumnPlacement: Boolean? = null
      while (true) {
        // Only index 0 is listed. Any other result from reader.i1 ends the loop.
        when (reader.i1(RESPONSE_NAMES)) {
          0 -> allowRightColumnPlacement = cz.c_2.c.e(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing value goes to vi.a_2.L rather than defaulting to false.
      return LayoutProperties(
        allowRightColumnPlacement = allowRightColumnPlacement ?: vi.a_2.L(reader, "allowRightColumnPlacement")
      )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: LayoutProperties) {
      writer.u0("allowRightColumnPlacement")
      cz.c_2.c.k(writer, customScalarAdapters, value.allowRightColumnPlacement)
    }
}
