/*
 * Produces a ViewModel factory: the lazy owner is resolved, its own default factory is used when
 * it provides one, and the fragment's default factory is used otherwise.
 */
package app.ui.foryou

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import app.result.Lazy

import com.priraro.liskov.feature.for_you.ForYouFragment

import kotlin.jvm.internal.Lambda

class ForYouViewModelProviderLambda(
    val fragment: ForYouFragment,
    val lazyOwner: Lazy<*>,
    val branch: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): ViewModelProvider.Factory {
        val value = lazyOwner.value as ViewModelStoreOwner
        return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
