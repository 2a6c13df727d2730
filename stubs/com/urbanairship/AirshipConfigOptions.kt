/*
 * Stand-in for the Airship SDK's configuration (com.urbanairship.AirshipConfigOptions), which no
 * registry serves: the values an app sets through the builder, kept as they were given.
 */
package com.urbanairship

class AirshipConfigOptions private constructor(builder: Builder) {
    val appKey: String? = builder.appKey
    val appSecret: String? = builder.appSecret
    val site: String = builder.site
    val notificationAccentColor: Int = builder.notificationAccentColor
    val notificationIcon: Int = builder.notificationIcon
    val notificationChannel: String? = builder.notificationChannel
    val urlAllowList: List<String> = builder.urlAllowList
    val analyticsEnabled: Boolean = builder.analyticsEnabled
    val fcmFirebaseAppName: String? = builder.fcmFirebaseAppName

    class Builder {
        internal var appKey: String? = null
        internal var appSecret: String? = null
        internal var site: String = "US"
        internal var notificationAccentColor: Int = 0
        internal var notificationIcon: Int = 0
        internal var notificationChannel: String? = null
        internal var urlAllowList: List<String> = emptyList()
        internal var analyticsEnabled: Boolean = true
        internal var fcmFirebaseAppName: String? = null

        fun setAppKey(appKey: String?) = apply { this.appKey = appKey }
        fun setAppSecret(appSecret: String?) = apply { this.appSecret = appSecret }
        fun setSite(site: String) = apply { this.site = site }
        fun setNotificationAccentColor(color: Int) = apply { notificationAccentColor = color }
        fun setNotificationIcon(icon: Int) = apply { notificationIcon = icon }
        fun setNotificationChannel(channel: String?) = apply { notificationChannel = channel }
        fun setUrlAllowList(urls: Array<String>?) = apply { urlAllowList = urls?.toList() ?: emptyList() }
        fun setAnalyticsEnabled(enabled: Boolean) = apply { analyticsEnabled = enabled }
        fun setFcmFirebaseAppName(name: String?) = apply { fcmFirebaseAppName = name }

        fun build(): AirshipConfigOptions = AirshipConfigOptions(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
