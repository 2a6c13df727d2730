/*
 * An event carrying the Destination that TopicEvents opens through the NavController.
 */
package app.topic2

import app.deeplink3.Destination

internal data class RouteToDestination(val destination: Destination) : TopicEventBase()
