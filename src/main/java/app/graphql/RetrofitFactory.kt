/*
 * Builds Retrofit instances and service proxies over a given base URL and OkHttp client, always
 * with a lenient Moshi converter. createDefaultService calls createService with no Moshi, and
 * createService calls createRetrofit. getMoshiConverterFactory picks either the supplied Moshi or
 * the converter's default one. Nothing is cached, so each call builds a new Retrofit.
 */
package app.graphql

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitFactory {
    const val DEFAULT_VALUE = 0

    init {
        val level = HttpLoggingInterceptor.Level.NONE
        val level1 = HttpLoggingInterceptor.Level.NONE
    }

    /**
     * A baseUrl that has a path must end in '/'. For example, a host plus /api/ is accepted, while
     * a host plus /api makes Retrofit throw IllegalArgumentException.
     */
    fun createRetrofit (baseUrl: String, client: OkHttpClient, moshi: Moshi?): Retrofit {
        val retroFit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory (getMoshiConverterFactory(moshi))
            .build()
        return retroFit
    }

    /**
     * The result is typed Any?, so callers cast it to the interface passed as service.
     */
    fun createService (baseUrl: String, client: OkHttpClient, service: Class<*>, moshi: Moshi?): Any? {
        return createRetrofit(
            baseUrl,
            client,
            moshi
        ).create(service)
    }

    fun createDefaultService (baseUrl: String, client: OkHttpClient, service: Class<*>): Any? {
        return createService(
            baseUrl,
            client,
            service,
            null
        )
    }

    private fun getMoshiConverterFactory (moshi: Moshi?): MoshiConverterFactory {
        // Both branches are lenient, so JSON that strict parsing rejects, such as unquoted names,
        // is still read.
        val moshiConverterFactory = if (moshi == null) {
            MoshiConverterFactory.create().asLenient()
        } else {
            MoshiConverterFactory.create(moshi).asLenient()
        }
        return moshiConverterFactory
    }
}
