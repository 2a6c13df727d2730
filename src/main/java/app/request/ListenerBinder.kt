/*
 * Unbinds a component passed to applyConfig, with kind2, fixed at construction, choosing the type
 * that obj is cast to.
 */
package app.request

import app.dispatch4.TaggedDelegate
import app.events9.BannerAdComponents
import app.events9.FeaturedVideoComponents
import kotlin.reflect.KClass

class ListenerBinder(type: KClass<*>, val kind2: Int) : TaggedDelegate(type) {
    override fun applyConfig(obj: BannerAdComponents) {
        // Zero means DecorationState; every other value means FeaturedVideoComponents.
        when (kind2) {
            0 -> {
                val decoration = obj as DecorationState
                decoration.bind(null)
            }
            else -> {
                val featuredVideoComponents = obj as FeaturedVideoComponents
                featuredVideoComponents.bind(null)
            }
        }
    }
}
