/*
 * Carries a single PipelineContext as an immutable property for callers.
 */
package app.http.logging

import app.http.pipeline.PipelineContext

class PipelineContextHolder(
    val context: PipelineContext,
)
