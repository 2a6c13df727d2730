/*
 * Parcelable value for a billing plan and its product list, written as the plan's enum name, a
 * product count, and then each product's own parcel data in list order.
 */
package paywall.entitlement

import android.os.Parcel
import android.os.Parcelable
import app.paywall4.BillingPlan

data class ManualPaywallEntitlement internal constructor(
    val type: BillingPlan,
    val products: ArrayList<ManualPaywallEntitlementProduct>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ManualPaywallEntitlement> {
            override fun createFromParcel(parcel: Parcel): ManualPaywallEntitlement {
                // Reads fields back in the same order writeToParcel wrote them; an unknown plan
                // name makes valueOf throw IllegalArgumentException, and a null string fails at
                // the !! assertion.
                val type = BillingPlan.valueOf(parcel.readString()!!)
                val count = parcel.readInt()
                val products = ArrayList<ManualPaywallEntitlementProduct>(count)
                repeat(count) { products.add(ManualPaywallEntitlementProduct.CREATOR.createFromParcel(parcel)) }
                return ManualPaywallEntitlement(type, products)
            }

            override fun newArray(size: Int) = arrayOfNulls<ManualPaywallEntitlement>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeInt(products.size)
        products.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
