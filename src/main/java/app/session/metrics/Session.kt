/*
 * Holds one session's full record: serial, ids, user and app data, stitching role, start time,
 * duration, sync state and sr flags.
 */
package app.session.metrics

/**
 * productionUsage and ratingDialogDetection are the only nullable fields; the nested user and app
 * data keep their own values.
 */
internal data class Session(
    val serial: Long,
    val id: String,
    val randomId: UInt,
    val userData: UserData,
    val appData: AppData,
    val stitchingState: SessionRole,
    val isV2SessionSent: Boolean,
    val startTime: StartTime,
    val productionUsage: ProductionUsage?,
    val durationInMicro: Long,
    val syncStatus: SessionSyncState,
    val srEnabled: Boolean,
    val isSrEvaluated: Boolean,
    val ratingDialogDetection: String?
) {
    /**
     * Prints every field under the label IBGSession, with the nested classes supplying their own
     * strings and absent values shown as null.
     */
    override fun toString(): String {
        return "IBGSession(serial=$serial, id=$id, randomID=$randomId, userData=$userData, " +
                "appData=$appData, stitchingState=$stitchingState, isV2SessionSent=$isV2SessionSent, " +
                "startTime=$startTime, productionUsage=$productionUsage, durationInMicro=$durationInMicro, " +
                "syncStatus=$syncStatus, " +
                "srEnabled=$srEnabled, " +
                "isSrEvaluated=$isSrEvaluated, " +
                "ratingDialogDetection=$ratingDialogDetection" +
                ")"
    }
}
