/*
 * The podcasts home page's states without data: loading (the first state, and while a retry
 * runs) and no connection (a load failed while the network was down).
 */
package app.podcasts.presentation

import app.util4.AppUtils

object Loading : AppUtils() {
    override fun toString(): String = "Loading"
}

object NoInternet : AppUtils() {
    override fun toString(): String = "NoInternet"
}
