/*
 * Ad state meaning the CMS sponsorship is shown instead of GAM.
 */
package app.sponsorship

import sponsorshipmodel.Sponsorship

data class Legacy(val sponsorship: Sponsorship) : SponsorshipAdState
