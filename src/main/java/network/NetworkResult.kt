package network

/**
 * The outcome of a network call: an [HttpResponse] with its payload or an [HttpError] with its
 * reason.
 */
sealed class NetworkResult
