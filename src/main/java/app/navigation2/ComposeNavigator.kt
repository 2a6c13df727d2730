/*
 * A graph navigator whose destinations and graphs are both ComposeGraph instances bound to this
 * navigator.
 */
package app.navigation2

import app.navigation.Destination
import app.navigation.GraphDestination
import app.navigation.GraphNavigator
import app.navigation.NavigatorName
import app.navigation.NavigatorRegistry

@NavigatorName("navigation")
class ComposeNavigator(navigatorProvider: NavigatorRegistry) : GraphNavigator(navigatorProvider) {

    override fun createDestination(): Destination {
        return ComposeGraph(this)
    }

    override fun createGraph(): GraphDestination {
        return ComposeGraph(this)
    }
}
