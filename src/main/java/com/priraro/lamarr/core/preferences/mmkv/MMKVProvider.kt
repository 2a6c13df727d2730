/*
 * Implements the preference provider over one named MMKV store opened in multi-process mode, so
 * the app's processes share its data.
 */
package com.priraro.lamarr.core.preferences.mmkv

import com.priraro.lamarr.core.preferences.PreferenceProvider
import com.tencent.mmkv.MMKV

class MMKVProvider  : PreferenceProvider {

    private val mmkvInstance  = MMKV.mmkvWithID(
        "econ-apollo-cache",
        MMKV.MULTI_PROCESS_MODE
    )

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return mmkvInstance.getBoolean(key, defValue)
    }

    override fun getString(key: String, defValue: String): String {
        // MMKV returns null for a missing key; the elvis then substitutes the caller's default.
        return mmkvInstance.getString(key, null) ?: defValue
    }

    override suspend fun putString(key: String, value: String) {
        mmkvInstance.putString(key, value)
    }
}
