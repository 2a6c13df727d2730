/*
 * Holds the inputs for one article ad request as an immutable value: article identity and
 * metadata, two optional untyped data lists, content info, slot position, body size and page view
 * id.
 */
package app.adparams

import analytics.info.ContentInfo

data class AdRequestParams(
	val tegId: String,
	val articleUrl: String,
	val tags: List<String>,
	val flyTitle: String?,
	val dateModified: String?,
	val datePublished: String,
	val rawSectionName: String?,
	val dvBSCData: List<Any>?,
	val dvABSData: List<Any>?,
	val contentInfo: ContentInfo?,
	val position: Int,
	val originalBodyPartSize: Int,
	val pageViewId: String,
) {
	/**
	 * Prints under the prefix Param, not the class name, so its log lines look like those of
	 * WeeklyAdRequestParams.
	 */
	override fun toString(): String =
		"Param(tegId=$tegId, articleUrl=$articleUrl, tags=$tags, flyTitle=$flyTitle, dateModified=$dateModified, " +
			"datePublished=$datePublished, rawSectionName=$rawSectionName, dvBSCData=$dvBSCData, " +
			"dvABSData=$dvABSData, contentInfo=$contentInfo, position=$position, " +
			"originalBodyPartSize=$originalBodyPartSize, pageViewId=$pageViewId)"
}
