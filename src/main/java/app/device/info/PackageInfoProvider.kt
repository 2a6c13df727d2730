/*
 * Reads this app's own PackageInfo, using the flags-object overload on TIRAMISU and later and the
 * int-flag overload with 0 before that. NameNotFoundException is passed on to the caller.
 */
package app.device.info

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import compat.PackageInfoFlagsCompat

class PackageInfoProvider(private val context: Context) {
    @Suppress("DEPRECATION")
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo2(): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val flags = PackageInfoFlagsCompat.create()
            context.packageManager.getPackageInfo(context.packageName, flags)
        } else {
            context.packageManager.getPackageInfo(context.packageName, 0)
        }
    }
}
