/*
 * DispatchLambda stores a receiver, three arguments and an integer tag as a zero-argument
 * function. Its invoke method casts the stored fields back to the types that the tag's branch
 * needs and then runs that branch. Tag 0 queues a background task over a list, and tag 1 merges
 * remote config values into a snapshot. Tags 2 and 3 forward to type substitution and a scope
 * launch, and every other tag sets up a WebView YouTube player. A field of the wrong type fails
 * with a cast exception only when invoke runs.
 */
package app.dispatch18

import android.app.Activity
import android.webkit.WebSettings
import app.callbacks.CompletionCallback
import app.config.ConfigDefinition
import app.config.ConfigEntry
import app.config.ConfigResult
import app.config.ConfigSnapshot
import app.config.ConfigStatus
import app.config.ConfigStore
import app.config.ConfigValue
import app.configsource.ConfigSource
import app.crashreport2.BackgroundTask
import app.executor2.TaskExecutor
import app.lambda.MultiActionLambda
import app.launcher.ActivityLauncher
import app.options.RunOptions
import app.player3.PlayerListener
import app.player5.PlayerOptions
import app.remoteconfig4.AppConfigApplier
import app.scope.ScopeRef
import app.scope.ScopeRunner
import app.types.TypeContext
import app.types.TypeOperations
import app.types.model.TypeMarker
import app.types.refine.QuadaLor
import app.webplayer.WebPlayerHost
import app.work2.CollectionUtils
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.PlayerChromeClient
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.jvm.internal.Lambda

/**
 * Deferred action whose work is selected by [tag].
 */
public class DispatchLambda(
    public val target: Any?,
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val tag: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Builds a tag 1 instance, placing keys in second and scope in third to match the casts in the
     * tag 1 branch.
     */
    public constructor(store: ConfigStore, snapshot: ConfigSnapshot, scope: String, keys: List<*>) :
        this(store, snapshot, keys, scope, 1)

    override fun invoke(): Any? {
        when (tag) {
            0 -> {
                val launcher = target as ActivityLauncher
                val activity = first as Activity
                val items = second as List<*>
                // Drops the first item and passes on the rest, so an empty list throws here and at
                // least one item is required.
                val remaining = items.subList(1, items.size)
                val callback = third as CompletionCallback
                TaskExecutor.execute(BackgroundTask(launcher, remaining, activity, callback, 17))
                return Unit
            }
            1 -> {
                val applier = (target as ConfigStore).applier
                val snapshot = first as ConfigSnapshot
                val entries = snapshot.entries
                val overrides = snapshot.overrides
                val context = snapshot.context
                val scope = third as String
                val keys = second as List<*>
                // Resets the snapshot's context before any decoding, so the resolvers below see
                // this scope with empty attributes, extras and the default status.
                context.scope = scope
                context.attributes = AppConfigApplier.toAttributes(emptyMap<Any?, Any?>())
                context.extras = emptyMap<Any?, Any?>()
                context.status = ConfigStatus.DEFAULT
                val remoteValues = applier.remoteValues as Map<*, *>
                val changed = ArrayList<Pair<String, ConfigEntry>>()
                for (entry in remoteValues.entries) {
                    val key = entry.key as String
                    val value = entry.value as String
                    val current = entries.get(key) as ConfigEntry?
                    var pair: Pair<String, ConfigEntry>? = null
                    // Only keys whose remote string differs from the stored value, or that have no
                    // stored entry, get decoded. For example, remote {a:"1", b:"2"} with a already
                    // stored as "1" considers only b.
                    if (current?.value != value) {
                        val definition = (applier.definitions as Map<*, *>).get(key) as ConfigDefinition?
                        if (definition != null) {
                            val source = ConfigSource.REMOTE
                            val resolved = definition.resolver.invoke(
                                context,
                                definition.codec.decoder().decode(value, context)
                            ) as ConfigValue
                            pair = key to ConfigEntry(value, source, resolved, emptyMap<Any?, Any?>())
                        }
                    }
                    if (pair != null) {
                        changed.add(pair)
                    }
                }
                val changedEntries = changed.toMap()
                val result: ConfigResult
                // With no keys, every changed entry is merged as it is, and with keys but no
                // changes the stored entries come back untouched. Otherwise the applier resolves
                // the changes against the overrides and keys, and its errors are passed through.
                if (keys.isEmpty()) {
                    result = ConfigResult(CollectionUtils.merge(entries, changedEntries), emptyList<Any?>())
                } else if (changedEntries.isEmpty()) {
                    result = ConfigResult(entries, emptyList<Any?>())
                } else {
                    val resolvedResult = applier.resolve(changedEntries, overrides, context, keys, 2)
                    result = ConfigResult(
                        CollectionUtils.merge(entries, resolvedResult.entries),
                        resolvedResult.errors
                    )
                }
                return result
            }
            2 -> return TypeOperations.substitute(
                target as TypeContext,
                (first as QuadaLor).refine(second as TypeMarker),
                third as TypeMarker
            )
            3 -> {
                (target as ScopeRunner).launch(first as Function0<*>, second as ScopeRef, third as RunOptions)
                return Unit
            }
            else -> {
                val webView = (target as WebPlayerHost).webViewYouTubePlayer
                val listener = third as PlayerListener
                val initListener = MultiActionLambda(listener, 18)
                // A null options argument falls back to PlayerOptions.DEFAULT before it fills the
                // player vars and supplies the origin.
                var options = first as PlayerOptions?
                val videoId = second as String?
                webView.initListener = initListener
                if (options == null) {
                    options = PlayerOptions.DEFAULT
                }

                webView.settings.javaScriptEnabled = true
                webView.settings.mediaPlaybackRequiresUserGesture = false
                webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
                // Both bridges are registered before the page loads, because a WebView exposes
                // injected objects only to pages loaded after the call.
                webView.addJavascriptInterface(webView.youTubePlayerBridge, "YouTubePlayerBridge")
                webView.addJavascriptInterface(webView.playerCallbacks, "YouTubePlayerCallbacks")

                // use closes the raw resource stream even when reading fails, and any read error
                // is rethrown as a RuntimeException without its original cause.
                val bufferString = webView.resources.openRawResource(R.raw.ayp_youtube_player).use { unchecked ->
                    try {
                        val reader = InputStreamReader(unchecked, "utf-8")
                        BufferedReader(reader).readLines().joinToString("\n")
                    } catch (injected: Exception) {
                        throw RuntimeException("Can't parse HTML file.")
                    }
                }

                // A video id such as abc is inserted as the JavaScript literal 'abc', and a null
                // id is inserted as undefined.
                val mutableBufferString = bufferString
                    .replace("<<injectedVideoId>>", if (videoId != null) "'${videoId}'" else "undefined")
                    .replace("<<injectedPlayerVars>>", options.toString())

                // The options' origin becomes the base URL, so the HTML is loaded as if served
                // from that origin.
                val origin = options.json.getString("origin")
                webView.loadDataWithBaseURL(origin, mutableBufferString, "text/html", "utf-8", null)

                webView.webChromeClient = PlayerChromeClient(webView, 2)
                return Unit
            }
        }
    }
}
