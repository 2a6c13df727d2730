package app.ads.nativecustomformat

import com.google.android.gms.internal.ads.xj0_2

/**
 * A GAM ad has loaded.
 */
internal data class Loaded(val ad: xj0_2) : BackIconButtonPreviews
