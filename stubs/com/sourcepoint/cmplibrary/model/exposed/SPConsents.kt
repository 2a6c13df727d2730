/*
 * Stand-in for the Sourcepoint consent SDK's consent model (not served by any registry): the
 * consents the user gave in each campaign, as the SDK stores them on the device. A campaign the
 * user was never shown has no entry.
 */
package com.sourcepoint.cmplibrary.model.exposed

class SPConsents(
    val gdpr: SPGdprConsent? = null,
    val usNat: SPUsNatConsent? = null,
)

class SPGdprConsent(val consent: GDPRConsent)

/** The GDPR grants, keyed by vendor id. */
class GDPRConsent(val grants: Map<String, GDPRPurposeGrants> = emptyMap())

class GDPRPurposeGrants(val granted: Boolean)

class SPUsNatConsent(val consent: UsNatConsent)

class UsNatConsent(val vendors: List<UsNatVendor> = emptyList())

class UsNatVendor(val id: String, val consented: Boolean)
