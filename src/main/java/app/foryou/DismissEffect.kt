package app.foryou

/** Hides the newsletters' cross-entitlement sheet. */
object DismissEffect : ForYouNavigation()
