/*
 * Thrown when a request can't be made because the device has no network connection.
 */
package app.errordetails

import java.io.IOException

class NoNetworkException(message: String = "No network connection") : IOException(message)
