/*
 * A one-off action of the build queue screen, which its fragment carries out once.
 */
package app.buildqueue

import com.priraro.liskov.feature.queue.BuildQueueFragment

sealed interface OneOffAction {
    fun handleOneOffActions(fragment: BuildQueueFragment)
}

/** No action pending. */
object None : OneOffAction {
    override fun handleOneOffActions(fragment: BuildQueueFragment) = Unit
}
