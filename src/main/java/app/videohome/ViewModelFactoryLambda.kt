/*
 * A one-argument function that casts its argument to f0_2. It passes that value to b0_2.a along
 * with the view model class, a provider built from the fragment's activity and owner, and the
 * provider class's name. caseIndex picks the state class: EntityConverters, CymeDexUiState,
 * VideoHomeTabState, or InsiderExtensionsUiState for any other index.
 */
package app.videohome

import app.insider.calendar.InsiderExtensionsUiState
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import app.insider2.CymeDexUiState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import app.coroutines12.VideoHomeTabState
import app.task3.b0_2
import app.task3.f0_2
import app.task3.i_2
import app.task3.k_2

class ViewModelFactoryLambda(
	val viewModelClassRef: KClass<*>,
	val fragment: VideoHomeFragment,
	val viewModelClassProvider: KClass<*>,
	val caseIndex: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

	override fun invoke(stateFactory: Any?): Any? {
		val factory = stateFactory as f0_2
		val viewModelClass = viewModelClassRef.java
		// requireActivity throws IllegalStateException when the fragment is not attached, so this
		// must run while it is attached.
		val activity = fragment.requireActivity()
		val owner = k_2.a(fragment)
		val provider = i_2(activity, owner, fragment)
		val name = viewModelClassProvider.java.name
		return when (caseIndex) {
			0 -> b0_2.a(viewModelClass, EntityConverters::class.java, provider, name, factory, 16)
			1 -> b0_2.a(viewModelClass, CymeDexUiState::class.java, provider, name, factory, 16)
			2 -> b0_2.a(viewModelClass, VideoHomeTabState::class.java, provider, name, factory, 16)
			else -> b0_2.a(viewModelClass, InsiderExtensionsUiState::class.java, provider, name, factory, 16)
		}
	}
}
