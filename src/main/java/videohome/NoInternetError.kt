/*
 * The error type of a feed request that found no connection: the screen shows the network message.
 */
package videohome

internal object NoInternetError
