/*
 * Each invoke reads a ViewModel value from the activity: index 0 gives the default factory, 1 the
 * store, and any other index the creation extras.
 */
package app.player.state

import com.priraro.liskov.feature.player.unified.PlayerActivity

/**
 * Supplies values from [activity], selected by [index].
 */
class ActivityProvider(
    val activity: PlayerActivity,
    val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
