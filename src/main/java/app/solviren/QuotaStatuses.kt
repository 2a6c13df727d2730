/*
 * The article quota states besides an ArticleCount: the allowance feature is off (a monthly
 * allowance of 0), or no quota applies to the user.
 */
package app.solviren

object FeatureDisabled : QuotaStatus()

object NotApplicable : QuotaStatus()
