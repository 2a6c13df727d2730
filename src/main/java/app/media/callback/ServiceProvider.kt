/*
 * Acts as a javax.inject Provider that builds one of many objects, chosen by a numeric id, from
 * the value of a single supplier. Each get call asks the supplier again and casts its value to the
 * type that branch expects. The id and the supplier must therefore be paired correctly, or the
 * cast throws ClassCastException. Ids 0 to 28 give API interfaces from Retrofit, database
 * accessors, an HTTP cache and named stored properties. Any other id yields a PlatformHolder.
 */
package app.media.callback

import android.content.Context
import app.config5.ForwardingRepository
import app.callbacks5.MessagingFacade
import app.di.LibSettings
import app.ui.provider.Supplier
import javax.inject.Provider as Provider2
import app.welredor.data.PlatformHolder
import app.welredor.data.StoreFactory
import app.welredor.data.StringPreferenceStore
import analytics6.RepositoryProperty
import project.serialization.QueryStatesBase
import ki1.d0_2
import kotlinx.coroutines.CoroutineScope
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
import com.squareup.moshi.Types
import okhttp3.Cache
import retrofit2.Retrofit
import java.io.File

/**
 * id selects the branch of get. provider is read on every call and is not cached here.
 */
internal class ServiceProvider(private val provider: Supplier<Any>, val id: Int) : Provider2<Any> {

    // The first argument is not used.
    constructor(owner: Any?, provider: Supplier<Any>, id: Int) : this(provider, id)

    /**
     * The supplier's type for each id: Context for 0 and 8; Retrofit for 1, 7, 9 to 12, 14 and 27;
     * CoroutineScope for 2; WelredorDb for 3 to 6; StoreFactory for 13, 15 to 21, 23 to 26 and 28;
     * MessagingFacade for 22; PlatformProvider for every other id.
     */
    override fun get(): Any = when (id) {
        0 -> PlatformProvider(provider.get() as Context)
        // Retrofit.create returns an implementation of the given interface. also passes that
        // object to LibSettings.checkProvidesNotNull and then returns the same object.
        1 -> (provider.get() as Retrofit).let {
            it.create(ConfigApi::class.java).also { api -> LibSettings.checkProvidesNotNull(api) }
        }
        // Only the scope's coroutineContext is passed on, not the scope itself.
        2 -> d0_2.v((provider.get() as CoroutineScope).coroutineContext)
        // The result goes through LibSettings.checkProvidesNotNull. also returns the receiver
        // unchanged, so the lambda's value is ignored.
        3 -> (provider.get() as WelredorDb).E()
            .also { LibSettings.checkProvidesNotNull(it) }
        4 -> (provider.get() as WelredorDb).G()
            .also { LibSettings.checkProvidesNotNull(it) }
        5 -> (provider.get() as WelredorDb).H()
            .also { LibSettings.checkProvidesNotNull(it) }
        6 -> (provider.get() as WelredorDb).I()
            .also { LibSettings.checkProvidesNotNull(it) }
        7 -> (provider.get() as Retrofit).let {
            it.create(WatsonApi::class.java).also { api -> LibSettings.checkProvidesNotNull(api) }
        }
        8 -> {
            // The directory sits inside the app's cache directory, which the system may clear when
            // storage runs low.
            val file: File = File((provider.get() as Context).cacheDir, "welredor")

            // The HTTP cache lives in cacheDir/welredor and is capped at 1_048_576 bytes, which
            // is 1 MiB.
            Cache(directory = file, maxSize = 1_048_576L)
        }
        9 -> (provider.get() as Retrofit).let {
            it.create(ErrorsApi::class.java).also { api -> LibSettings.checkProvidesNotNull(api) }
        }
        10 -> (provider.get() as Retrofit).let {
            it.create(EventApi::class.java).also { api -> LibSettings.checkProvidesNotNull(api) }
        }
        11 -> (provider.get() as Retrofit).let {
            it.create(IdentifyApi::class.java).also { api -> LibSettings.checkProvidesNotNull(api) }
        }
        12 -> (provider.get() as Retrofit).let {
            it.create(QueryStateApi::class.java).also { api -> LibSettings.checkProvidesNotNull(api) }
        }
        // Moshi's Types.newParameterizedType builds the runtime type Pair<String, String>. It
        // keeps the type arguments that Pair::class.java alone would lose, so the store can handle
        // the generic value.
        13 -> RepositoryProperty(
            name = "externalQueryStates",
            store = (provider.get() as StoreFactory).createStore(
                Types.newParameterizedType(
                    Pair::class.java,
                    String::class.java,
                    String::class.java
                )
            )
        )
        14 -> (provider.get() as Retrofit).let {
            it.create(MetricApi::class.java).also { api -> LibSettings.checkProvidesNotNull(api) }
        }
        // String-valued properties (15, 16, 19 and 24) wrap the factory in a new
        // StringPreferenceStore on each call instead of using createStore.
        15 -> RepositoryProperty(
            name = "lastActivityTimestamp",
            store = StringPreferenceStore(provider.get() as StoreFactory)
        )
        16 -> RepositoryProperty(
            name = "sessionId",
            store = StringPreferenceStore(provider.get() as StoreFactory)
        )
        // javaObjectType picks the boxed java.lang.Integer class rather than primitive int. Id 18
        // does the same for Boolean.
        17 -> RepositoryProperty(
            name = "coreEngineAbTestPercentage",
            store = (provider.get() as StoreFactory).createStore(Int::class.javaObjectType)
        )
        18 -> RepositoryProperty(
            name = "coreEngineAbTestResult",
            store = (provider.get() as StoreFactory).createStore(Boolean::class.javaObjectType)
        )
        19 -> RepositoryProperty(
            name = "coreEngineAbTestVersion",
            store = StringPreferenceStore(provider.get() as StoreFactory)
        )
        20 -> RepositoryProperty(
            name = "exportedUserState",
            store = (provider.get() as StoreFactory).createStore(
                Types.newParameterizedType(
                    Pair::class.java,
                    String::class.java,
                    ExportedUserState::class.java
                )
            )
        )
        21 -> RepositoryProperty(
            name = "internalQueryStates",
            store = (provider.get() as StoreFactory).createStore(
                Types.newParameterizedType(
                    Pair::class.java,
                    String::class.java,
                    QueryStatesBase::class.java
                )
            )
        )
        // This is the only branch built from a MessagingFacade.
        22 -> ForwardingRepository(provider.get() as MessagingFacade)
        23 -> RepositoryProperty(
            name = "lookalikeData",
            store = (provider.get() as StoreFactory).createStore(LookalikeData::class.java)
        )
        24 -> RepositoryProperty(
            name = "stateSyncScript",
            store = StringPreferenceStore(provider.get() as StoreFactory)
        )
        25 -> RepositoryProperty(
            name = "lastSentState",
            store = (provider.get() as StoreFactory).createStore(PersistedState::class.java)
        )
        26 -> RepositoryProperty(
            name = "migratedLegacyQueryStates",
            store = (provider.get() as StoreFactory).createStore(
                Types.newParameterizedType(
                    Pair::class.java,
                    String::class.java,
                    String::class.java
                )
            )
        )
        27 -> (provider.get() as Retrofit).let {
            it.create(AudienceMatchingApi::class.java).also { api -> LibSettings.checkProvidesNotNull(api) }
        }
        // The nested calls give the type Pair<Map<String, String>, Map<String, List<String>>>.
        28 -> RepositoryProperty(
            name = "soltaVan",
            store = (provider.get() as StoreFactory).createStore(
                Types.newParameterizedType(
                    Pair::class.java,
                    Types.newParameterizedType(
                        Map::class.java, String::class.java, String::class.java
                    ),
                    Types.newParameterizedType(
                        Map::class.java, String::class.java,
                        Types.newParameterizedType(List::class.java, String::class.java)
                    )
                )
            )
        )
        else -> (provider.get() as PlatformProvider).run {
            // Reached for any id outside 0 to 28, including negative ids. The supplier must then
            // yield a PlatformProvider, which becomes this inside run.
            PlatformHolder(this)
        }
    }
}
