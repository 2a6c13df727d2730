/*
 * Remembers an alias identity and pushes each change to the storage of a registered Marker2.
 * Before any service is registered, setAlias, clearAlias and reportError only change local state.
 * register then replays the stored identity and any held error.
 */
package app.identity2

import identityevents.EmptyIdentity
import identityevents.LookupHit

internal abstract class AliasTracker {
    /**
     * NotSet differs from Cleared: register replays Cleared as EmptyIdentity but sends nothing for
     * NotSet.
     */
    private var identity: Token = ChoiceToken.NotSet
    private var service: Marker2? = null
    /**
     * Only the latest error reported before registration is kept; earlier ones are overwritten.
     */
    private var pendingError: Throwable? = null

    fun getIdentity(): String? = (identity as? SetIdentity)?.identity


    fun hasIdentity(): Boolean = identity is SetIdentity

    val tag: String = "aaid"

    fun setAlias(identity: String) {
        this.identity = SetIdentity(identity)
        this.service?.aliasStorage?.update(LookupHit(identity), tag, null, null)
    }

    fun clearAlias() {
        identity = ChoiceToken.Cleared
        this.service?.aliasStorage?.update(EmptyIdentity, tag, null, null)
    }

    fun register(service: Marker2?) {
        this.service = service
        // Passing null detaches the service, so later errors are held again until the next
        // register.
        if (service == null) return

       pendingError?.let { error ->
           service.reportError(tag = tag, ioError = error)
           pendingError = null
       }

        when (val storedIdentity = identity) {
            is SetIdentity -> service.aliasStorage.update(LookupHit(storedIdentity.identity), tag, null, null)
            ChoiceToken.Cleared -> service.aliasStorage.update(EmptyIdentity, tag, null, null)
            else -> Unit
        }
    }

    fun reportError(throwable: Throwable) {
        val service = service
        if (service == null) {
            pendingError = throwable
            return
        }

        service.reportError(tag = tag, ioError = throwable)
    }
}
