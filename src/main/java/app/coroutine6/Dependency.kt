/*
 * Pairs a coroutine mutex with a session subscriber that can be set later and starts out null.
 */
package app.coroutine6

import com.google.firebase.sessions.api.SessionSubscriber as Subscriber
import kotlinx.coroutines.sync.Mutex

internal data class Dependency(
    val mutex: Mutex,
    var subscriber: Subscriber? = null
)
