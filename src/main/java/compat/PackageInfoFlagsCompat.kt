/*
 * Builds the PackageInfoFlags object that PackageManager.getPackageInfo takes from Android 13 on.
 */
package compat

import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi

object PackageInfoFlagsCompat {
    /** No flags: the plain package info. */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun create(flags: Long = 0L): PackageManager.PackageInfoFlags = PackageManager.PackageInfoFlags.of(flags)
}
