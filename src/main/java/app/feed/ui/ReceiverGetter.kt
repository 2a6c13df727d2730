/*
 * Reads a value through a bound receiver by switching on an integer kind code. Most kinds cast the
 * receiver and read one of its members, while a few ignore it and call a shared function instead.
 */
package app.feed.ui

import ai.belmetor.commons.caching.FileCacheDirectory
import ai.belmetor.commons.caching.SessionCacheDirectory
import androidx.compose.runtime.State
import common.TypedDelegate as ValueHolder
import app.factory2.ServiceLocator
import app.features3.createRequestSanitizers
import registry.ProviderRegistry

/** Bound property reference; [classKind] selects which property of the receiver is read. */
class ReceiverGetter(
    arity: Int,
    val classKind: Int,
    owner: Class<*>,
    boundReceiver: Any?,
    name: String,
    signature: String
) : kotlin.jvm.internal.n0_2(boundReceiver, owner, name, signature, arity) {

    /**
     * Kinds 0 through 6 all read a Compose State value. Any kind above 11 or below 0 falls through
     * to the file directory read. A receiver of the wrong type throws ClassCastException.
     */
    override fun get(): Any? = when (classKind) {
        0 -> (receiver as State<*>).value
        1 -> (receiver as State<*>).value
        2 -> (receiver as State<*>).value
        3 -> (receiver as State<*>).value
        4 -> (receiver as State<*>).value
        5 -> (receiver as State<*>).value
        6 -> (receiver as State<*>).value
        7 -> receiver.javaClass.simpleName
        8 -> createRequestSanitizers(1)
        9 -> {
            // Kinds 9 and 11 only check the receiver's type by casting, then return the same app
            // context.
            receiver as ServiceLocator
            ValueHolder.getAppContext()
        }
        10 -> (receiver as SessionCacheDirectory).currentSessionDirectory
        11 -> {
            receiver as ProviderRegistry
            ValueHolder.getAppContext()
        }
        else -> (receiver as FileCacheDirectory).fileDirectory
    }
}
