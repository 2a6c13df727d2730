/*
 * Parcelable product entry with id, price, currency, formatted price, payment term, and an
 * optional breakdown and savings value. writeToParcel and CREATOR must keep the same field order,
 * because the parcel stores no field names.
 */
package paywall.entitlement

import android.os.Parcel
import android.os.Parcelable
import app.paywall4.PaymentTerm

data class ManualPaywallEntitlementProduct internal constructor(
    val productId: String,
    val price: Double,
    val currencyCode: String,
    val formattedPrice: String,
    val pricePaymentTerm: PaymentTerm,
    val priceBreakdown: String?,
    val savingsPercentage: Int?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ManualPaywallEntitlementProduct> {
            // The nullable savings value is read as a presence flag followed by the value: a flag
            // of 0 gives null, otherwise the next int is used, so the sequence 1, 15 becomes 15.
            override fun createFromParcel(parcel: Parcel) = ManualPaywallEntitlementProduct(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                PaymentTerm.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )

            override fun newArray(size: Int) = arrayOfNulls<ManualPaywallEntitlementProduct>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeDouble(price)
        dest.writeString(currencyCode)
        dest.writeString(formattedPrice)
        dest.writeString(pricePaymentTerm.name)
        dest.writeString(priceBreakdown)
        // Writes 0 for null, or 1 followed by the value, matching the flag that createFromParcel
        // reads.
        if (savingsPercentage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(savingsPercentage)
        }
    }
}
