package com.priraro.liskov.core.network.restapi

import com.priraro.liskov.core.network.model.podcasts.PodcastsPageChapterDto
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The shows page as Retrofit reads it; the page is answered in the client, so nothing leaves the machine. */
class PodcastsPageApiServiceTest {
    private val page =
        """{"data":{"sections":[{"id":"s1","items":[
            {"id":"e1","title":"Episode","slot":2,"topics":["economy"],"chapters":[{"start":30,"title":"Intro"}],"isPremium":true},
            {"id":"e2"}]}]}}"""

    private val service =
        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(
                OkHttpClient.Builder()
                    .addInterceptor { chain ->
                        Response.Builder()
                            .request(chain.request())
                            .protocol(Protocol.HTTP_1_1)
                            .code(200)
                            .message("answer")
                            .body(page.toResponseBody("application/json".toMediaType()))
                            .build()
                    }.build(),
            ).addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(PodcastsPageApiService::class.java)

    @Test
    fun aSectionsItemsAreReadWithTheirTopicsAndChaptersAndAMissingKeyStaysNull() {
        val items = runBlocking { service.getPodcastsPage() }.data.sections!!.single().items!!

        val (episode, bare) = items
        assertEquals("Episode", episode.title)
        assertEquals(2, episode.slot)
        assertEquals(listOf("economy"), episode.topics)
        assertEquals(listOf(PodcastsPageChapterDto(30, "Intro")), episode.chapters)
        assertEquals(true, episode.isPremium)
        assertEquals("e2", bare.id)
        assertNull(bare.title)
        assertNull(bare.chapters)
    }
}
