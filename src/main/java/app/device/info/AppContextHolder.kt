package app.device.info

import android.content.Context

/**
 * Keeps the given Context privately and exposes no members.
 */
class AppContextHolder(private val context: Context)
