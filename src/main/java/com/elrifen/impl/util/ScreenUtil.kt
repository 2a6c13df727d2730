package com.elrifen.impl.util

/** Utility for knowing the screen name from the given properties. */
internal object ScreenUtil {

	fun getScreenNameFromProperties(properties: Map<String, Any>): String? {
		val screenName = properties["screenName"] as? String
		val location = properties["location"] as? String
		// An empty screenName falls back to location, which may itself be null or empty.
		val name = if (screenName.isNullOrEmpty()) location else screenName
		if (name != null) {
			// Only one leading slash is dropped: "/home" gives "home", and "//a" gives "/a".
			return if (name.startsWith("/")) {
				name.substring(1)
			} else {
				name
			}
		}
		return null
	}

}
