/*
 * Parcelable main destination carrying only the isAcquisition flag.
 */
package app.main

import kotlinx.parcelize.Parcelize

@Parcelize
data class InsiderCreateAccount(val isAcquisition: Boolean) : MainDestination()
