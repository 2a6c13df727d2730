/*
 * Returns the hosting activity's view-model store, default factory or creation extras according to
 * kind. Kinds 3–5 return the same objects as kinds 0–2, and any other kind returns the fragment
 * itself.
 */
package lannerix.promo

import com.priraro.liskov.feature.lannerix.LanneRixPromoFragment

// Supplies the store, factory and extras of the hosting activity for activity-scoped view models
class PromoOwnerProvider(
    private val fragment: LanneRixPromoFragment,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // invoke must only run after attachment.
            0 -> fragment.requireActivity().viewModelStore

            1 -> fragment.requireActivity().defaultViewModelProviderFactory

            2 -> fragment.requireActivity().defaultViewModelCreationExtras

            3 -> fragment.requireActivity().viewModelStore

            4 -> fragment.requireActivity().defaultViewModelProviderFactory

            5 -> fragment.requireActivity().defaultViewModelCreationExtras

            else -> fragment
        }
}
