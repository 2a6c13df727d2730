/*
 * Stand-in for Airship's preference center module: with no SDK there is no preference center to
 * show, so opening one logs that and shows nothing.
 */
package com.urbanairship.preferencecenter

import com.urbanairship.UALog

class PreferenceCenter private constructor() {

    fun open(preferenceCenterId: String) {
        UALog.e("Airship: no preference center $preferenceCenterId without the SDK")
    }

    companion object {
        private val instance = PreferenceCenter()

        @JvmStatic
        fun shared(): PreferenceCenter = instance
    }
}
