package com.priraro.liskov.core.network.restapi

import com.priraro.liskov.core.network.model.follow.FollowRequest
import com.priraro.liskov.core.network.model.follow.NotificationPreferencesRequest
import com.priraro.liskov.core.network.model.follow.PushNotificationPreferenceRequest
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The follow API as Retrofit builds it; each call is answered in the client, so nothing leaves the machine. */
class FollowApiServiceTest {
    private val sent = mutableListOf<Request>()
    private var answer = 200 to ""

    private val service =
        Retrofit.Builder()
            .baseUrl("http://localhost/api/")
            .client(
                OkHttpClient.Builder()
                    .addInterceptor { chain ->
                        sent += chain.request()
                        Response.Builder()
                            .request(chain.request())
                            .protocol(Protocol.HTTP_1_1)
                            .code(answer.first)
                            .message("answer")
                            .body(answer.second.toResponseBody("application/json".toMediaType()))
                            .build()
                    }.build(),
            ).addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(FollowApiService::class.java)

    @Test
    fun followingAnItemPutsItWithItsPushPreference() {
        runBlocking {
            service.followItem(FollowRequest("t1", "topic", NotificationPreferencesRequest(PushNotificationPreferenceRequest())))
        }

        val request = sent.single()
        val body = Buffer().also { request.body!!.writeTo(it) }.readUtf8()
        assertEquals("PUT", request.method)
        assertEquals("/eco/user/all/follow/api/v1/items", request.url.encodedPath)
        assertEquals("""{"id":"t1","type":"topic","notification_preferences":{"push":{"enabled":true}}}""", body)
    }

    @Test
    fun anItemIdWithASlashStaysOneSegmentAndAFailedReadThrows() {
        answer = 404 to "{}"

        val thrown = runCatching { runBlocking { service.getFollowItemById("a/b", "topic") } }.exceptionOrNull()

        assertEquals("/eco/user/all/follow/api/v1/items/a%2Fb", sent.single().url.encodedPath)
        assertEquals(404, (thrown as HttpException).code())
    }
}
