/*
 * A playback that failed because its network request could not complete (offline, timed out or
 * blocked by a restriction).
 */
package errorcauses

import app.error.ErrorCode
import app.error.NetworkErrorKind
import errors.PlaybackErrorCause

class QueryCancelled(
    kind: NetworkErrorKind = NetworkErrorKind.NETWORK_OFFLINE,
    cause: Throwable? = null
) : PlaybackErrorCause(kind, ErrorCode.NETWORK_ERROR, cause)
