package app.content2

/** An ordered list component's fields: its items, each an annotated text. */
data class OrderedListFragment(
    val items: List<Item4>?,
) : com.apollographql.apollo.api.Fragment.Data
