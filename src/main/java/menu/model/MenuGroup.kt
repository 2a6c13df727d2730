package menu.model

/**
 * A named group of entries. The items keep the order they were given in.
 */
data class MenuGroup(val name: String, val items: List<DataWrapper>)
