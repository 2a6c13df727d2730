/*
 * Collects device, locale and app-version details into a flat JSON object string whose values are
 * all strings.
 */
package com.amplitude.android.engagement.util

import android.content.Context
import android.os.Build
import org.json.JSONObject
import java.util.Locale

object DeviceUserProperties {
    fun buildUserFieldsJSON(context: Context?): String {
        val locale = Locale.getDefault()
        val props = mutableMapOf<String, String>()

        // Always-present fields
        props["platform"] = "Android"
        props["os_name"] = "android"
        props["os_version"] = Build.VERSION.RELEASE ?: ""
        props["device_model"] = Build.MODEL ?: ""
        props["device_manufacturer"] = Build.MANUFACTURER ?: ""
        props["device_brand"] = Build.BRAND ?: ""
        props["language"] = locale.language ?: ""

        // Country from locale
        val country = locale.country
        // Country is added only when the locale has a non-blank one, while language is always
        // present and may be empty.
        if (!country.isNullOrBlank()) {
            props["country"] = country
        }

        // App version name; failures are ignored
        if (context != null) {
            // Any lookup failure, such as an unknown package, is swallowed and the version key is
            // left out; a null context skips it too.
            runCatching {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                pInfo.versionName?.let { props["version"] = it }
            }
        }

        // The cast selects JSONObject's Map constructor.
        return JSONObject(props as Map<*, *>).toString()
    }
}
