package app.foryou

/** Shows the newsletters' cross-entitlement sheet, which offers a signed-out reader an account. */
object ShowCrossEntitlement : ForYouNavigation()
