/*
 * Wraps one view id string; VideoViewTracker synchronizes on it.
 */
package app.tracking.model

class ViewId(val value: String)
