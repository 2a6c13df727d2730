/*
 * LookalikeRepository builds the loading pipeline for lookalike data. It starts a single from a
 * LookalikeCallable of kind 1 and applies the network error handler's composer to it. It then
 * attaches LookalikeAction kind 1, so each loaded value is stored in the AudienceMatchingCache.
 */
package app.lookalike

import app.bridge3.SessionTracker
import app.callbacks2.DispatchingHandler
import app.di2.AudienceMatchingCache
import app.network4.PushGateway
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.lookalike.api.LookalikeDataApi
import expandable.ErrorMapper

class LookalikeRepository(
    val workspaceId: String,
    val api: LookalikeDataApi,
    val sessionIdProvider: SessionTracker,
    val repository: AudienceMatchingCache,
    val networkErrorHandler: PushGateway
) : LookalikeListener {

    /**
     * LookalikeAction kind 2 feeds values into this subject.
     */
    val subject = io.reactivex.subjects.b_2<LookalikeData>()

    fun loadLookalikeData(): io.reactivex.internal.operators.single.d_2<*> {
        val callable = LookalikeCallable(this, 1)
        val fromCallable = io.reactivex.internal.operators.single.c_2(callable, 0)
        val composer = networkErrorHandler.createOnceSingle(ErrorMapper(12))
        val recovered = fromCallable.c(composer)
        // This action writes each value it receives into repository.
        val onSuccess = LookalikeAction(this, 1)
        return io.reactivex.internal.operators.single.d_2(
            recovered, DispatchingHandler(onSuccess, 2), 1)
    }

    companion object {
        /**
         * LookalikeAction compares against this instance by identity (===), so another
         * LookalikeData with an empty list does not count as this value.
         */
        val emptyData = LookalikeData(emptyList())
    }
}
