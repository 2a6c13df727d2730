package app.navigation.state

/**
 * The tab the reader is on in a tabbed screen (For You's topics and the like): its position and
 * title, set by the screen that shows the tabs and read back when it tracks the tab.
 */
class TabsScreenManager {
    var tabIndex: Int = 0
    var tabName: String = ""
}
