/*
 * Returns, by a fixed variant number, one of three values from the given activity: its default
 * view-model factory, its view-model store or its default creation extras. The value is read on
 * each call to invoke.
 */
package app.main

import com.priraro.liskov.feature.main.MainActivity

class ActivityStoreProvider(
    private val activity: MainActivity,
    private val variant: Int,
) : () -> Any? {
    /**
     * Any unlisted variant returns activity.defaultViewModelCreationExtras, the same as 2, 5 and 8.
     */
    override fun invoke(): Any? =
        when (variant) {
            0, 3, 6, 9 ->
                activity.defaultViewModelProviderFactory

            1 -> activity.viewModelStore
            2, 5, 8 -> activity.defaultViewModelCreationExtras
            10 -> activity.viewModelStore
            4, 7 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
