/*
 * Ad state meaning the CMS sponsorship is shown instead of GAM.
 */
package app.sponsorship

import app.broadcast.Sponsorship

data class Legacy(val sponsorship: Sponsorship) : SponsorshipAdState
