package app.foryou

/** The reader submitted in the newsletters' cross-entitlement sheet: tracked as a page view. */
object SubmitAction : ForYouAction()
