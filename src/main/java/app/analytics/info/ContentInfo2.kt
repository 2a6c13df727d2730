package app.analytics.info

/**
 * The content info of an analytics event, under the name some callers use.
 */
typealias ContentInfo2 = analytics.info.ContentInfo
