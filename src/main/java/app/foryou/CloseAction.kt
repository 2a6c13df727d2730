package app.foryou

/** The reader closed the newsletters' cross-entitlement sheet. */
object CloseAction : ForYouAction()
