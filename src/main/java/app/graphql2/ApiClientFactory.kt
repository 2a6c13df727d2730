/*
 * Builds a Retrofit client for a base URL and an OkHttp client, decoding with a lenient Moshi
 * converter, and creates service instances from it. A null moshi makes the converter use its own
 * default Moshi, and the three-argument createService always passes null.
 */
package app.graphql2

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object ApiClientFactory {
    @JvmStatic
    fun createRetrofit(
        baseUrl: String,
        okHttpClient: OkHttpClient,
        moshi: Moshi?
    ): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(
            if (moshi == null) MoshiConverterFactory.create().asLenient()
            else MoshiConverterFactory.create(moshi).asLenient()
        )
        .build()

    @JvmStatic
    fun createService(
        baseUrl: String,
        okHttpClient: OkHttpClient,
        serviceClass: Class<*>,
        moshi: Moshi?
    ): Any? = createRetrofit(baseUrl, okHttpClient, moshi)
        .create(serviceClass)

    @JvmStatic
    fun createService(
        baseUrl: String,
        okHttpClient: OkHttpClient,
        serviceClass: Class<*>
    ): Any? = createService(baseUrl, okHttpClient, serviceClass, null)

    @JvmField
    val DEFAULT_VALUE = 0
}
