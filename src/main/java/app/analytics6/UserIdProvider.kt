/*
 * Gives the id of the current user, once known, and a stream of it as it changes.
 */
package app.analytics6

import io.reactivex.Observable

interface UserIdProvider {

    /** Emits the user id each time it is set to a new value. */
    fun observeUserId(): Observable<String>

    /** The current user id. */
    fun userId(): String
}
