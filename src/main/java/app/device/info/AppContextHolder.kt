package app.device.info

import android.content.Context

/**
 * Holds the application Context, which the Firebase tracker reads for the country and the installer.
 */
class AppContextHolder(val context: Context)
