/*
 * The searchEditions value of the editions search: its edges, each holding one edition (its ids,
 * type, region, dates, texts and cover, the fields that SearchEditionsQuery's document selects).
 * An edition type or region the app does not know is kept as UNKNOWN__.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import app.content2.CoverAdapter
import app.graphql2.Cover
import app.graphql2.Node
import app.graphql2.SearchEditions
import app.graphql2.SearchEditionsEdge
import app.json.JsonReader2
import app.json.JsonWriter2
import app.schema.EditionTypeHolder
import app.schema.RegionTypeHolder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField

object SearchEditionsResultAdapter : Codec<SearchEditions> {
    private val RESPONSE_NAMES = listOf("edges")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SearchEditions {
        var edges: List<SearchEditionsEdge?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> edges = Adapters.list(Adapters.nullable(Adapters.obj(EdgeAdapter, false))).read(reader, customScalarAdapters)
                else -> break
            }
        }
        return SearchEditions(ArrayList(edges ?: missingField(reader, "edges")))
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SearchEditions) {
        writer.name("edges")
        Adapters.list(Adapters.nullable(Adapters.obj(EdgeAdapter, false)))
            .write(writer, customScalarAdapters, value.edges.map { it as SearchEditionsEdge? })
    }

    private object EdgeAdapter : Codec<SearchEditionsEdge> {
        private val RESPONSE_NAMES = listOf("node")

        override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SearchEditionsEdge {
            var node: Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> node = Adapters.nullable(Adapters.obj(NodeAdapter, false)).read(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SearchEditionsEdge(node)
        }

        override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SearchEditionsEdge) {
            writer.name("node")
            Adapters.nullable(Adapters.obj(NodeAdapter, false)).write(writer, customScalarAdapters, value.node)
        }
    }

    private object NodeAdapter : Codec<Node> {
        private val RESPONSE_NAMES = listOf(
            "id", "tegId", "editionType", "region", "issueDate", "headline", "flyTitle", "rubric", "datePublished", "cover",
        )

        override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Node {
            var id: String? = null
            var tegId: String? = null
            var editionType: EditionTypeHolder? = null
            var region: RegionTypeHolder? = null
            var issueDate: Any? = null
            var headline: String? = null
            var flyTitle: String? = null
            var rubric: String? = null
            var datePublished: Any? = null
            var cover: Cover? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
                    1 -> tegId = Adapters.StringAdapter.read(reader, customScalarAdapters)
                    2 -> editionType = EditionTypeHolder.safeValueOf(Adapters.StringAdapter.read(reader, customScalarAdapters))
                    3 -> region = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                        ?.let { raw -> RegionTypeHolder.knownValues().find { it.rawValue == raw } ?: RegionTypeHolder.UNKNOWN__ }
                    4 -> issueDate = Adapters.AnyAdapter.read(reader, customScalarAdapters)
                    5 -> headline = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                    6 -> flyTitle = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                    7 -> rubric = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                    8 -> datePublished = Adapters.AnyAdapter.read(reader, customScalarAdapters)
                    9 -> cover = Adapters.nullable(Adapters.obj(CoverAdapter, true)).read(reader, customScalarAdapters)
                        ?.let { Cover(it.__typename, it.editionCoverFragment) }
                    else -> break@loop
                }
            }
            return Node(
                id ?: missingField(reader, "id"),
                tegId ?: missingField(reader, "tegId"),
                editionType ?: missingField(reader, "editionType"),
                region,
                issueDate ?: missingField(reader, "issueDate"),
                headline,
                flyTitle,
                rubric,
                datePublished ?: missingField(reader, "datePublished"),
                cover,
            )
        }

        override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Node) {
            writer.name("id").value(value.id)
            writer.name("tegId").value(value.tegId)
            writer.name("editionType").value(value.editionType.rawValue)
            writer.name("region")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.region?.rawValue)
            writer.name("issueDate")
            Adapters.AnyAdapter.write(writer, customScalarAdapters, value.issueDate)
            writer.name("headline")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.headline)
            writer.name("flyTitle")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.flyTitle)
            writer.name("rubric")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.rubric)
            writer.name("datePublished")
            Adapters.AnyAdapter.write(writer, customScalarAdapters, value.datePublished)
            writer.name("cover")
            Adapters.nullable(Adapters.obj(CoverAdapter, true))
                .write(writer, customScalarAdapters, value.cover?.let { app.content2.Cover(it.typename, it.editionCoverFragment) })
        }
    }
}
