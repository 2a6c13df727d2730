/*
 * Runs the worker that brings the download records in line with the files on the device.
 */
package app.downloads

fun interface RunDownloadReconcileWorkerUseCase {
    suspend operator fun invoke()
}
