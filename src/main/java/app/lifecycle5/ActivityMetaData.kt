/*
 * Pairs an activity's simpleName with its activityName for registry lookups.
 */
package app.lifecycle5

internal class ActivityMetaData(val simpleName: String, val activityName: String)
