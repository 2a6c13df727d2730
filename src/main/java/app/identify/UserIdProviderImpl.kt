/*
 * Holds the current user id in a lateinit field and announces changes through a subject. Reading
 * userId() before assignment throws UninitializedPropertyAccessException.
 */
package app.identify

import app.dispatch15.CallbackAdapter
import app.lambdas3.SwitchLambda
import io.reactivex.Observable

class UserIdProviderImpl : AggregateMetrics {
    val userIdSubject: io.reactivex.subjects.b_2<String> = io.reactivex.subjects.b_2()
    lateinit var userId: String

    override fun userIdObservable(): Observable<String> =
        userIdSubject.distinctUntilChanged().doOnNext(CallbackAdapter(SwitchLambda(this, 29), 27))

    override fun userId(): String = userId
}
