/*
 * Holds the view identifier string; VideoTracker also synchronizes on the instance.
 */
package app.pageview

class ViewId(val value: String)
