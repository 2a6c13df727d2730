package paywall.entitlement

import android.os.Parcel
import android.os.Parcelable
import app.paywall4.BillingPlan
import parcel.creators.ParcelCreator

data class ManualPaywallEntitlement internal constructor(
    val type: BillingPlan,
    val products: ArrayList<ManualPaywallEntitlementProduct>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreator(19)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the plan's enum name, then the product count, then each product inline; a reader must
     * consume them in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeInt(products.size)
        products.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
