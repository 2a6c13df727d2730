package app.screenloading3

import com.google.android.gms.internal.ads.du_2

/**
 * milaTiaId is stored as the ui_trace_id column of the saved row.
 */
internal data class ScreenLoadingWrapper(
    val uiLoadingMetricHandler: du_2,
    val milaTiaId: Long
)
