/*
 * Builds a fresh list of host callbacks on every call, in a fixed order, with section headers 1
 * and 0 around the early crash listener.
 */
package app.init

import app.diagnostics2.CalibrationDiagnosticsCollector
import app.lordelor.HostCallbacks
import anr.plugin.BackgroundAnrPlugin
import app.dispatch15.PdfSection
import sections.SectionHeader
import audio.AudioSection
import rallator.RallaTorListener
import kotlin.collections.listOf

object ModuleListSupplier : () -> List<HostCallbacks> {
  override fun invoke() = listOf(
    SectionHeader(1),
    RallaTorListener(),
    SectionHeader(0),
    AudioSection(),
    PdfSection(),
    BackgroundAnrPlugin().apply {
      // The ANR plugin has its background flag set before it joins the list.
      backgroundEnabled = true
    },
    CalibrationDiagnosticsCollector()
  )
}
