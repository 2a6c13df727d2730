/*
 * Adapts a one-argument lambda into a view model lookup. Every call forwards the view model class,
 * an object built from the fragment's activity and the fragment, the key class name and the
 * received factory to vy.b0_2.a, and differs only in the state class.
 */
package app.player.debug

import app.player2.VideoPlayerUiState
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/**
 * Creates a view model for [VideoPlayerDebugFragment] from the given state factory: kind 0 uses
 * [VideoPlayerDebugUiState] as state class, any other kind [VideoPlayerUiState].
 */
class ViewModelFactory(
    private val viewModelClass: KClass<*>,
    private val fragment: VideoPlayerDebugFragment,
    private val keyViewModelClass: KClass<*>,
    private val factoryKind: Int,
) : Lambda<Any>(1), Function1<vy.f0_2, Any> {
    /**
     * fragment.requireActivity() throws IllegalStateException when the fragment is not attached,
     * so invoke may run only while it is attached.
     */
    override fun invoke(stateFactory: vy.f0_2): Any {
        return when (factoryKind) {
            0 -> vy.b0_2.a(
                viewModelClass.java,
                VideoPlayerDebugUiState::class.java,
                vy.i_2(fragment.requireActivity(), vy.k_2.a(fragment), fragment),
                keyViewModelClass.java.name,
                stateFactory,
                16,
            )

            else -> vy.b0_2.a(
                viewModelClass.java,
                VideoPlayerUiState::class.java,
                vy.i_2(fragment.requireActivity(), vy.k_2.a(fragment), fragment),
                keyViewModelClass.java.name,
                stateFactory,
                16,
            )
        }
    }

}
