/*
 * Turns the CDN Retrofit builder into a Retrofit instance with a scalars converter added, so CDN
 * responses can be read as plain strings and primitives.
 */
package app.di6

import welredor.provider.Provider2
import app.util.ProvisionChecks
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

internal class CdnRetrofitProvider(
    apiConfig: ApiConfig,
    private val cdnRetrofitBuilder: Provider2<Retrofit.Builder?>
) : Provider2<Retrofit?> {
    override fun get(): Retrofit {
        // The builder provider must not return null here, or the !! throws NullPointerException.
        val retrofit = cdnRetrofitBuilder.get()!!.addConverterFactory(
            ScalarsConverterFactory.create()
        )
            .build()
        ProvisionChecks.requireProvided(retrofit)
        return retrofit
    }
}
