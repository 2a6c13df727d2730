package app.ads.nativecustomformat

/**
 * The load failed or timed out; [reason] says why. The caller falls back to CMS sponsorship.
 */
internal data class Failed(
    val reason: String,
) : BackIconButtonPreviews
