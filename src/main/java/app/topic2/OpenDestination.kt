package app.topic2

import androidx.navigation.NavController
import app.deeplink3.Destination

/** Opens [destination] on the graph of this controller, with its arguments. */
internal fun NavController.openDestination(destination: Destination) {
    navigate(destination.destinationId, destination.args)
}
