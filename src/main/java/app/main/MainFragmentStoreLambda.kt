package app.main

import com.priraro.liskov.feature.main.MainFragment

/**
 * Producer for the fragment's view model delegates; [branch] picks the view model store
 * or one of the two owner defaults.
 */
class MainFragmentStoreLambda(
    val branch: Int,
    val fragment: MainFragment,
) : Function0<Any?> {
    /**
     * Branches repeat in threes: 0, 3 and 6 return the view model store, 1, 4 and 7 return o(),
     * and all others return n().
     */
    override fun invoke(): Any? = when (branch) {
        0 -> fragment.k0().getViewModelStore()
        1 -> fragment.k0().o()
        2 -> fragment.k0().n()
        3 -> fragment.k0().getViewModelStore()
        4 -> fragment.k0().o()
        5 -> fragment.k0().n()
        6 -> fragment.k0().getViewModelStore()
        7 -> fragment.k0().o()
        else -> fragment.k0().n()
    }
}
