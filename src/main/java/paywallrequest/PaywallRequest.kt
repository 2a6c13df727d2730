/*
 * What a paywall is asked for (it stood nowhere; the home tabs' upgrade button asks with it): the
 * kind of content behind it.
 */
package paywallrequest

import app.entitlement.ui.ContentType

data class PaywallRequest(val contentType: ContentType)
