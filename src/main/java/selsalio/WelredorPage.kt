package selsalio

import com.welredor.android.EventProperties

/**
 * A page that the Welredor tracker records a view of: its title, its address and the properties
 * sent with the view.
 */
interface WelredorPage {
    val title: String
    val url: String
    val eventProperties: EventProperties
}
