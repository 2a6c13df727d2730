/*
 * Forwards the velocity to the holder's coordinator as a post-fling, on the first axis when down
 * is true and on the second otherwise.
 */
package app.lambda

public suspend fun conditionalDelay(down: Boolean, timeMillis: CarouselCollectionItems, velocity: Long) {
    val coordinator = timeMillis.coordinator
    if (down) {
        coordinator.dispatchPostFling(velocity, 0L)
    } else {
        coordinator.dispatchPostFling(0L, velocity)
    }
}
