package app.content2

/** An unordered list component's fields: its items, each an annotated text. */
data class UnorderedListFragment(
    val items: List<Item4>?,
) : com.apollographql.apollo.api.Fragment.Data
