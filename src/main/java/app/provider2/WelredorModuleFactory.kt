/*
 * Serves as a provider whose kind selects which Welredor component get() builds from its two
 * upstream providers. Each call asks both providers again and constructs a new result, so nothing
 * is cached here. The secondary constructor fixes kind 0 and takes the providers in swapped order.
 * Each branch casts provider results to the types it expects, so pairing a kind with providers of
 * other types fails with ClassCastException.
 */
package app.provider2

import app.supplier.a_2
import android.content.Context
import app.bridge3.ArticleTeaserData
import app.bridge3.DefaultInstanceHolder
import app.bridge3.EventApiImpl
import app.clientinfo.ClientInfoBuilder
import app.clientinfo.PlatformDetector
import app.di2.AudienceMatchingCache
import app.di2.KeyValueRepository
import app.di2.PlatformHolder
import app.engine.AbTestGenerator
import app.engine.AudienceMatchingEngine
import app.engine.ContextualEngineFactory
import app.engine.EngineCallbacks
import welredor.provider.d_2
import com.welredor.android.common.room.WelredorDb
import com.welredor.android.config.api.ConfigApi
import com.welredor.android.engine.api.ScriptApi
import com.welredor.android.event.api.ContextualInformationApi
import com.welredor.android.event.api.EventApi

class WelredorModuleFactory(
  private val firstProvider: d_2<*>,
  private val secondProvider: a_2<*>,
  private val kind: Int
) : d_2<Any> {

  constructor(secondProvider: a_2<*>, firstProvider: d_2<*>) : this(firstProvider, secondProvider, 0)

  override fun get(): Any {
    when (kind) {
      0 -> {
        // Builds the caching config API, which answers recoverable fetch failures with the
        // configuration stored in the repository.
        val api = secondProvider.get() as ConfigApi
        val repository = firstProvider.get() as KeyValueRepository
        return CachingConfigApi(api, repository)
      }

      1 -> {
        val platformHolder = firstProvider.get() as PlatformHolder
        val welredorAsyncProvider = secondProvider.get() as PlatformDetector
        return ClientInfoBuilder(platformHolder, welredorAsyncProvider)
      }

      2 -> {
        // The first provider must yield the workspace id, and the file name is derived from it, so
        // a workspace named "abc" opens "abc.db".
        val workspaceId = firstProvider.get() as String
        val context = secondProvider.get() as Context
        // one database file per workspace
        val builder = gv.e_2.e(context, WelredorDb::class.java, "$workspaceId.db")
        builder.m.add(1)
        builder.a(WelredorDb.l, WelredorDb.m, WelredorDb.n, WelredorDb.o)
        builder.p = true
        builder.q = true
        return builder.c() as WelredorDb
      }

      3 -> {
        val scriptApi = firstProvider.get() as ScriptApi
        val abTestGenerator = secondProvider.get() as AbTestGenerator
        // The choice is made once per get() call and returned as a bound method reference, so a
        // later change to the A/B setting needs a new get() call.
        return if (abTestGenerator.isEnabled()) {
          scriptApi::getCoreJson
        } else {
          scriptApi::getNativeStateSyncJson
        }
      }

      4 -> {
        val audienceMatchingCache = firstProvider.get() as AudienceMatchingCache
        // The group-id source is passed through as a function and is not called here.
        val currentGroupIds =
          secondProvider.get() as ()->Long
        return AudienceMatchingEngine(
          audienceMatchingCache,
          currentGroupIds
        )
      }

      5 -> {
        val contextualInformationApi = firstProvider.get() as ContextualInformationApi
        // ContextualEngineFactory and DefaultInstanceHolder are new instances on every call, and
        // the second provider must yield the ConfigProvider.
        return EventApiImpl(
          contextualInformationApi,
          ContextualEngineFactory(),
          EngineCallbacks(11),
          secondProvider.get() as ConfigProvider,
          DefaultInstanceHolder()
        )
      }

      else -> {
        // Every kind outside 0 to 5, including negative ones, builds ArticleTeaserData.
        val eventApi = firstProvider.get() as EventApi
        val clientId = secondProvider.get() as ()->String
        return ArticleTeaserData(
          eventApi,
          clientId,
        )
      }
    }
  }
}
