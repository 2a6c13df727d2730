/*
 * Holds one BillingRequest so it can travel as PreviewLambdas.
 */
package network.requests

import app.billing3.BillingRequest

class RequestWrapper(val request: BillingRequest) : PreviewLambdas
