/*
 * How the home's collection headers are aligned for each kind of home (written from its caller,
 * app/feed/list/HomeCollectionHeaders.kt): the consumer home centres them, the business and Play
 * homes start them at the edge.
 */
package app.home

import app.home.collection.HomeType
import app.ui.collection.HeaderAlignment

fun HomeType.toHeaderAlignment(): HeaderAlignment = when (this) {
    HomeType.MOBILE -> HeaderAlignment.Centred
    HomeType.B2B_MOBILE, HomeType.PLAY_MOBILE -> HeaderAlignment.Standard
}
