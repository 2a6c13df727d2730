/*
 * The owner that a fragment's `by viewModels(ownerProducer = ...)` view model lives in. [kind]
 * numbers the owner lambda that this class stands for; the show page (kind 7) keeps its view
 * model in the fragment itself, so each page opened has its own.
 */
package owners

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(
    private val fragment: Fragment,
    private val kind: Int,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment
}
