/*
 * Builds a view model for a fragment when invoked: it chooses the UI state class from the which
 * selector, then passes the owner class, the fragment's activity and arguments, and the view model
 * class name to vy.b0_2.a.
 */
package app.insider.event

import app.insider.calendar.InsiderCalendarUiState
import app.player2.VideoPlayerUiState
import kotlin.reflect.KClass

class ViewModelFactoryLambda(
    private val ownerClass: KClass<*>,
    private val fragment: EventDetailFragment,
    private val viewModelClass: KClass<*>,
    private val which: Int
) : Function1<vy.f0_2, Any> {
    override operator fun invoke(stateFactory: vy.f0_2): Any {
        val ownerJavaClass = this.ownerClass.java
        // requireActivity throws IllegalStateException when the fragment is detached, so invoke
        // this only while it is attached.
        val activity = this.fragment.requireActivity()
        // The state class depends on which view model this factory creates.
        val stateClass: Class<*> = when (which) {
            0 -> EventDetailUiState::class.java
            1 -> VideoPlayerUiState::class.java
            else -> InsiderCalendarUiState::class.java
        }
        val args = vy.k_2.a(this.fragment)
        return vy.b0_2.a(ownerJavaClass, stateClass, vy.i_2(activity, args, this.fragment), this.viewModelClass.java.name, stateFactory, 16)
    }
}
