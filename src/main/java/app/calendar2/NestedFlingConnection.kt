/*
 * Nested scroll connection that, while enabled, passes the scroll and fling left over by a child
 * to the scroll driver and reports how much was used.
 */
package app.calendar2

import geometry.FlingVelocity
import nestedscroll.ScrollConnection

/**
 * Nested scroll connection that hands leftover scroll and fling to [flingState]
 * while [enabled] is set.
 */
class NestedFlingConnection(
   val flingState: ScrollDriver,
   var enabled: Boolean,
) : ScrollConnection {
   override fun onPostScroll_DzOQY0M(
      consumed: Long,
      available: Long,
      source: Int,
   ): Long {
      if (enabled) {
         val driver = flingState
         // leftover scroll is applied directly unless a scroll is already running
         if (!driver.scrollable.isScrolling()) {
            return driver.toOffset(
               driver.applyDirection(
                  driver.scrollable.dispatchDelta(driver.applyDirection(driver.singleAxisValue(available)))
               )
            )
         }
      }
      return 0L
   }

   /**
    * Returns available minus what the fling used; when already flinging, result stays 0 so all of
    * available is returned, and when disabled, zero is returned.
    */
   override suspend fun onPostFling_RZ2iAVY(consumed: Long, available: Long): FlingVelocity {
      var result = 0L
      if (enabled) {
         if (!flingState.isFlinging) {
            result = flingState.fling(available).packedValue
         }
         result = FlingVelocity.minus_AH228Gc(available, result)
      }
      return FlingVelocity(result)
   }
}
