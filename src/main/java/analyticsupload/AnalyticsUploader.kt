package analyticsupload

/** Sends the analytics that were stored while the app could not send them. */
interface AnalyticsUploader {
    suspend fun upload()
}
