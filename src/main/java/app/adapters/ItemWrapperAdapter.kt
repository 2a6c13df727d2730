/*
 * Reads and writes an ItemWrapper made of a typename and a CollectionItemFragment. f loops over
 * the single __typename field, calls reader.l0(), then lets CollectionItemFragment.readFragment
 * read from the same reader. t writes __typename followed by the fragment's own fields.
 */
package app.adapters

import com.apollographql.apollo.api.missingField
import app.context.a_2
import app.context.c_2
import app.context.v_2
import gz.e_2
import gz.f_2

public object ItemWrapperAdapter : a_2<ItemWrapper> {
  public val FIELD_NAMES: List<String> = listOf("__typename")

  public override fun f(reader: e_2, customScalarAdapters: v_2):
      ItemWrapper {
    var __typename: String? = null
    while (true) {
      when (reader.j1(FIELD_NAMES)) {
        0 -> __typename = c_2.a.f(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.l0()
    val collectionItemFragment = CollectionItemFragment.readFragment(reader, customScalarAdapters)

    // The typename check runs after the fragment read, so a missing __typename fails with
    // NullPointerException only once readFragment has finished.
    if (__typename == null) {
      missingField(reader, "__typename")
      throw NullPointerException()
    }

    return ItemWrapper(__typename, collectionItemFragment)
  }

  public override fun t(
    writer: f_2,
    customScalarAdapters: v_2,
    `value`: ItemWrapper,
  ) {
    writer.r0("__typename")
    c_2.a.t(writer, customScalarAdapters, value.__typename)

    CollectionItemFragment.writeFragment(writer, customScalarAdapters,
        value.collectionItemFragment)
  }
}
