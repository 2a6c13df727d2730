package settings.debug

import com.priraro.liskov.feature.settings.debug.DebugFragment

class DebugFragmentAccessor(
    private val debugFragment: DebugFragment,
    private val key: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Key 0 gives k0().viewModelStore, 1 gives k0().o(), 2 gives k0().n(), and any other key
        // gives the fragment itself.
        return when (key) {
            0 -> {
                debugFragment.k0().viewModelStore
            }
            1 -> {
                debugFragment.k0().o()
            }
            2 -> {
                debugFragment.k0().n()
            }
            else -> {
                debugFragment
            }
        }
    }
}
