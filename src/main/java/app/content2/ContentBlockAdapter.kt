/*
 * Converts Body to and from JSON across four keys, each handled by its own adapter. gobbet and
 * chunk are optional lists of objects, while zinger and teaser are required single objects.
 */
package app.content2

import com.apollographql.apollo.api.missingField
import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

object ContentBlockAdapter: Codec<Body> {
  /**
   * selectName returns a position in this list, and read's branches 0 to 3 depend on this order.
   */
  val fieldNames = listOf(
      "gobbet",
      "chunk",
      "zinger",
      "teaser"
  )
  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Body) {
    writer.name("gobbet")
    // Writes null when gobbet is null, otherwise each element through NarrationAdapter2. chunk
    // below follows the same pattern with ArticleAdapter4.
    Adapters.nullable(Adapters.list(Adapters.obj(NarrationAdapter2, true))).write(writer,
        customScalarAdapters, value.gobbet)
    writer.name("chunk")
    Adapters.nullable(Adapters.list(Adapters.obj(ArticleAdapter4, false))).write(writer, customScalarAdapters,
        value.chunk)
    writer.name("zinger")
    Adapters.obj(QuoteAdapter, false).write(writer, customScalarAdapters, value.zinger)
    writer.name("teaser")
    Adapters.obj(HeadlineImageAdapter, false).write(writer, customScalarAdapters, value.teaser)
  }

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Body {
    var gobbet: List<Gobbet>? = null
    var chunk: List<Chunk>? = null
    var zinger: ZingerData? = null
    var teaser: Teaser? = null
    // Keys may arrive in any order, and a repeated key overwrites the earlier value. The loop ends
    // once selectName returns anything other than 0 to 3.
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> gobbet = Adapters.nullable(Adapters.list(Adapters.obj(NarrationAdapter2, true))).read(
            reader, customScalarAdapters)
        1 -> chunk = Adapters.nullable(Adapters.list(Adapters.obj(ArticleAdapter4, false))).read(
            reader, customScalarAdapters)
        2 -> zinger = Adapters.obj(QuoteAdapter, false).read(reader, customScalarAdapters)
        3 -> teaser = Adapters.obj(HeadlineImageAdapter, false).read(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // gobbet and chunk stay null when absent. A missing zinger or teaser makes missingField fail
    // the read.
    return Body(
      gobbet = gobbet,
      chunk = chunk,
      zinger = zinger ?: missingField(reader, "zinger"),
      teaser = teaser ?: missingField(reader, "teaser")
    )
  }
}
