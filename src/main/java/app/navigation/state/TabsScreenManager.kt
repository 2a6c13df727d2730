package app.navigation.state

import app.navigation.ConfigBuilder

/**
 * The tab the reader is on in a tabbed screen (For You's topics and the like): its position and
 * title, set by the screen that shows the tabs and read back when it tracks the tab. They are
 * ConfigBuilder's priority and name, which the home's tabs set.
 */
class TabsScreenManager : ConfigBuilder() {
    var tabIndex: Int
        get() = priority
        set(value) { priority = value }
    var tabName: String
        get() = name.orEmpty()
        set(value) { name = value }
}
