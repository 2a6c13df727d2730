/*
 * Holds the current user id and userIdSubject, which UserIdManager fills. Observers get only
 * distinct ids, and each one is also passed to a SettingsLambda consumer.
 */
package app.analytics6

import app.settings.SettingsLambda
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class UserIdProviderImpl : UserIdProvider {

    lateinit var userId: String
    val userIdSubject: BehaviorSubject<String>

    init {
        val subject = BehaviorSubject.create<String>()
        userIdSubject = subject
    }

    override fun observeUserId(): Observable<String> {
        val observable = userIdSubject
        val distinct = observable.distinctUntilChanged()
        val consumer = LambdaAdapter(SettingsLambda(this, 26), 2)
        return distinct.doOnNext(consumer)
    }

    override fun userId(): String {
        return requireUserId()
    }

    fun requireUserId(): String {
        // Reading the id before any assignment throws UninitializedPropertyAccessException.
        return userId
    }

}
