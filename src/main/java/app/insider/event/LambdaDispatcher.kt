/*
 * Runs one of many unrelated two-argument actions, chosen by caseIndex, after casting the stored
 * target and both arguments to the types that case expects. Each instance fixes one target and one
 * case, so every invoke on it runs the same branch. The branches cover analytics tracking,
 * view-model dispatch, composable content, clipboard pasting, flag persistence and rectangle
 * tests. If caseIndex does not match the runtime types, the call fails with ClassCastException at
 * the cast.
 */
package app.insider.event

import android.app.RemoteAction
import android.graphics.RectF
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ClipEntry
import app.analytics.PlayerAnalytics
import app.article.ui.ResourceStringFormatter
import app.clipboard.ClipboardHelper
import app.compose.TopAppBarScrollBehavior
import app.extractor.RectFilter
import app.graphics.RectConversions
import app.handlers2.ClipboardPaster
import app.http.RequestHeaderStore
import app.localconfig.FeatureFlagStore
import app.menu.MenuEntry
import app.menu.ui.remoteAction
import app.menu.ui.replyToEmailContent
import app.menu.ui.textClassificationAction
import app.navigation3.NavBarPageSelected
import app.navigation3.NavigationBarItem
import app.navigation3.NavigationBarViewModel
import app.navigation4.OpenEpisodeArticle2
import app.notes.rememberNoteListScreenAirshipLifecycle
import app.player.ui.PlayerViewModel
import app.settings.remoteconfig.SetConfigEnabledUpdate
import app.signin.state.SignInError
import app.signin.state.SignInState
import app.teaser.InProgress
import app.teaser.remainingProgressBarLambda
import airship.debug.AirshipDebugUiState
import airship.debug.invokeAirshipDebugScreenPreviewContent
import calvera.CalveRaStore
import auth.debug.AuthDebugUiState
import auth.debug.invokePreviewLambda
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.podcasts.PodcastDetailFragment
import com.priraro.liskov.feature.widget.TwibArticlesRefreshWorker
import kotlin.coroutines.CoroutineContext
import navigationbar.navigationItemLabelContent
import paywall.PaywallSuccessState
import paywall.PaywallViewModel
import paywall.events.PaywallScrollEventFDA
import paywall.events.PaywallScrollEventPlay
import paywall.events.PaywallScrollEventPodcast
import paywall.invokeSuccessPreviewContent
import paywall.model.PaywallCardType
import signin.tokenexchange.dialog.previewContent
import signin.tokenexchange.dialog.signInStateContent
import ui.compose.card.errorWithDetailsCardContent

/**
 * Any caseIndex outside 0 to 21 falls to the last branch, which expects an AuthDebugUiState
 * target.
 */
class LambdaDispatcher(
    val target: Any,
    val caseIndex: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Covers the casts to Array<String> and List<String>, whose element types are not checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(l: Any?, r: Any?): Any? =
        when (caseIndex) {
            // l goes to trackEvent as the positional argument and r as the named
            // contentCollection; the branch yields Unit to fit the function type.
            0 -> {
                val viewModel = target as PlayerViewModel
                val interactionSource = l as String
                val contentCollection = r as String
                (viewModel.analytics as PlayerAnalytics).tracker.trackEvent(
                    "video_show_chapters",
                    interactionSource,
                    contentCollection = contentCollection
                )
                Unit
            }
            // l is a string resource id and r the format arguments, spread into the vararg; for
            // example, r = arrayOf("3") fills one placeholder.
            1 -> (target as QnaViewModel).stringProvider.let { it as ResourceStringFormatter }
                .getString(l as Int, *(r as Array<String>))
            2 -> {
                // Checks that an emission happens from the collector's own coroutine context
                val collector = target as ti1.u
                // The count comes in through l, and the branch returns the updated count.
                var count = l as Int
                val element = r as CoroutineContext.Element
                val key = element.key
                // The collector's own element under the same key; it may be null.
                val collectElement = collector.m[key]
                // For this key, the element is walked up through its parents until the walk
                // reaches collectJob or something that is not a vi1.u; that stopping point must be
                // collectJob itself.
                if (key === pi1.g1.a) {
                    val collectJob = collectElement as pi1.h1?
                    var job: pi1.h1? = element as pi1.h1
                    var emissionParent: pi1.h1? = null
                    while (job != null) {
                        if (job === collectJob || job !is vi1.u<*>) {
                            emissionParent = job
                            break
                        }
                        // A null handle ends the walk with emissionParent still null, so the check
                        // below then passes only if collectJob is null too.
                        val parentHandle = pi1.o1_2.b.get(job) as pi1.n_2?
                        job = parentHandle?.parent
                    }
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + emissionParent + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString()
                        )
                    }
                    // The count rises only when the collector holds an element under this key.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // For any other key, an element that is not the very instance the collector
                    // holds forces the count to Int.MIN_VALUE, far below any count built by
                    // increments.
                    count = Int.MIN_VALUE
                } else {
                    // The same instance under another key adds one, so 2 becomes 3.
                    count++
                }
                count
            }
            // This branch and the other Composer/Int branches pass the composer and flags to a
            // composable on the target and return its result.
            3 -> (target as MenuEntry).replyToEmailContent(l as Composer, r as Int)
            4 -> (target as TextClassification).textClassificationAction(l as Composer, r as Int)
            5 -> (target as RemoteAction).remoteAction(l as Composer, r as Int)
            6 -> (target as NavigationBarItem).navigationItemLabelContent(l as Composer, r as Int)
            // The event gets l as Int, r as String and null as its third argument.
            7 -> {
                (target as NavigationBarViewModel).dispatch(
                    NavBarPageSelected(l as Int, r as String, null)
                )
                Unit
            }
            // Formats string resource l with the single argument r through the worker's
            // application context.
            8 -> (target as TwibArticlesRefreshWorker).appContext.getString(l as Int, r as String)
            9 -> (target as Throwable).errorWithDetailsCardContent(l as Composer, r as Int)
            10 -> (target as InProgress).remainingProgressBarLambda(l as Composer, r as Int)
            11 -> (target as SignInError).previewContent(l as Composer, r as Int)
            12 -> (target as SignInState).signInStateContent(l as Composer, r as Int)
            13 -> {
                val key = l as String
                // In this call the values come first and the key second, so every entry in r is
                // added under the one name l.
                val values = r as List<String>
                (target as RequestHeaderStore).headers.addAll(values, key)
                Unit
            }
            14 -> {
                (target as PodcastDetailFragment).viewModel.onEvent(
                    OpenEpisodeArticle2(l as String, r as String)
                )
                Unit
            }
            15 -> invokeAirshipDebugScreenPreviewContent(target as AirshipDebugUiState, l as Composer, r as Int)
            16 -> {
                val paster = target as ClipboardPaster
                val entry = l as ClipEntry
                // Every listener registered so far is dropped before the clip is read.
                paster.prepareForPaste()
                paster.listeners.clear()
                // This first pass only checks whether any item has text. If none does, pasted
                // stays null and nothing is inserted, but afterPaste still runs.
                var hasText = false
                for (index in 0 until entry.clipData.itemCount) {
                    hasText = hasText || entry.clipData.getItemAt(index).text != null
                }
                var pasted: String? = null
                if (hasText) {
                    // Joins the text of all clip items, one per line
                    val builder = StringBuilder()
                    // The appended flag keeps the separator off the first text; for example, items
                    // "a", null, "b" give "a\nb".
                    var appended = false
                    for (index in 0 until entry.clipData.itemCount) {
                        val text = entry.clipData.getItemAt(index).text
                        if (text != null) {
                            if (appended) {
                                builder.append("\n")
                            }
                            builder.append(text)
                            appended = true
                        }
                    }
                    pasted = builder.toString()
                }
                // Runs before insertion, whether or not any text was found.
                ClipboardHelper.afterPaste(paster)
                if (pasted != null) {
                    paster.textField.insertText(pasted)
                }
                // Reports true even when the clip held no text.
                true
            }
            17 -> rememberNoteListScreenAirshipLifecycle(target as TopAppBarScrollBehavior, l as Composer, r as Int)
            // Sets the flag in the local map, overwriting any earlier value for the key. It then
            // stores the whole map as JSON under local_feature_flag_map and sends the config store
            // an update carrying the key, the value and 1.
            18 -> {
                val configStore = target as CalveRaStore
                val key = l as RemoteConfigKey
                val enabled = r as Boolean
                val flagStore = configStore.featureFlagStore as FeatureFlagStore
                val localFlags = flagStore.localFlags
                localFlags[key] = enabled
                val serialized = flagStore.adapter.toJson(localFlags)
                flagStore.preferences.putString("local_feature_flag_map", serialized)
                configStore.update(SetConfigEnabledUpdate(key, enabled, 1))
                Unit
            }
            // Both rectangles go through toBounds, and then the filter's own caseIndex picks the
            // test: 13 asks whether they overlap, and any other value asks whether second contains
            // first's center. For example, first (0,0,10,10) has center (5,5), which lies inside
            // second (4,4,20,20).
            19 -> {
                val filter = target as RectFilter
                val first = RectConversions.toBounds(l as RectF)
                val second = RectConversions.toBounds(r as RectF)
                when (filter.caseIndex) {
                    13 -> first.overlaps(second)
                    else -> second.contains(first.center())
                }
            }
            20 -> invokeSuccessPreviewContent(target as PaywallSuccessState, l as Composer, r as Int)
            // The card type's ordinal picks the event: 0 FDA, 1 Podcast, 2 Play. Each event
            // carries the element name and wall_type modular-paywall, and any other ordinal throws
            // NoWhenBranchMatchedException.
            21 -> {
                val viewModel = target as PaywallViewModel
                val type = l as PaywallCardType
                val elementName = r as String
                when (type.ordinal) {
                    0 -> viewModel.trackEvent(
                        PaywallScrollEventFDA(elementName, mapOf("wall_type" to "modular-paywall"))
                    )
                    1 -> viewModel.trackEvent(
                        PaywallScrollEventPodcast(elementName, mapOf("wall_type" to "modular-paywall"))
                    )
                    2 -> viewModel.trackEvent(
                        PaywallScrollEventPlay(elementName, mapOf("wall_type" to "modular-paywall"))
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            else -> (target as AuthDebugUiState).invokePreviewLambda(l as Composer, r as Int)
        }
}
