/*
 * The factory that a fragment's `by viewModels(factoryProducer = ...)` view model is made by.
 * [kind] numbers the factory lambda that this class stands for; the show page (kind 20) takes the
 * fragment's own default factory, which makes view models from the app's graph.
 */
package factories

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DetailViewModelFactoryProducer(
    private val fragment: Fragment,
    private val kind: Int,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.defaultViewModelProviderFactory
}
