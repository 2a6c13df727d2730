/*
 * Returns the object built by vy.b0_2.a for VideoPlayerDebugFragment, given a vy.f0_2 state
 * factory. It resolves viewModelKClass through r3.k_2.z. It wraps the fragment's k0() result, the
 * vy.k_2.a value and the fragment itself in a vy.i_2, and derives a key string from viewModelKey
 * with ik1.a_2.k.
 */
package app.videodebug

import app.player2.VideoPlayerUiState
import com.priraro.liskov.feature.insider.player.debug.VideoPlayerDebugFragment
import kotlin.jvm.internal.Lambda

class ViewModelFactoryLambda(
    val viewModelKClass: uf1.d_2,
    val fragment: VideoPlayerDebugFragment,
    val viewModelKey: uf1.d_2,
    val kind: Int,
) : Lambda<Any>(1), Function1<vy.f0_2, Any> {
    override fun invoke(stateFactory: vy.f0_2): Any {
        // The branches differ only in the state class they pass: SettingsState for kind 0, and
        // VideoPlayerUiState for every other kind.
        when (kind) {
            0 -> {
                val viewModelClass = r3.k_2.z(viewModelKClass)
                // The fragment is viewed as an rq.a0_2 so it can supply k0() and be passed to both
                // vy.k_2.a and vy.i_2.
                val owner: rq.a0_2 = fragment
                val activity: rq.d0_2 = owner.k0()
                val javaClass = SettingsState::class.java
                val fragmentArgs = vy.k_2.a(owner)
                return vy.b0_2.a(
                    viewModelClass,
                    javaClass,
                    vy.i_2(activity, fragmentArgs, owner),
                    ik1.a_2.k("viewModelClass.java.name", viewModelKey),
                    stateFactory,
                    16,
                )
            }
            else -> {
                val viewModelClass = r3.k_2.z(viewModelKClass)
                val owner: rq.a0_2 = fragment
                val activity: rq.d0_2 = owner.k0()
                val javaClass2 = VideoPlayerUiState::class.java
                val fragmentArgs = vy.k_2.a(owner)
                return vy.b0_2.a(
                    viewModelClass,
                    javaClass2,
                    vy.i_2(activity, fragmentArgs, owner),
                    ik1.a_2.k("viewModelClass.java.name", viewModelKey),
                    stateFactory,
                    16,
                )
            }
        }
    }
}
