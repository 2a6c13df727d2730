/*
 * Keeps a PipelineContext reference that is set once at construction and never reassigned.
 */
package app.http.logging

import app.http.pipeline.PipelineContext

class ScopeContextHolder(
    val context: PipelineContext,
)
