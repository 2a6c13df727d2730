package app.analytics.info

/**
 * The detail of an analytics event, under the name some callers use.
 */
typealias EventDetail = analytics.info.EventDetailInfo
