package app.articledetail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * LAMBDA CLASS: Produces the default ViewModelProvider.Factory, preferring the one of the
 * lazily produced store owner and falling back to the fragment's own.
 */
internal class ViewModelStoreLambda(
    private val owner: ArticleDetailItemFragment,
    private val storeProducer: Lazy<ViewModelStoreOwner>,
    private val caseIndex: Int
) : Function0<ViewModelProvider.Factory> {

    /**
     * Reading storeProducer.value forces the lazy store owner.
     */
    override fun invoke(): ViewModelProvider.Factory {
        if (caseIndex == 0) {
            val producerValue = storeProducer.value
            val factoryOwner = producerValue as? HasDefaultViewModelProviderFactory
            // The fragment's factory is used when the producer does not implement
            // HasDefaultViewModelProviderFactory.
            return factoryOwner?.defaultViewModelProviderFactory ?: owner.defaultViewModelProviderFactory
        } else {
            // This branch matches the one above, so both caseIndex values yield the same factory.
            val producerValue = storeProducer.value
            val factoryOwner = producerValue as? HasDefaultViewModelProviderFactory
            return factoryOwner?.defaultViewModelProviderFactory ?: owner.defaultViewModelProviderFactory
        }
    }
}
