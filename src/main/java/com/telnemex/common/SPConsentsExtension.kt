/*
 * Converts consent results into org.json objects, nesting each campaign's fields under a "consent"
 * key and combining the campaigns under "gdpr" and "ccpa".
 */
package com.telnemex.common

import com.sourcepoint.cmplibrary.model.exposed.CCPAConsent
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import org.json.JSONArray
import org.json.JSONObject

fun CCPAConsent.toJsonObject(): JSONObject {
  return JSONObject().apply {
    put("consent", JSONObject().apply {
      put("uuid", this@toJsonObject.uuid)
      put("status", this@toJsonObject.status)
      put("uspstring", this@toJsonObject.uspstring)
      put("rejectedCategories", JSONArray(this@toJsonObject.rejectedCategories))
      put("applies", this@toJsonObject.applies)
      put("rejectedVendors", JSONArray(this@toJsonObject.rejectedVendors))
    })
  }
}

fun GDPRConsent.toJsonObject(): JSONObject {
  return JSONObject().apply {
    put("consent", JSONObject().apply {
      put("uuid", this@toJsonObject.uuid)
      put("tcData", JSONObject(this@toJsonObject.tcData))
      put("grants", JSONObject().apply {
        // Each vendor grant becomes an object under its vendor key, holding its granted flag and
        // its map of per-purpose grants.
        this@toJsonObject.grants.forEach { (key, vendorGrant) -> put(key, JSONObject().apply {
          put("granted", vendorGrant.granted)
          put("purposeGrants", JSONObject(vendorGrant.purposeGrants))
        })}
      })
      put("euconsent", this@toJsonObject.euconsent)
      put("applies", this@toJsonObject.applies)
      put("acceptedCategories", JSONArray(this@toJsonObject.acceptedCategories))
      put("consentStatus", JSONObject().apply {
        // When consentStatus is null, put with a null value adds no key, so consentStatus is
        // written as an empty object.
        put("consentedAll", this@toJsonObject.consentStatus?.consentedAll)
      })
    })
  }
}

fun SPConsents.toJsonObject(): JSONObject {
  return JSONObject().apply {
    // A campaign with no consent leaves its key out, so the result can be an empty object.
    put("gdpr", this@toJsonObject.gdpr?.consent?.toJsonObject())
    put("ccpa", this@toJsonObject.ccpa?.consent?.toJsonObject())
  }
}
