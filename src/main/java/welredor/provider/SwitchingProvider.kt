/*
 * Serves many dependency bindings from one provider class and picks one by the integer id stored
 * in apiRetrofit. Id 0 forwards to a delegate that can be attached after construction through
 * setDelegate. Every other id pulls one dependency from the wrapped provider, casts it to the
 * expected type, and builds or extracts the value to return. Nothing is cached, so each get() call
 * repeats this work, and the constructors differ only in how the id is chosen.
 */
package welredor.provider

import app.browse.BrowseEditionsMapper
import app.bridge3.ChapterState
import app.bridge3.DaoHolderE
import app.bridge3.EventStream
import app.bridge3.SegmentProcessorMarker
import app.di2.AudienceMatchingCache
import app.di2.JsonRepository
import app.di2.JsonRepositoryFactory
import app.di2.PersistedProperty
import app.di6.ApiConfig
import app.di6.AudienceMatchingSource
import app.di6.CurrentTimeMillisFunction
import app.flags.FlagEventStream
import app.core.AppContextHolder
import app.provider.ServiceProvider
import app.text.ArticleTeaserToolbarReadTeaser
import com.welredor.android.common.model.RequestError
import com.welredor.android.common.room.WelredorDb
import com.welredor.android.engine.api.ScriptApi
import com.welredor.android.event.api.ContextualInformationApi
import com.welredor.android.event.api.WatsonApi
import com.welredor.android.lookalike.api.LookalikeDataApi
import com.welredor.android.metrics.MetricTrackerImpl
import com.welredor.android.thirdparty.api.SoltaVanApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.internal.Preconditions
import io.reactivex.subjects.b_2
import pi1.d0_2
import pi1.h1
import pi1.z1_2
import retrofit2.Retrofit

class SwitchingProvider : Provider2 {

    /**
     * Selects the branch of get(): ids 0 to 15 each have their own branch, and any other value
     * falls to the last one.
     */
    @JvmField
    val apiRetrofit: Int

    /**
     * This is the delegate for id 0 or the single upstream dependency for every other id, and it
     * stays null after the nullary constructor until setDelegate is called.
     */
    @JvmField
    var provider: Provider2?

    /** First constructor (nullary) */
    constructor() {
        apiRetrofit = 0
        provider = null
    }

    constructor(provider: Provider2, apiRetrofit: Int) {
        this.apiRetrofit = apiRetrofit
        this.provider = provider
    }

    /**
     * apiConfig is not stored; only the id and the provider are kept.
     */
    constructor(apiConfig: ApiConfig, provider: Provider2, i: Int) {
        apiRetrofit = i
        this.provider = provider
    }

    /**
     * This constructor always uses id 2, and provider1 is not stored.
     */
    constructor(provider: Provider2, provider1: ServiceProvider) {
        apiRetrofit = 2
        this.provider = provider
    }

    companion object {

        // The delegate may be set only once
        @JvmStatic
        fun setDelegate(switchingProvider: SwitchingProvider, delegate: Provider2) {
            // A second call throws, so a delegate that is already attached is never replaced.
            if (switchingProvider.provider != null) throw IllegalStateException()
            switchingProvider.provider = delegate
        }
    }

    // Id 0 forwards to the delegate; every other id builds its own binding
    override fun get(): Any? = when (apiRetrofit) {
        0 -> {
            // Calling get() on an id-0 instance before setDelegate throws IllegalStateException.
            val provider = provider ?: throw IllegalStateException()
            provider.get()
        }
        1 -> {
            // The casts in every branch throw ClassCastException if the upstream provider returns
            // a different type, and this branch builds a new AppContextHolder on each call.
            val moshi = provider!!.get() as Moshi
            val appContextHolder = AppContextHolder()
            appContextHolder.moshi = moshi
            appContextHolder
        }
        2 -> {
            val boolean = provider!!.get() as Boolean
            val function = CurrentTimeMillisFunction.instance
            FlagEventStream(boolean, function)
        }
        3 -> {
            val moshi = provider!!.get() as Moshi
            val jsonAdapter = moshi.adapter(RequestError::class.java)
            jsonAdapter
        }
        4 -> {
            val job = provider!!.get() as h1
            d0_2.c(z1_2(job))
        }
        5 -> {
            val welredorDb = provider!!.get() as WelredorDb
            val dao = welredorDb.F()
            // checkNotNullFromProvides throws when the value is null, so a null binding fails here
            // rather than later in whatever consumes it.
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        6 -> {
            val retrofit = provider!!.get() as Retrofit
            val contextualInformationApi = retrofit.create(ContextualInformationApi::class.java)
            Preconditions.checkNotNullFromProvides(contextualInformationApi)
            contextualInformationApi
        }
        7 -> {
            val replaySubject = provider!!.get() as b_2<*>
            val function = ArticleTeaserToolbarReadTeaser(BrowseEditionsMapper(3), 12)
            val map = replaySubject.map(function)
            Preconditions.checkNotNullFromProvides(map)
            map
        }
        8 -> {
            val repositoryFactory = provider!!.get() as JsonRepositoryFactory
            // Int::class.javaObjectType gives java.lang.Integer, because the type arguments of a
            // parameterized type must be boxed, so the type passed to the repository factory is
            // Pair<String, Integer>.
            val parameterizedType = Types.newParameterizedType(Pair::class.java, String::class.java, Int::class.javaObjectType)
            val repository: JsonRepository<Pair<String, Int>> = repositoryFactory.createRepository(parameterizedType)
            PersistedProperty("userIdToMetricChance", repository)
        }
        9 -> {
            val retrofit = provider!!.get() as Retrofit
            val lookalikeDataApi = retrofit.create(LookalikeDataApi::class.java)
            Preconditions.checkNotNullFromProvides(lookalikeDataApi)
            lookalikeDataApi
        }
        10 -> {
            val tracker = provider!!.get() as MetricTrackerImpl
            Preconditions.checkNotNullFromProvides(tracker)
            tracker
        }
        11 -> {
            val retrofit = provider!!.get() as Retrofit
            val scriptApi = retrofit.create(ScriptApi::class.java)
            Preconditions.checkNotNullFromProvides(scriptApi)
            scriptApi
        }
        12 -> {
            val trackingDaoHolder = provider!!.get() as SegmentProcessorMarker
            // The same upstream object is cast to a second interface to read eventFlow, so it must
            // implement both SegmentProcessorMarker and EventStream.
            val eventStream = trackingDaoHolder as EventStream
            val topic = eventStream.eventFlow
            Preconditions.checkNotNullFromProvides(topic)
            topic
        }
        13 -> {
            val jsonRepository = provider!!.get() as AudienceMatchingCache
            val source = AudienceMatchingSource(jsonRepository)
            source
        }
        14 -> {
            val daoHolder = provider!!.get() as DaoHolderE
            val publishSubject = daoHolder.subject
            Preconditions.checkNotNullFromProvides(publishSubject)
            publishSubject
        }
        15 -> {
            val retrofit = provider!!.get() as Retrofit
            val soltaVanApi = retrofit.create(SoltaVanApi::class.java)
            Preconditions.checkNotNullFromProvides(soltaVanApi)
            soltaVanApi
        }
        else -> {
            // This branch is reached for ids of 16 and above and for negative ids.
            val welredorThirdPartyRepository = provider!!.get() as WatsonApi
            val chapterState = ChapterState(welredorThirdPartyRepository)
            chapterState
        }
    }
}
