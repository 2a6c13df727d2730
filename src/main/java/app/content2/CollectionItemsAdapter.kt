package app.content2

import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

abstract class CollectionItemsAdapter : a_2 {
    companion object {
        val RESPONSE_NAMES: List<String> = listOf("slug", "items")

        /**
         * Builds a NewsletterCollection. "slug" and "items" are both required, and a missing one
         * is passed to vi.a_2.L, slug first.
         */
        fun read(reader: e_2, customScalarAdapters: u): NewsletterCollection {
            var slug: String? = null
            var items: ArrayList<*>? = null
            while (true) {
                when (reader.i1(RESPONSE_NAMES)) {
                    // Fields may arrive in any order. A repeated name overwrites the earlier
                    // value.
                    0 -> slug = c_2.a.e(reader, customScalarAdapters) as String?
                    1 -> {
                        items = c_2.a(
                            c_2.c(TypedCollectionItemAdapter, true)
                        ).e(reader, customScalarAdapters) as ArrayList<*>?
                    }
                    else -> {
                        // There is no fragment to read here, so this branch only checks the
                        // required fields and returns.
                        if (slug == null) {
                            vi.a_2.L(reader, "slug")
                        }
                        if (items == null) {
                            vi.a_2.L(reader, "items")
                        }
                        return NewsletterCollection(slug, items)
                    }
                }
            }
        }

        /**
         * Writes the fields in RESPONSE_NAMES order. items uses the same
         * list-of-TypedCollectionItemAdapter composition as the read side.
         */
        fun write(writer: f_2, customScalarAdapters: u, value: NewsletterCollection) {
            writer.u0("slug")
            c_2.a.k(writer, customScalarAdapters, value.slug)
            writer.u0("items")
            c_2.a(
                c_2.c(TypedCollectionItemAdapter, true)
            ).u(writer, customScalarAdapters, value.items)
        }
    }
}
