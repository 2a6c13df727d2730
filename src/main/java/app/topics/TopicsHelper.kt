/*
 * Builds a helper around a topics backend chosen by platform and ad-services extension version,
 * and runs topic requests asynchronously. create returns null when no version matches or the
 * ad-services classes fail to load; fetchTopics launches the request as a coroutine and exposes it
 * as a future.
 */
package app.topics

import ads.measurement.ApiDispatchLambda
import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.util.Log
import app.welsanix.SuspendTask
import backend.TopicsBackend
import backend.TopicsManagerBackend
import backend.TopicsRequest
import concurrent.ObservedFuture
import coroutine.CoroutineLauncher
import coroutine.DispatcherHolder
import dispatch.DefaultDispatcherHolder
import futures.HeaderSplitter
import versioninfo.ExtensionVersionReader
import versioninfo.SdkVersionReader

public class TopicsHelper(public val topicsManager: TopicsBackend) {

    public fun fetchTopics(request: TopicsRequest): ObservedFuture<*> {
        val defaultDispatcher = DispatcherHolder.defaultDispatcher
        // The launched job runs a task holding this helper and the request, and is wrapped as a
        // future for callers outside coroutines.
        return HeaderSplitter.asFuture(
            CoroutineLauncher.launchAsync(
                CoroutineLauncher.scope(DefaultDispatcherHolder.dispatcher),
                null,
                SuspendTask(15, this, request, null),
                3,
            )
        )
    }

    public companion object {
        @JvmStatic
        public fun create(context: Context): TopicsHelper? {
            // Checks run from newest to oldest: on SDK 33 or later, extension version 11 or more,
            // 5 through 10, and exactly 4 each pick a different backend variant, while lower
            // versions fall through and end with no backend.
            val topicsManager: TopicsBackend? = if (SDK_INT >= 33 && SdkVersionReader.version() >= 11) {
                TopicsManagerBackend(
                    context
                        .getSystemService(TopicsManager::class.java),
                    2,
                )
            } else if (SDK_INT >= 33 && SdkVersionReader.version() >= 5) {
                TopicsManagerBackend(
                    context
                        .getSystemService(TopicsManager::class.java),
                    4,
                )
            } else if (SDK_INT >= 33 && SdkVersionReader.version() == 4) {
                TopicsManagerBackend(
                    context
                        .getSystemService(TopicsManager::class.java),
                    3,
                )
            } else if ((if ((SDK_INT == 31 || SDK_INT == 32)) ExtensionVersionReader.version() else 0) >= 11) {
                // On SDK 31 or 32 the S extension version is read, and any other level counts as
                // 0; version 11 or more takes this path, 9 or 10 the next one.
                val factory = ApiDispatchLambda(context, 3)
                try {
                    factory.invoke(context) as TopicsBackend?
                } catch (e: NoClassDefFoundError) {
                    // A missing ad-services class is logged with the extension version and yields
                    // no backend instead of crashing.
                    Log.d(
                        "TopicsManager",
                        "Unable to find adservices code, check manifest for " +
                            "uses-library tag, versionS=" + (if ((SDK_INT == 31 || SDK_INT == 32)) ExtensionVersionReader.version() else 0)
                    )
                    null
                }
            } else if ((if ((SDK_INT == 31 || SDK_INT == 32)) ExtensionVersionReader.version() else 0) >= 9) {
                val factory = ApiDispatchLambda(context, 4)
                try {
                    factory.invoke(context) as TopicsBackend?
                } catch (e: NoClassDefFoundError) {
                    Log.d(
                        "TopicsManager",
                        "Unable to find adservices code, check manifest for " +
                            "uses-library tag, versionS=" + (if ((SDK_INT == 31 || SDK_INT == 32)) ExtensionVersionReader.version() else 0)
                    )
                    null
                }
            } else {
                null
            }
            // Callers get null rather than a helper without a backend.
            return if (topicsManager == null) {
                null
            } else {
                TopicsHelper(topicsManager)
            }
        }
    }
}
