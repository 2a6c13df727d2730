package com.priraro.lamarr.features.zipdownloader

import android.database.sqlite.SQLiteConstraintException

/**
 * Queries the zip download status of an edition, ignoring SQLite constraint violations
 */
private suspend fun EditionZipDownloaderImpl.queryEditionDownload(editionId: String) {
    // A constraint violation ends the query quietly instead of reaching the caller.
    try {
        queryEditionZipStatus(editionId)
    } catch (e: SQLiteConstraintException) {
        e.message
    }
}
