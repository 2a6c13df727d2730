/*
 * Forwards values from a source stream only when their key differs from the previous key. Each
 * subscribe call attaches the subscriber to this stream and also subscribes to the source.
 */
package rx.operators

import app.dispatch4.TaggedDelegate
import app.subscription.CompositeDisposable
import app.subscription.Consumer2
import app.subscription.Disposable

/**
 * Re-emits values from `source` to its subscribers whenever the key differs from the key of the last emitted value.
 */
internal class DistinctByKey<S, T>(private val source: TaggedDelegate, private val key: (T) -> Any?) :
    TaggedDelegate() {

    /**
     * Starts as null, so a first value whose key is null is not forwarded.
     */
    private var lastValue: Any? = null

    override fun subscribe(subscriber: Consumer2): Disposable {
        val disposables = CompositeDisposable()
        disposables.add(super.subscribe(subscriber))

        disposables.add(source.subscribe {
            @Suppress("UNCHECKED_CAST") val value = it as T
            // The key function runs twice for each value that is forwarded.
            if (lastValue != key(value)) {
                lastValue = key(value)
                onNext(value)
            }
        })

        return disposables
    }
}
