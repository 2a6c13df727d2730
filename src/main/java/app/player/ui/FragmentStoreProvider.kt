package app.player.ui

import com.priraro.liskov.feature.player.PlayerCompactFragment

class FragmentStoreProvider(
    private val owner: PlayerCompactFragment,
    private val kind: Int,
) : Function0<Any?> {
    /**
     * Only kind 0 returns viewModelStore; 1 calls o(), and any other value calls n().
     */
    override fun invoke(): Any? = when (kind) {
        0 -> owner.k0().viewModelStore
        1 -> owner.k0().o()
        else -> owner.k0().n()
    }
}
