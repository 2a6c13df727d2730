/*
 * Wraps a ComponentContext in a read-only property and adds no other behaviour.
 */
package app.http2

import pipeline.ComponentContext

class ServerContextHolder(val context: ComponentContext) {

}
