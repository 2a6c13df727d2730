/*
 * Wraps the platform MeasurementManager in suspend functions, each public open method delegating
 * to a private counterpart. The callback-based ones suspend with suspendCancellableCoroutine and
 * give the manager an ImmediateExecutor and a ResultCallback bound to the continuation. They then
 * resume when the manager reports back. The class holds no state besides the manager, and being
 * abstract with open methods, subclasses can replace any call.
 */
package ads.measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import app.coroutine.blocks.CoroutineBlock
import callbacks.ResultCallback
import concurrent.ImmediateExecutor
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementClient(val mMeasurementManager: MeasurementManager) {

    open suspend fun deleteRegistrations(request: DeletionRequest) {
        return deleteRegistrationsSuspend(request)
    }

    private suspend fun deleteRegistrationsSuspend(request: Any?): Nothing {
        throw NullPointerException()
    }

    /**
     * The result is whatever value ResultCallback resumes the continuation with, typed as a
     * nullable Int.
     */
    open suspend fun getMeasurementApiStatus(): Int? {
        return getMeasurementApiStatusSuspend()
    }

    private suspend fun getMeasurementApiStatusSuspend(): Int? {
        return suspendCancellableCoroutine { continuation ->
            val executor = ImmediateExecutor(1)
            val callback = ResultCallback(continuation)
            mMeasurementManager.getMeasurementApiStatus(executor, callback)
        }
    }

    /**
     * Following the platform API, a non-null inputEvent registers a click source and null
     * registers a view source.
     */
    open suspend fun registerSource(sourceUri: Uri, inputEvent: InputEvent?) {
        return registerSourceSuspend(sourceUri, inputEvent)
    }

    private suspend fun registerSourceSuspend(sourceUri: Uri, inputEvent: InputEvent?) {
        // The resumed value is typed Any? and discarded; the function only waits for the manager's
        // callback.
        suspendCancellableCoroutine<Any?> { continuation ->
            val executor = ImmediateExecutor(1)
            val callback = ResultCallback(continuation)
            mMeasurementManager.registerSource(sourceUri, inputEvent, executor, callback)
        }
    }

    open suspend fun processDeletion(deletionRequest: DeletionFilter) {
        processDeletionSuspend(deletionRequest)
    }

    private suspend fun processDeletionSuspend(deleteRequest: DeletionFilter) {
        // coroutineScope suspends this call until the block and any coroutines it launches finish;
        // the block is built with this client, null and the fixed value 6.
        coroutineScope(CoroutineBlock(this, null, 6))
    }

    open suspend fun registerTrigger(triggerUri: Uri) {
        return registerTriggerSuspend(triggerUri)
    }

    private suspend fun registerTriggerSuspend(triggerUri: Uri) {
        suspendCancellableCoroutine<Any?> { continuation ->
            val executor = ImmediateExecutor(1)
            val callback = ResultCallback(continuation)
            mMeasurementManager.registerTrigger(triggerUri, executor, callback)
        }
    }

    open suspend fun deleteWebSources(webSourceDeletion: WebSourceDeletion) {
        return deleteWebSourcesSuspend(webSourceDeletion)
    }

    private suspend fun deleteWebSourcesSuspend(webSourceDeletion: Any?): Nothing {
        throw NullPointerException()
    }

    open suspend fun handleWebRequest(webRequest: MeasurementHelper) {
        return handleWebRequestSuspend(webRequest)
    }

    private suspend fun handleWebRequestSuspend(webRequest: Any?): Nothing {
        throw NullPointerException()
    }
}
