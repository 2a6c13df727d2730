/*
 * Packs four untyped arguments and a kind number into one zero-argument function whose invoke
 * casts the arguments to suit the chosen job. Kind 0 sets up a web view player and loads its page,
 * kind 1 posts follow-on work to the main thread, kind 2 runs an operation, kind 3 rebuilds
 * changed sync entries from a snapshot, and any other kind runs a type check. A mismatch between
 * argument order and kind only fails, with ClassCastException, when invoke runs.
 */
package app.ui.media

import android.app.Activity
import android.webkit.WebSettings
import androidx.compose.foundation.layout.q1
import com.google.android.gms.internal.measurement.k4_2
import java.io.InputStreamReader
import kotlin.jvm.internal.Lambda
import launch.LaunchCallback
import operations.OperationOptions
import operations.OperationRunner
import playerlisteners.PlayerInitCallback
import playeroptions.PlayerOptions
import registry.EntryRegistry
import results.ResultHandler
import scopes.Scope
import statesync.EntryFactory
import statesync.EntryState
import statesync.Snapshot
import statesync.StateSyncer
import statesync.SyncEntry
import statesync.SyncResult
import statesync.SyncStatus
import tasks.TaskRunnable
import threading.MainThread
import typecheck.TypeCheckerState
import typecheck.TypeChecks
import typerefs.TypeRef
import types.TypeTransformer

class YouTubePlayerSetup(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? { return when (kind) {
        0 -> {
        val player = (first as YouTubePlayerHostView).webViewYouTubePlayer

        val callback = fourth as PlayerInitCallback

        val initListener = YouTubePlayerBuilderJavaScriptInterface(
            callback
            ,
            0,
        )

        var options = second as PlayerOptions?

        val videoId = third as String?

        player.initListener = initListener
        // A null options argument falls back to PlayerOptions.DEFAULT, so the origin and player
        // vars read below never come from null.
        if (options == null) {
            options = PlayerOptions.DEFAULT
        }

        // JavaScript must be on for the loaded page to run and to reach the two bridges registered
        // below.
        player.settings.javaScriptEnabled = true


        player.settings.mediaPlaybackRequiresUserGesture = false
        player.settings.cacheMode = WebSettings.LOAD_DEFAULT
        // Both bridges are added before the page loads, so the page's scripts can find them under
        // these names from the start.
        player.addJavascriptInterface(player.youTubePlayerBridge, "YouTubePlayerBridge")
        player.addJavascriptInterface(player.youTubePlayerCallbacks, "YouTubePlayerCallbacks")
        val html = player.resources.openRawResource(com.priraro.lamarr.R.raw.ayp_youtube_player).use { inputStream ->
            val s = try {
                InputStreamReader(inputStream, "utf-8")
                    .buffered()
                    .lineSequence()
                    .joinToString(separator = "\n")
            } catch (e: Exception) {
                // Any read or decode error becomes this RuntimeException, without the original
                // exception attached as its cause.
                throw RuntimeException("Can't parse HTML file.")
            }
            s
        }



        // The options' origin becomes the base URL, and the placeholders are filled by plain text
        // replacement: an id abc becomes the JavaScript string 'abc', a null id becomes undefined,
        // and the player vars are whatever options.toString() returns.
        player.loadDataWithBaseURL(
            options.playerOptions.getString("origin"),
            html
                .replace("<<injectedVideoId>>", if (videoId != null) ("'" + videoId + "'") else "undefined")
                .replace("<<injectedPlayerVars>>", options.toString()),
            "text/html",
            "utf-8",
            null,
        )
        player.setWebChromeClient(PlayerWebChromeClient(player, 0))

        Unit }
        1 -> {
        val state = first as q1
        val activity = second as Activity
        // An empty list makes subList(1, 0) throw IndexOutOfBoundsException, so at least one item
        // is required.
        val items = third as List<*>
        // Everything after the first item is handed on
        val rest = items.subList(1, items.size)
        val callback = fourth as LaunchCallback
        MainThread.post(TaskRunnable(state, rest, activity, callback, 17))
        Unit }
        2 -> {
        // The cast only checks that second is a Function0; its return type is never verified.
        @Suppress("UNCHECKED_CAST")
        (first as OperationRunner).run(second as () -> Unit, third as OperationOptions, fourth as ResultHandler)
        Unit }
        3 -> {
        val entryRegistry = (first as StateSyncer).registry

        val snapshot = second as Snapshot
        val entries = snapshot.entries
        val extras = snapshot.extras
        val context = snapshot.context

        val id = third as String

        val keys = fourth as List<*>

        // The shared context is reset before any entry is built because every factory below
        // receives it, so each new entry starts with this id, empty attributes and overrides, and
        // PENDING status.
        context.id = id
        context.attributes = EntryRegistry.createAttributes(emptyMap())
        context.overrides = emptyMap()
        context.status = SyncStatus.PENDING

        // Builds a fresh entry for every key whose current value differs from the snapshot
        val changed = ArrayList<Pair<String, SyncEntry>>()
        for (entry in entryRegistry.currentValues.entries) {
            val key = entry.key as String
            val value = entry.value as String
            val existing = entries[key] as SyncEntry?
            var pair: Pair<String, SyncEntry>? = null
            // A key missing from the snapshot counts as changed, since null never equals a current
            // value: a current x against a snapshot entry holding x is skipped, while against no
            // entry it is rebuilt, provided a factory exists for the key.
            if (existing?.value != value) {
                val factory = entryRegistry.factories[key] as EntryFactory?
                if (factory != null) {
                    val scope = Scope.DEFAULT
                    val entryState = factory.create.invoke(context, factory.template.get().prepare(scope, context)) as EntryState
                    pair = key to SyncEntry(value, scope, entryState, emptyMap())
                }
            }
            if (pair != null) {
                changed.add(pair)
            }
        }
        val updates = changed.toMap()

        // With no keys, entries and updates go to k4_2.C with no pending items; with no updates
        // the snapshot entries return unchanged; only when both are non-empty does the registry
        // merge run and supply the pending list.
        if (keys.isEmpty()) {
            SyncResult(k4_2.C(entries, updates), emptyList())
        } else if (updates.isEmpty()) {
            SyncResult(entries, emptyList())
        } else {
            val merged = entryRegistry.merge(updates, extras, context, keys, 2)
            SyncResult(k4_2.C(entries, merged.entries), merged.pending)
        }
    }
        else -> { TypeChecks.check(first as TypeCheckerState, (second as TypeTransformer).transform(third as TypeRef), fourth as TypeRef) }
    } }
}
