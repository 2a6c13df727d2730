/*
 * Wraps a ComponentContext so SessionRelay can continue the pipeline through proceedWith.
 */
package app.http.pipeline

import app.http.context.ComponentContext

class ContextHolder(
    val context: ComponentContext
)
