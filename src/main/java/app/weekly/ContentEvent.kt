package app.weekly

/**
 * What the weekly edition screen reports to its view model: clicks and dialog results.
 */
abstract class ContentEvent
