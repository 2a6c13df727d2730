/*
 * Hands out the host activity's view model store, creation extras or provider factory, picked by
 * variant. requireActivity throws if the fragment is detached.
 */
package app.topic2

import com.priraro.liskov.feature.topic.TopicFragment
import kotlin.jvm.internal.Lambda

class TopicFragmentOwnerLambda(
    private val fragment: TopicFragment,
    private val variant: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (variant) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
