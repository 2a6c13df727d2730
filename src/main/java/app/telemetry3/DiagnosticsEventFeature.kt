/*
 * Lifecycle component that forwards fetched feature responses to the cached service and, on reset,
 * reports process-exit reasons as diagnostic events; every other lifecycle hook does nothing.
 */
package app.telemetry3

import android.content.Context
import app.di4.ServiceLocator
import app.diagnosticevents.CalibrationDiagnosticEvent
import diagnostics.DiagnosticReporter
import common.TypedDelegate as ValueHolder
import app.process.ComponentLifecycle
import app.process.ExitInfoCollector
import app.support.SharedHelpers
import core.events.CoreEvent
import core.events.FeaturesFetchedEvent

internal class DiagnosticsEventFeature : ComponentLifecycle {
  override fun onInitialize() {
  }

  override fun onShutdown() {
  }

  override fun onAttach(context: Context) {
  }

  override fun onDetach(context: Context) {
  }

  override fun onConfigure(event: CoreEvent) {
    if (event is FeaturesFetchedEvent) {
      ServiceLocator.getCache().value.showMessage(event.response)
    }
  }

  override fun onReset() {
    // Without an application context, nothing is reported.
    val context: Context = ValueHolder.getAppContext() ?: return
    // Exit reasons are collected only when this check passes; the reason codes matched later come
    // from ApplicationExitInfo, available from API 30.
    if (SharedHelpers.isAndroidROrLater()) {
      // The sequence is lazy: each reason is mapped through internalReason and
      // ExitReasonCaptureFunction only when the loop below reaches it.
      val events: Sequence<CalibrationDiagnosticEvent> = ExitInfoCollector.collect(context, ExitInfoSelector).reasons
        .asSequence()
        .map(InternalReasonProperty)
        .map(ExitReasonCaptureFunction)
      val eventSink: DiagnosticReporter = ServiceLocator.getStorage()
      for (event in events) {
        eventSink.reportDiagnosticEvent(event)
      }
    }
  }
}
