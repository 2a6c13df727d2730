package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class FollowResponseTest {
    private val adapter = Moshi.Builder().build().adapter(FollowResponse::class.java)

    @Test
    fun aFollowReadsItsSnakeCaseKeysAndDefaultsTheMissingUpdateTime() {
        val follow = adapter.fromJson("""{"id":"t1","type":"topic","notification_preferences":null,"created_at":"2026-01-02"}""")

        assertEquals(FollowResponse("t1", "topic", null, "2026-01-02", null), follow)
    }

    @Test
    fun aFollowWithoutItsCreationTimeIsRejected() {
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"id":"t1","type":"topic"}""")
        }
    }
}
