package com.priraro.lamarr.core.database.converter

import com.priraro.lamarr.core.database.entity.DownloadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The text a download state is stored as: the DAO's queries compare these exact names. */
class DownloadStateConverterTest {
    private val converter = DownloadStateConverter()

    @Test
    fun eachStateIsStoredUnderItsFixedNameAndReadBack() {
        val states =
            mapOf(
                DownloadState.Queued to "Queued",
                DownloadState.Started to "Started",
                DownloadState.Unzipping to "Unzipping",
                DownloadState.Failed to "Failed",
                DownloadState.Cancelled to "Cancelled",
                DownloadState.Finished to "Finished",
            )

        states.forEach { (state, name) ->
            assertEquals(name, converter.fromRequestState(state))
            assertEquals(state, converter.toRequestState(name))
        }
    }

    @Test
    fun anUnknownStoredNameIsRejected() {
        assertThrows(IllegalArgumentException::class.java) { converter.toRequestState("queued") }
    }
}
