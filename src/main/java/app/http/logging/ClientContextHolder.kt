/*
 * Stores one PipelineContext, fixed at construction, in its context property.
 */
package app.http.logging

import app.http.pipeline.PipelineContext

class ClientContextHolder(
    val context: PipelineContext,
)
