/*
 * Returns, by kind, the viewModelStore or another value reached through k0(), or the fragment
 * itself for other kinds.
 */
package app.splash

import com.priraro.liskov.feature.splash.SplashFragment

class SplashFragmentAccessor(private val fragment: SplashFragment, private val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        0 -> fragment.k0().viewModelStore
        1 -> fragment.k0().o()
        2 -> fragment.k0().n()
        else -> fragment
    }
}
