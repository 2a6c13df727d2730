/*
 * The error type of a request that found no connection: the error page shows the network message.
 */
package common

object NoInternetError
