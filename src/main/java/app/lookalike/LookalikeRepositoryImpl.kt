/*
 * Loads lookalike data for a workspace. loadLookalikes builds its result from a
 * LookalikeDataCallable of kind 1 and passes it through networkErrorHandler's error handling. The
 * result is then joined with a callback that stores the loaded value in repository. dataSubject
 * and EMPTY_DATA are shared with LookalikeFunction.
 */
package app.lookalike

import app.ads.tracking.SwitchFunction
import app.callbacks5.MessagingFacade
import app.dispatch2.DispatchingCallback
import app.events5.SessionManager2
import app.welredor.data.LookalikeRepository
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.lookalike.api.LookalikeDataApi
import io.reactivex.internal.operators.single.c_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.subjects.b_2

class LookalikeRepositoryImpl(
    val workspaceId: String,
    val api: LookalikeDataApi,
    val sessionIdProvider: SessionManager2,
    val repository: LookalikeRepository,
    val networkErrorHandler: MessagingFacade
) : LookalikeSource {

    /**
     * LookalikeFunction kind 2 pushes values into this subject.
     */
    val dataSubject: b_2<LookalikeData> = b_2()

    override fun loadLookalikes(): d_2<LookalikeData> {
        val callable = LookalikeDataCallable(this, 1)
        val singleValue = c_2(callable, 0)
        val retried = singleValue.c(
            networkErrorHandler.handleErrors(SwitchFunction(1))
        )
        // Kind 1 of LookalikeFunction writes the value it receives into repository.
        val cast = LookalikeFunction(this, 1)
        return d_2(retried, DispatchingCallback(cast, 10), 1)
    }

    companion object {
        /**
         * LookalikeFunction compares against this exact instance, so a separately built empty
         * LookalikeData is not treated as empty.
         */
        val EMPTY_DATA: LookalikeData = LookalikeData(emptyList())
    }
}
