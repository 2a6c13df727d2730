/*
 * Reads this app's own PackageInfo from the package manager, choosing the API overload by the
 * running Android release.
 */
package app.packageinfo

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import app.tasks4.ForYouYourTopicsHeaderUpdater

class PackageInfoProvider(private val context: Context) {
    fun getPackageInfo(): PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager.getPackageInfo(
            context.packageName,
            ForYouYourTopicsHeaderUpdater.packageInfoFlags(),
        )
    } else {
        // Before TIRAMISU only the int-flags overload exists, and passing 0 requests no optional
        // fields.
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(
            context.packageName,
            0,
        )
    }
}
