/*
 * Holds one PipelineContext, exposed read-only through its context property.
 */
package app.http.logging

import app.http.pipeline.PipelineContext

class CallContextHolder(
    val context: PipelineContext,
)
