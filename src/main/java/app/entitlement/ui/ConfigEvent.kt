package app.entitlement.ui

/** Signals that the remote configuration has been refreshed; it carries no data. */
object ConfigEvent
