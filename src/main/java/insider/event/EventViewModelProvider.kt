/*
 * A factory lambda that obtains a Mavericks view model scoped to the event detail fragment,
 * choosing the state class by mode: 0 for EventDetailUiState, 1 for FullscreenUiState, anything
 * else for EventActionState. The view model is looked up under the key class's name, with the
 * fragment's activity, its arguments and the fragment itself as context.
 */
package insider.event

import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import insider.action.EventActionState
import insider.player.FullscreenUiState
import kotlin.reflect.KClass

/** Creates the fragment-scoped view models of the event detail screen. */
class EventViewModelProvider(
    private val viewModelClass: KClass<*>,
    private val fragment: EventDetailFragment,
    private val keyClass: KClass<*>,
    private val mode: Int,
) : (MavericksStateFactory<*, *>) -> Any {

    override fun invoke(stateFactory: MavericksStateFactory<*, *>): Any =
        when (mode) {
            0 -> provide(EventDetailUiState::class.java, stateFactory)
            1 -> provide(FullscreenUiState::class.java, stateFactory)
            else -> provide(EventActionState::class.java, stateFactory)
        }

    /**
     * The casts are unchecked: nothing here verifies that viewModelClass and stateFactory belong
     * to the state class chosen by mode. requireActivity throws if the fragment is not attached.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <S : MavericksState> provide(
        stateClass: Class<S>,
        stateFactory: MavericksStateFactory<*, *>,
    ): Any =
        MavericksViewModelProvider.get(
            viewModelClass.java as Class<MavericksViewModel<S>>,
            stateClass,
            FragmentViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider(), fragment),
            keyClass.java.name,
            initialStateFactory = stateFactory as MavericksStateFactory<MavericksViewModel<S>, S>,
        )
}
