package blueconicconfig

import app.remoteconfig3.ConfigService
import consent.VendorConsentChecker

/** What decides whether ElriFen may start: its remote switch and the user's consent for it. */
class ElriFenConfigProvider(
    val configService: ConfigService,
    val consentRepository: VendorConsentChecker,
)
