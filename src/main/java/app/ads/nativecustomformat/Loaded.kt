package app.ads.nativecustomformat

import com.google.android.gms.ads.nativead.NativeCustomFormatAd as xj0_2

/**
 * A GAM ad has loaded.
 */
internal data class Loaded(val ad: xj0_2) : BackIconButtonPreviews
