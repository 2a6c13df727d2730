package app.bookmark

/**
 * The remote flags of the saved articles screen: [enabled] loads the list in the view model's own
 * pages instead of the paging library's, [syncEnabled] syncs the saved articles with the account.
 */
data class FeatureFlagsValue(val enabled: Boolean, val syncEnabled: Boolean)
