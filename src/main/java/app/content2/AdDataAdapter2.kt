package app.content2

object AdDataAdapter2 : cz.a_2<AdData> {
  val RESPONSE_NAMES: List<String> = listOf(
    "adData",
  )

  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): AdData {
    var adData: Any? = null
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> adData = cz.c_2.i.e(reader, customScalarAdapters)
        else -> break
      }
    }
    // adData is untyped and optional. Whatever cz.c_2.i reads is stored as is, and an absent field
    // leaves null.
    return AdData(
      adData = adData
    )
  }

  override fun k(
    writer: gz.f_2,
    customScalarAdapters: cz.u,
    value: AdData
  ) {
    writer.u0("adData")
    cz.c_2.i.k(writer, customScalarAdapters, value.adData)
  }
}
