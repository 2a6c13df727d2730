/*
 * Pairs a source with a key function and a cached slot. Its l1 subscribes through the base class,
 * then subscribes to the source via an EventAdapter built over this instance, and gathers both
 * handles in one composite.
 */
package app.rx

import app.dispatch11.EventAdapter
import com.google.crypto.tink.internal.h_2
import disposable.AdTracker
import disposable.AirshipDebugState
import disposable.CompositeDisposable

internal class KeyMappedObservable(
    val source: h_2,
    val keyFunction: (Any?) -> Any?,
) : h_2(14) {
    var cached: Any? = null

    override fun l1(observer: AirshipDebugState): AdTracker {
        val disposables = CompositeDisposable()
        disposables.add(super.l1(observer))
        disposables.add(source.l1(EventAdapter(this, 3)))
        return disposables
    }

}
