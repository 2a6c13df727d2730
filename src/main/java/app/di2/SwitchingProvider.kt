/*
 * Turns one supplied value into one of many dependencies, with [id] choosing which. Each instance
 * pairs one delegate with one id. Every get() reads the delegate once, casts its value to the type
 * that id expects, and builds the result from it. Nothing is cached, so each call builds again.
 */
package app.di2

import android.content.Context
import app.api.NetworkCallWrapper
import app.clientinfo.PlatformDetector
import app.network.NetworkErrorHandler
import welredor.provider.Provider2
import app.query.QueryStates
import app.supplier.Supplier
import com.welredor.android.common.room.WelredorDb
import com.welredor.android.config.api.ConfigApi
import com.welredor.android.core.ExportedUserState
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.event.api.EventApi
import com.welredor.android.event.api.WatsonApi
import com.welredor.android.identify.api.IdentifyApi
import com.welredor.android.internal.errorreporting.api.ErrorsApi
import com.welredor.android.metrics.api.MetricApi
import com.welredor.android.state.PersistedState
import com.welredor.android.state.api.QueryStateApi
import com.welredor.android.thirdparty.api.AudienceMatchingApi
import java.io.File
import kotlinx.coroutines.CoroutineScope
import okhttp3.Cache
import pi1.d0_2
import common.e_2
import retrofit2.Retrofit

/**
 * The delegate's value must match the type cast for this id, or get() throws ClassCastException.
 * Ids 0 to 28 have their own branch, and every other id, negative ones included, takes the final
 * branch.
 */
public class SwitchingProvider(
  @JvmField public val delegate: Supplier<*>,
  @JvmField public val id: Int,
) : Provider2<Any> {
  // The leading argument is accepted and ignored.
  public constructor(
    ignored: Any?,
    delegate: Supplier<*>,
    id: Int,
  ) : this(delegate, id)

  // Builds the dependency selected by [id] from the value supplied by [delegate].
  public override fun `get`(): Any {
    // The delegate is read inside each branch rather than once up front, because each branch casts
    // it to a different type.
    return when (id) {
      0 -> {
        val detector = delegate.get() as PlatformDetector
        Platform(detector)
      }
      1 -> {
        val context = delegate.get() as Context
        PlatformDetector(context)
      }
      2 -> {
        // Every Retrofit branch calls create with a different API interface and passes the result
        // through e_2.n before returning it. The delegate decides which Retrofit instance, and so
        // which base URL, each API uses.
        val cdnRetrofit = delegate.get() as Retrofit
        val api: ConfigApi = cdnRetrofit.create(ConfigApi::class.java)
        e_2.n(api)
        api
      }
      3 -> {
        val scope = delegate.get() as CoroutineScope
        // Only the scope's coroutine context reaches d0_2.v, not the scope itself.
        d0_2.v(scope.coroutineContext)
      }
      4 -> {
        val database = delegate.get() as WelredorDb
        // Cases 4 to 7 take the same database and differ only in which accessor they call, so each
        // id yields a different object from one database.
        val dao = database.E()
        e_2.n(dao)
        dao
      }
      5 -> {
        val database = delegate.get() as WelredorDb
        val dao = database.G()
        e_2.n(dao)
        dao
      }
      6 -> {
        val database = delegate.get() as WelredorDb
        val dao = database.H()
        e_2.n(dao)
        dao
      }
      7 -> {
        val database = delegate.get() as WelredorDb
        val dao = database.I()
        e_2.n(dao)
        dao
      }
      8 -> {
        val apiRetrofit = delegate.get() as Retrofit
        val api: WatsonApi = apiRetrofit.create(WatsonApi::class.java)
        e_2.n(api)
        api
      }
      9 -> {
        val context = delegate.get() as Context
        val cacheDir = context.cacheDir
        val file = File(cacheDir, "welredor")
        // The cache size is 1048576 bytes (1024 × 1024, 1 MiB). It sits in a fixed subdirectory of
        // the app's cache directory, which Android may clear when storage runs low.
        Cache(file, 1048576L)
      }
      10 -> {
        val apiRetrofit = delegate.get() as Retrofit
        val api: ErrorsApi = apiRetrofit.create(ErrorsApi::class.java)
        e_2.n(api)
        api
      }
      11 -> {
        val apiRetrofit = delegate.get() as Retrofit
        val api: EventApi = apiRetrofit.create(EventApi::class.java)
        e_2.n(api)
        api
      }
      12 -> {
        val apiRetrofit = delegate.get() as Retrofit
        val api: IdentifyApi = apiRetrofit.create(IdentifyApi::class.java)
        e_2.n(api)
        api
      }
      13 -> {
        val apiRetrofit = delegate.get() as Retrofit
        val api: QueryStateApi = apiRetrofit.create(QueryStateApi::class.java)
        e_2.n(api)
        api
      }
      14 -> {
        val factory = delegate.get() as JsonRepositoryFactory
        val type = e_2.K(Pair::class.java, String::class.java, String::class.java)
        // Each repository is told apart by its key string. Cases 14 and 27 build the same
        // String-and-String type under different keys, so they store separately, and two branches
        // sharing a key would share storage.
        KeyedRepository("externalQueryStates", factory.createAdapter(type))
      }
      15 -> {
        val apiRetrofit = delegate.get() as Retrofit
        val api: MetricApi = apiRetrofit.create(MetricApi::class.java)
        e_2.n(api)
        api
      }
      16 -> {
        val factory = delegate.get() as JsonRepositoryFactory
        // String-valued entries wrap the factory in StringAdapter instead of asking it for an
        // adapter through createAdapter.
        KeyedRepository("lastActivityTimestamp", StringAdapter(factory))
      }
      17 -> {
        val factory = delegate.get() as JsonRepositoryFactory
        KeyedRepository("sessionId", StringAdapter(factory))
      }
      18 -> {
        val factory = delegate.get() as JsonRepositoryFactory
        // javaObjectType gives the boxed Integer class rather than the primitive int, so the
        // adapter works on a reference type. Case 19 does the same for Boolean.
        KeyedRepository("coreEngineAbTestPercentage", factory.createAdapter(Int::class.javaObjectType))
      }
      19 -> {
        val factory = delegate.get() as JsonRepositoryFactory
        KeyedRepository("coreEngineAbTestResult", factory.createAdapter(Boolean::class.javaObjectType))
      }
      20 -> {
        val factory = delegate.get() as JsonRepositoryFactory
        KeyedRepository("coreEngineAbTestVersion", StringAdapter(factory))
      }
      21 -> {
        val factory = delegate.get() as JsonRepositoryFactory
        val type = e_2.K(Pair::class.java, String::class.java, ExportedUserState::class.java)
        KeyedRepository("exportedUserState", factory.createAdapter(type))
      }
      22 -> {
        val factory = delegate.get() as JsonRepositoryFactory
        val type = e_2.K(Pair::class.java, String::class.java, QueryStates::class.java)
        KeyedRepository("internalQueryStates", factory.createAdapter(type))
      }
      23 -> {
        val networkErrorHandler = delegate.get() as NetworkErrorHandler
        NetworkCallWrapper(networkErrorHandler)
      }
      24 -> {
        val factory = delegate.get() as JsonRepositoryFactory
        KeyedRepository("lookalikeData", factory.createAdapter(LookalikeData::class.java))
      }
      25 -> {
        val factory = delegate.get() as JsonRepositoryFactory
        KeyedRepository("stateSyncScript", StringAdapter(factory))
      }
      26 -> {
        val factory = delegate.get() as JsonRepositoryFactory
        KeyedRepository("lastSentState", factory.createAdapter(PersistedState::class.java))
      }
      27 -> {
        val factory = delegate.get() as JsonRepositoryFactory
        val type = e_2.K(Pair::class.java, String::class.java, String::class.java)
        KeyedRepository("migratedLegacyQueryStates", factory.createAdapter(type))
      }
      28 -> {
        val apiRetrofit = delegate.get() as Retrofit
        val api: AudienceMatchingApi = apiRetrofit.create(AudienceMatchingApi::class.java)
        e_2.n(api)
        api
      }
      else -> {
        // Id 29 and any id outside 0 to 28 end up here, so an unexpected id still returns this
        // repository instead of failing.
        val factory = delegate.get() as JsonRepositoryFactory
        val stringMapType = e_2.K(Map::class.java, String::class.java, String::class.java)
        val stringListType = e_2.K(List::class.java, String::class.java)
        val stringListMapType = e_2.K(Map::class.java, String::class.java, stringListType)
        // The arguments nest. The list type built from String becomes the value type of the second
        // map, and both map types then feed the Pair type that the adapter is built for.
        val pairType = e_2.K(Pair::class.java, stringMapType, stringListMapType)
        KeyedRepository("soltaVan", factory.createAdapter(pairType))
      }
    }
  }
}
