package extractor

import app.dispatch27.MultiDispatcher
import java.lang.reflect.Constructor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a value and calls the invalidator when it changes; alternatively loads
 * extractors through a constructor supplier.
 */
class InvalidatingDelegate<T : Extractor> : ReadWriteProperty<Any?, Any?> {
    /**
     * Holds the invalidate callback or the MultiDispatcher, depending on the constructor. The
     * casts below assume the matching constructor was used, or they throw ClassCastException.
     */
    private val invalidator: Any
    private var value: Any?

    /**
     * @param initialValue the initial value.
     * @param invalidate invoked when the value changes.
     */
    constructor(
        initialValue: Any?,
        invalidate: () -> Unit
    ) {
        this.invalidator = invalidate
        this.value = initialValue
    }

    /**
     * @param dispatcher supplies the constructor of the extractor to create
     */
    constructor(dispatcher: MultiDispatcher<*>) {
        this.invalidator = dispatcher
        this.value = AtomicBoolean(false)
    }

    /** Creates a new extractor, or returns null if its class is not available. */
    fun createExtractor(vararg args: Any): T? {
        // Look up the constructor unless an earlier attempt found the class missing.
        var extractorConstructor: Constructor<T>? = null
        // Synchronizing on the flag makes concurrent callers look up the constructor one at a
        // time. Once a missing class sets the flag, every later call returns null without
        // retrying.
        val extractorLoadFailed = this.value as AtomicBoolean
        synchronized(extractorLoadFailed) {
            if (!(value as AtomicBoolean).get()) {
                try {
                    extractorConstructor =
                        (this.invalidator as MultiDispatcher<*>).createExtractorConstructor()
                }  catch (e: ClassNotFoundException) {
                    (this.value as AtomicBoolean).set(true)
                } catch (e: Exception) {
                    // Other lookup failures are thrown and not remembered, so the next call tries
                    // again.
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }
        val constructor = extractorConstructor ?: return null
        try {
            return constructor.newInstance(*args)
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return this.value
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // Compared with equals, so setting an equal value never calls invalidate.
        if (this.value != value) {
            this.value = value
            (this.invalidator as () -> Unit).invoke()
        }
    }
}
