/*
 * A separate PreviewLambdas type holding one BillingRequest, distinct from RequestWrapper.
 */
package network.requests

import app.billing3.BillingRequest

class RequestWrapperAlt(val request: BillingRequest) : PreviewLambdas
