/*
 * Pairs a Firebase performance Trace with an identifier that has no public getter.
 */
package com.priraro.lamarr.filedownloader

import com.google.firebase.perf.metrics.Trace

data class PerformanceTrace(
  private val id: String,
  val trace: Trace
)
