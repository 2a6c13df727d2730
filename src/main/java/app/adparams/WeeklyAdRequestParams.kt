/*
 * Holds the inputs for a weekly ad request; unlike AdRequestParams, position is a string, and it
 * carries a first-swipe flag but no titles, publish date or body size.
 */
package app.adparams

import analytics.info.ContentInfo

data class WeeklyAdRequestParams(
	val tegId: String,
	val articleUrl: String,
	val tags: List<String>,
	val rawSectionName: String?,
	val dateModified: String?,
	val dvBSCData: List<Any>?,
	val dvABSData: List<Any>?,
	val contentInfo: ContentInfo?,
	val position: String,
	val isFirstSwipeForWeekly: Boolean,
	val pageViewId: String,
) {
	/**
	 * Prints under the same Param prefix as AdRequestParams, so the two are told apart only by
	 * their fields.
	 */
	override fun toString(): String =
		"Param(tegId=$tegId, articleUrl=$articleUrl, tags=$tags, rawSectionName=$rawSectionName, " +
			"dateModified=$dateModified, dvBSCData=$dvBSCData, dvABSData=$dvABSData, contentInfo=$contentInfo, " +
			"position=$position, isFirstSwipeForWeekly=$isFirstSwipeForWeekly, pageViewId=$pageViewId)"
}
