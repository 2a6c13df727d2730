/*
 * Keeps one user id consistent across the audience-matching cache, the shared UserIdProviderImpl
 * field and its userIdSubject. Construction restores a cached id into the provider and the subject
 * without writing it back to the cache. If no id is cached, it logs, generates one with
 * userIdGeneratorFunc and saves it, so the provider's id is always set once construction finishes.
 */
package app.analytics6

import app.di2.MessageSupplier
import app.files.FileListSupplier
import app.flow.emit.FlowMarker
import app.lang.NoWhenBranchException
import app.optional.EmptyValue
import app.optional.MaybeSome
import app.di2.AudienceMatchingCache
import app.userid.UserIdLogMessage
import app.util.AppUtils
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.jvm.functions.Function0

class UserIdManager(
    val userIdProviderImpl: UserIdProviderImpl,
    val repository: AudienceMatchingCache,
    val logger: FlowMarker,
    val userIdGeneratorFunc: Function0<String>,
) : UserIdProvider {

    /**
     * Shared with the provider, so ids emitted here also reach the provider's observers.
     */
    val userIdSubject: BehaviorSubject<String> = userIdProviderImpl.userIdSubject

    init {
        val optional = FileListSupplier.getTransportName(repository.get())
        if (optional is EmptyValue) {
            // No stored id yet: generate and store a new one.
            AppUtils.buildJson(logger, MessageSupplier(7))
            AppUtils.buildJson(logger, MessageSupplier(8))
            saveUserId(userIdGeneratorFunc.invoke())
        } else {
            if (optional !is MaybeSome) {
                throw NoWhenBranchException(0)
            }
            val id = optional.value as String
            userIdProviderImpl.userId = id
            userIdSubject.onNext(id)
        }
    }

    override fun observeUserId(): Observable<String> {
        val observable = userIdSubject
        val distinct = observable.distinctUntilChanged()
        return distinct
    }

    override fun userId(): String {
        return userIdProviderImpl.requireUserId()
    }

    fun saveUserId(id: String) {
        val supplier = UserIdLogMessage(id, 11)
        AppUtils.buildJson(logger, supplier)
        val cache = repository
        cache.store(id)
        val provider = userIdProviderImpl
        provider.userId = id
        // Emitted last, so subscribers reacting to the new id already find it in the cache and the
        // provider.
        userIdSubject.onNext(id)
    }
}
