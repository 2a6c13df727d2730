/*
 * Routes three input shapes (a string list, a single string or a podcast selection) to separate
 * suspending helpers. Each helper gets the store and request held by the instance.
 */
package app.tasks5

import app.coroutine9.AuthQueryRunner
import app.podcast.selector.PodcastSelection
import app.shared.util.AppUtils
import app.util4.CommonHelpers
import io.reactivex.internal.operators.observable.r4_2
import ki1.x_2

class DispatchCoroutine(private val kind: Int, private val store: x_2, private val request: AuthQueryRunner) {
    /**
     * The helper's result is passed back unchanged as Any?.
     */
    suspend fun runList(input: List<String>): Any? {
        return AppUtils.runInBackground(store, request, input)
    }

    suspend fun runString(input: String): Any? {
        return CommonHelpers.awaitResult(store, request, input)
    }

    suspend fun runSelection(input: PodcastSelection): Any? {
        return r4_2.n(store, request, input)
    }
}
