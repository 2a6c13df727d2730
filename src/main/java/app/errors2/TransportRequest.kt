/*
 * Bundles the endpoint, headers, body source and envelope context of one outgoing request, and
 * gives it value equality over all four fields.
 */
package app.errors2

import app.diagnostics5.EnvelopeContext
import insider.event.ActionDispatcher

internal class TransportRequest(
    val endpoint: String,
    val headers: Map<String, String>,
    val bodyStream: ActionDispatcher,
    val context: EnvelopeContext
) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is TransportRequest -> false
            endpoint != other.endpoint -> false
            headers != other.headers -> false
            // The bodyStream comparison uses that type's own equals, so two requests match only if
            // ActionDispatcher treats their bodies as equal.
            bodyStream != other.bodyStream -> false
            context != other.context -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // The hash mixes the fields in the same order equals checks them, multiplying by 31 each
        // step, so equal requests hash equally.
        var h = endpoint.hashCode()
        h = h * 31 + headers.hashCode()
        h = h * 31 + bodyStream.hashCode()
        h = h * 31 + context.hashCode()
        return h

    }

    override fun toString(): String {
        return "TransportRequest(endpoint=$endpoint, headers=$headers, bodyStream=$bodyStream, context=$context)"
    }
}
