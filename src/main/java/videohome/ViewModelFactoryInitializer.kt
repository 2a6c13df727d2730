/*
 * Builds a view model of viewModelClass from the host activity, an owner key derived from the
 * fragment, and a state class chosen by kind: 0 gives video home, 1 the insider hub, 2 tabs, and
 * every other kind the calendar. keyClass's Java name becomes the key, and stateFactory is passed
 * through unchanged to vy.b0_2.a.
 */
package videohome

import com.priraro.liskov.feature.video.home.VideoHomeFragment
import app.insider.calendar.InsiderCalendarUiState
import cymedex.CymeDexUiState
import app.videohome.tabs.VideoHomeTabState
import kotlin.reflect.KClass

class ViewModelFactoryInitializer(val viewModelClass: KClass<*>, val fragment: VideoHomeFragment, val keyClass: KClass<*>, val kind: Int) : Function1<vy.f0_2, Any?> {

    override fun invoke(stateFactory: vy.f0_2): Any? {
        val viewModelJavaClass = viewModelClass.java
        val activity = fragment.requireActivity()
        val ownerKey = vy.k_2.a(fragment)

        val stateClass: Class<*> = when (kind) {
            0 -> VideoHomeUiState::class.java
            1 -> CymeDexUiState::class.java
            2 -> VideoHomeTabState::class.java
            else -> InsiderCalendarUiState::class.java
        }

        val context = vy.i_2(activity, ownerKey, fragment)
        val key: String = keyClass.java.name

        return vy.b0_2.a(viewModelJavaClass, stateClass, context, key, stateFactory, 16)
    }
}
