/*
 * Host lifecycle listener whose only real work is in two callbacks: payload events are forwarded
 * to the shared callback, and on destroy the process exit records are read, turned into
 * calibration diagnostic events and recorded. The other callbacks do nothing.
 */
package app.diagnostics2

import android.content.Context
import app.dependencies.LazyDependencies
import app.sdkcore.SdkEvent
import app.sdkcore.SdkPayloadEvent
import app.shared.SegmentationResultHelper
import app.lordelor.ExitInfoReader
import app.lordelor.HostCallbacks
import app.util7.CoreUtils

class CalibrationDiagnosticsCollector() : HostCallbacks {

    override fun onStart() {
    }

    override fun onAttach(context: Context) {
    }

    override fun onDetach(context: Context) {
    }

    override fun onInsetsChanged(event: SdkEvent) {
        if (event is SdkPayloadEvent) {
            LazyDependencies.callback.value.onMessage(event.payload)
        }
    }

    override fun onDestroy() {

        // Without an application context the exit records cannot be read, so destroy does nothing.
        val ctx = SegmentationResultHelper.applicationContext() ?: return

        LazyDependencies.lazy

        if (CoreUtils.isAndroidROrLater()) {
            // The sequence is lazy, so each record is mapped only as forEach reaches it.
            val diag2 = ExitInfoReader.read(ctx, BadgedLambda).exitInfos
                .asSequence()
                .map(InternalReasonAccessor::get)
                .map(OsExitReasonMapperFunction)
            val collector = LazyDependencies.collector()
            diag2.forEach { collector.record(it) }
        }

    }

    override fun onStop() {
    }
}
