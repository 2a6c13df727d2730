package app.content2

import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

object NodeAdapter3 : a_2<CardImageStyle2> {
    val NODE_FIELD_NAMES = listOf("node")
    override fun e(reader: e_2, customScalarAdapters: u): CardImageStyle2 {
        var node: ArticleTeaserNode? = null
        while (true) {
            // Branch 0 stands for NODE_FIELD_NAMES[0]; any other result ends the loop, leaving
            // node null if it never matched.
            when (reader.i1(NODE_FIELD_NAMES)) {
                0 -> node = c_2.b(c_2.c(TypedContentAdapter, true)).e(reader, customScalarAdapters)
                else -> break
            }
        }
        return CardImageStyle2(node)
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: CardImageStyle2) {
        // Keep this key equal to NODE_FIELD_NAMES[0] so writing and reading use the same name.
        writer.u0("node")
        c_2.b(c_2.c(TypedContentAdapter, true)).k(writer, customScalarAdapters, value.node)
    }
}
