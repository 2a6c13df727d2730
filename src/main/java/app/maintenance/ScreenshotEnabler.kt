/*
 * Holds an enabled flag and a mode and pushes the flag into the bug-report settings when run. The
 * flag is set directly, derived from a mode (only mode 2 enables it), or derived from the leading
 * bytes of an OBU payload checked against sequence-header flags. When the flag is true on API 34
 * or later, `run` also checks the manifest for the media-projection foreground-service permission.
 * `toString` gives flag-dependent text only for mode 2.
 */
package app.maintenance

import android.content.pm.PackageManager
import android.os.Build
import checks.Preconditions
import com.google.android.gms.internal.ads.v81_2
import container.ObuUnit
import container.SequenceHeader
import container.UnsupportedFeatureException
import core.ContextHolder
import settings.BugReportSettings
import settings.SettingsManager
import tasks.ThrowingRunnable

public class ScreenshotEnabler(
    @JvmField public var enabled: Boolean,
    @JvmField public val mode: Int
) : ThrowingRunnable {

    /** Reads the leading bits of a frame header to decide the enabled flag. */
    @Throws(UnsupportedFeatureException::class)
    public constructor(sequenceHeader: SequenceHeader, obu: ObuUnit) : this(false, 4) {
        val type = obu.type
        val payload = obu.payload
        Preconditions.checkArgument(type == 6 || type == 3)
        val size = Math.min(4, payload.remaining())
        val bytes = ByteArray(size)
        // The read-only view has its own position, so reading from it leaves the caller's payload
        // position unchanged.
        payload.asReadOnlyBuffer().get(bytes)
        val bits = v81_2(bytes, size)

        if (sequenceHeader.reducedStillPictureHeader) {
            throw UnsupportedFeatureException()
        }

        if (bits.f()) {
            this.enabled = false
        } else {
            val frameType = bits.g(2)
            val showFrame = bits.f()

            if (sequenceHeader.decoderModelInfoPresent) {
                throw UnsupportedFeatureException()
            }

            if (!showFrame) {
                this.enabled = true
            } else {
                // For frame types 0 and 3 this is true without reading anything further.
                val errorResilient = if (frameType != 3 && frameType != 0) {
                    bits.f()
                } else {
                    true
                }

                bits.n()
                if (!sequenceHeader.chooseScreenContentTools) {
                    throw UnsupportedFeatureException()
                }

                if (bits.f()) {
                    if (!sequenceHeader.chooseIntegerMv) {
                        throw UnsupportedFeatureException()
                    }
                    bits.n()
                }

                if (sequenceHeader.frameIdNumbersPresent) {
                    throw UnsupportedFeatureException()
                }

                if (frameType != 3) {
                    bits.n()
                }

                bits.o(sequenceHeader.orderHintBits)

                if (frameType != 2 && frameType != 0 && !errorResilient) {
                    bits.o(3)
                }

                // Frame types 0 and 3 use 255, so the flag is true. For other frame types, the
                // flag is true only when the value read is nonzero.
                val refreshFlags = if (frameType != 3 && frameType != 0) bits.g(8) else 255
                this.enabled = refreshFlags != 0
            }
        }
    }

    /**
     * Only mode 2 enables the flag; for example, mode 1 gives false.
     */
    public constructor(mode: Int) : this(mode == 2, mode)

    @Throws(PackageManager.NameNotFoundException::class)
    override fun run() {
        val enabled = this.enabled
        android.support.v4.media.session.b_2.r("BELMETOR-BR", "setScreenshotByMediaProjectionEnabled: $enabled")

        val activity = ContextHolder.getContext()

        // The permission check only warns and does not block: the setting below is written
        // whatever the outcome.
        if (activity != null && enabled &&
            Build.VERSION.SDK_INT >= 34) {

            var hasPermission = false
            val packageManager = activity.packageManager
            // A null package manager leaves `hasPermission` false, so the warning is issued. A
            // missing package throws NameNotFoundException out of `run`.
            val packageInfo = packageManager?.getPackageInfo(
                activity.packageName,
                PackageManager.GET_PERMISSIONS
            )

            val permissions = packageInfo?.requestedPermissions
            if (permissions != null) {
                val foregroundServicePermission = "android.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION"
                for (permission in permissions) {
                    if (permission == foregroundServicePermission) {
                        hasPermission = true
                        break
                    }
                }
            }

            if (!hasPermission) {
                android.support.v4.media.session.b_2.s(
                    "BELMETOR-BR",
                    "Initial screenshot won't be displayed in your bug reports as FOREGROUND_SERVICE_MEDIA_PROJECTION permission is missing from the app's manifest file."
                )
            }
        }

        SettingsManager.getInstance()
        val settings = BugReportSettings.getInstance()
        settings.screenshotByMediaProjectionEnabled = enabled
    }

    override fun toString(): String {
        // Mode 2 returns text that depends on the flag, and every other mode uses the default
        // Object text.
        return when (mode) {
            2 -> if (enabled) "Main memory only with no size restriction" else "Scratch file only with no size restriction"
            else -> super.toString()
        }
    }

    public companion object {
        @JvmField
        public var instance: ScreenshotEnabler? = null
    }
}
