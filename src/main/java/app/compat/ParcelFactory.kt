/*
 * Builds functions that read parcels: PAYLOAD_CREATOR yields CarouselCollectionItems and
 * RECORD_CREATOR yields ParcelPayload.
 */
package app.compat

import android.os.Parcel

/** Reads one of two parcel-backed types, chosen by [variant]. */
class ParcelFactory(private val variant: Int) : (Parcel) -> Any {
    override fun invoke(parcel: Parcel): Any =
        when (variant) {
            // Only 0 selects CarouselCollectionItems; any other value reads a ParcelPayload.
            0 -> CarouselCollectionItems(parcel)
            else -> ParcelPayload(parcel)
        }

    companion object {
        val PAYLOAD_CREATOR: (Parcel) -> Any = ParcelFactory(0)
        val RECORD_CREATOR: (Parcel) -> Any = ParcelFactory(1)
    }
}
