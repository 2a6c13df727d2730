/*
 * Routes a one-argument callback to one of many behaviours chosen by caseId, using the bound
 * receiver as the object each branch acts on. Each branch casts both p1 and the receiver to the
 * types it expects, so pairing a caseId with the wrong receiver or argument fails with
 * ClassCastException. The branches handle interaction-tracking enable and disable, attachment
 * filtering, field reading and formatting, forwarding feed and toolbar actions to view models,
 * building an HTTP client, navigation, article lookup, read observation and table invalidation.
 * Side-effect branches return Unit; the others return a Boolean, a looked-up value or a built
 * object.
 */
package androidx.compose.foundation

import actions.SuspendAction
import androidx.lifecycle.viewModelScope
import articles.ArticleListViewModel
import app.storage.Attachment
import bottomsheet.AppBottomSheetViewModel
import bottomsheet.BottomSheetEvent
import com.priraro.lamarr.R
import com.priraro.liskov.feature.preference_centre.TorlaLiaFragment
import com.google.android.gms.internal.measurement.BundleFactory
import com.google.android.gms.internal.measurement.MessageLogger
import com.uber.rxdogtag.NavigationLookup
import common.ActionResult
import common.NumberText
import crypto.Decryption
import deeplink.DeepLinkHandler
import effects.NavigationEffect
import events.FlagUpdate
import events.StringEvent
import feed.FeedViewModel
import explore.MenuNavigationData
import feed.OpenArticleAction
import flags.FeatureFlag
import format.FieldAccessor
import format.FieldPredicate
import format.NamedFieldDirective
import home.HomeFragment
import home.HomeFragmentBinding
import http.HttpClientProvider
import interaction.InteractionEvent
import invalidation.ObserverRegistry
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.BoundFunctionReference
import kotlin.jvm.internal.MutableFlag
import kotlinx.coroutines.launch
import app.coroutines.worker.TimeoutConfig
import newsletter.NewsletterEvent
import okhttp3.Dispatcher
import refresh.RefreshTask
import repository.RefreshingRepository
import sites.SitesNewsletterViewModel
import snapshots.ReadObserverHost
import tasks.FlagAction
import app.content.feed.ArticleTeaser
import teasers.TeaserWithSnippet
import text.TextJoin
import toolbar.SponsorUpdate
import toolbar.ToolbarViewModel
import tracking.ReadBlock
import updates.ToggleUpdate
import webmedia.WebMediaClient
import webmedia.WebView

/**
 * The receiver is stored by BoundFunctionReference and read back as this.receiver in every branch;
 * caseId is fixed at construction, and any id above 28 falls into the else branch.
 */
class LambdaDispatcher(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int, val caseId: Int) :
    BoundFunctionReference(arity, flags, owner, receiver, name, signature),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (caseId) {
            0 -> {
                // When p1 is true only onEnabled runs, and the pending map is left as it is.
                val enabled = p1 as Boolean
                val node = this.receiver as InteractionTrackingNode
                val pending = node.pendingInteractions
                if (enabled) {
                    node.onEnabled()
                } else {
                    // Without an interactionSource nothing is emitted, but the pending map is
                    // still cleared and activeInteraction reset below.
                    if (node.interactionSource != null) {
                        // Walk the occupied slots of the map, eight metadata bytes per group
                        val values = pending.values
                        val metadata = pending.metadata
                        // With fewer than two metadata words lastIndex is negative and the walk is
                        // skipped entirely.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                // A group whose bit test yields the full mask has no byte below
                                // 128 to visit and is skipped whole; any other group is scanned
                                // byte by byte.
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // For every group before the last the expression gives 8, and
                                    // for the group at lastIndex it gives 7; for example, with
                                    // lastIndex 1, i=0 yields 8 and i=1 yields 7.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // A low byte below 128 marks an occupied slot; the shift
                                        // at the end of each pass brings the next slot's byte into
                                        // the low position.
                                        if ((0xffL and slot) < 128L) {
                                            // Group i, byte j maps to values index i*8+j, so i=2,
                                            // j=3 reads values[19].
                                            val interaction = values[(i shl 3) + j] as InteractionEvent
                                            // Each pending interaction gets its own coroutine; the
                                            // active one below is launched with 1 instead of 0 as
                                            // the last argument.
                                            node.coroutineScope.launch(block = EmitInteractionBlock(node, interaction, null, 0))
                                        }
                                        slot = slot shr 8
                                    }
                                    // Only the final group is short, so the walk ends there.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                        val active = node.activeInteraction
                        if (active != null) {
                            node.coroutineScope.launch(block = EmitInteractionBlock(node, active, null, 1))
                        }
                    }
                    // Clearing happens after the launches, which already hold references to the
                    // interaction objects.
                    pending.clear()
                    node.activeInteraction = null
                    node.onDisabled()
                }
                Unit
            }
            1 -> {
                val attachment = p1 as Attachment
                // Returns true for an attachment that Decryption.isDecrypted accepts; otherwise it
                // logs the attachment type and returns false.
                if (Decryption.isDecrypted(attachment)) {
                    true
                } else {
                    MessageLogger.log(
                        String.format(
                            "Skipping Attachment file of type %s because it was not decrypted successfully.",
                            attachment.type
                        )
                    )
                    false
                }
            }
            2 -> {
                val attachment = p1 as Attachment
                val path = attachment.filePath
                val file = path?.let { File(it) }?.takeIf { it.exists() }
                // A null filePath, a file that does not exist and a zero-length file all give
                // false.
                if (file != null && file.length() > 0L) {
                    true
                } else {
                    MessageLogger.log(
                        String.format(
                            "Skipping attachment file of type %s because it's either not found or empty.",
                            attachment.type
                        )
                    )
                    false
                }
            }
            3 -> {
                (this.receiver as WebMediaClient).onAttachedToWindow(p1 as WebView)
                Unit
            }
            4 -> (this.receiver as FieldAccessor).getValue(p1)
            5 -> {
                val directive = this.receiver as NamedFieldDirective
                val field = directive.field
                // The field value must be a Number, or the cast throws.
                val value = (field.accessor.getValue(p1) as Number).toInt()
                // The name is looked up by offset from minValue: with minValue 1 and value 3 it is
                // names[2]. A value below minValue or past the end of names gives the fallback
                // message built from the value and the field name.
                directive.names.getOrNull(value - field.minValue)
                    ?: TextJoin.concat(
                        NumberText.surround(value, "The value ", " of "),
                        field.name,
                        " does not have a corresponding string representation"
                    )
            }
            6 -> (this.receiver as FieldAccessor).property.get(p1)
            7 -> (this.receiver as FieldPredicate).test(p1)
            // Accepts every input, whatever p1 is.
            8 -> true
            9 -> (this.receiver as FieldAccessor).getValue(p1)
            10 -> (this.receiver as FieldAccessor).getValue(p1)
            11 -> {
                val teaser = p1 as TeaserWithSnippet
                val viewModel = this.receiver as FeedViewModel
                // Work is launched in the view model's scope, so this returns before the action
                // runs.
                viewModel.scope.launch(block = SuspendAction(22, teaser, viewModel, null))
                Unit
            }
            12 -> {
                val teaser = p1 as ArticleTeaser
                val viewModel = this.receiver as FeedViewModel
                // Cases 12 and 13 launch the same action type and differ only in its last
                // argument.
                viewModel.scope.launch(block = OpenArticleAction(viewModel, teaser, null, 0))
                Unit
            }
            13 -> {
                val article = p1 as ArticleTeaser
                val viewModel = this.receiver as FeedViewModel
                viewModel.scope.launch(block = OpenArticleAction(viewModel, article, null, 1))
                Unit
            }
            14 -> {
                val menuNavigationData = p1 as MenuNavigationData
                val viewModel = this.receiver as FeedViewModel
                viewModel.scope.launch(block = SuspendAction(21, menuNavigationData, viewModel, null))
                Unit
            }
            15 -> {
                val searchString = p1 as String
                val viewModel = this.receiver as FeedViewModel
                // Forwarded synchronously as an event, with no coroutine involved.
                viewModel.sendEvent(StringEvent(searchString, 8))
                Unit
            }
            16 -> {
                val enabled = p1 as Boolean
                val viewModel = this.receiver as FeedViewModel
                viewModel.updateState(ToggleUpdate(enabled, viewModel, 1))
                Unit
            }
            17 -> {
                val flag = p1 as FeatureFlag
                val viewModel = this.receiver as FeedViewModel
                viewModel.updateState(FlagUpdate(27, viewModel, flag))
                Unit
            }
            18 -> {
                val result = p1 as ActionResult
                val viewModel = this.receiver as ToolbarViewModel
                // Only SUCCESS triggers the navigation effect, and every other result is ignored;
                // cases 22 and 23 follow the same pattern.
                when (result) {
                    ActionResult.SUCCESS -> viewModel.sendEvent(NavigationEffect(22))
                    else -> {}
                }
                Unit
            }
            19 -> {
                val timeouts = p1 as TimeoutConfig?
                val config = (this.receiver as HttpClientProvider).config
                // newBuilder copies the shared base client's settings, and the fresh Dispatcher
                // gives the new client its own request queue instead of the base client's.
                val builder = HttpClientProvider.baseClient.value.newBuilder()
                builder.dispatcher(Dispatcher())
                // configureBuilder runs before the timeouts are applied, so any timeout it sets is
                // overridden whenever p1 supplies that value.
                config.configureBuilder.invoke(builder)
                // A null config leaves the builder as configureBuilder left it, and each null
                // timeout field leaves its own setting untouched.
                if (timeouts != null) {
                    // Long.MAX_VALUE stands for no timeout, which OkHttp expresses as 0
                    val connectTimeout = timeouts.connectTimeoutMillis
                    if (connectTimeout != null) {
                        val millis = connectTimeout.toLong()
                        builder.connectTimeout(if (millis == Long.MAX_VALUE) 0L else millis, TimeUnit.MILLISECONDS)
                    }
                    val socketTimeout = timeouts.socketTimeoutMillis
                    if (socketTimeout != null) {
                        // One socket timeout feeds both read and write, so 15000 sets each of them
                        // to 15000 ms.
                        val millis = socketTimeout.toLong()
                        val timeout = if (millis == Long.MAX_VALUE) 0L else millis
                        builder.readTimeout(timeout, TimeUnit.MILLISECONDS)
                        builder.writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    }
                }
                builder.build()
            }
            20 -> {
                (this.receiver as DeepLinkHandler).onDeepLink(p1 as String)
                Unit
            }
            21 -> {
                val createAccount = p1 as Boolean
                val fragment = this.receiver as TorlaLiaFragment
                // Cases 21 and 25 perform the same navigation from different fragment types,
                // passing the Boolean under create_account.
                NavigationLookup.findNavController(fragment).navigate(
                    R.id.navigationAuthWebViewScreen,
                    BundleFactory.bundleOf("create_account" to createAccount),
                    null
                )
                Unit
            }
            22 -> {
                val result = p1 as ActionResult
                val viewModel = this.receiver as AppBottomSheetViewModel
                when (result) {
                    ActionResult.SUCCESS -> viewModel.sendEvent(BottomSheetEvent(2))
                    else -> {}
                }
                Unit
            }
            23 -> {
                val result = p1 as ActionResult
                val viewModel = this.receiver as SitesNewsletterViewModel
                when (result) {
                    ActionResult.SUCCESS -> viewModel.sendEvent(NewsletterEvent(17))
                    else -> {}
                }
                Unit
            }
            24 -> {
                val sponsorName = p1 as String
                val viewModel = this.receiver as AppBottomSheetViewModel
                viewModel.updateState(SponsorUpdate(12, viewModel, sponsorName))
                Unit
            }
            25 -> {
                val createAccount = p1 as Boolean
                val fragment = this.receiver as HomeFragment
                NavigationLookup.findNavController(fragment).navigate(
                    R.id.navigationAuthWebViewScreen,
                    BundleFactory.bundleOf("create_account" to createAccount),
                    null
                )
                Unit
            }
            26 -> {
                val flag = p1 as FeatureFlag
                val binding = this.receiver as HomeFragmentBinding
                binding.viewModelScope.launch(block = FlagAction(11, binding, flag, null))
                Unit
            }
            27 -> {
                val key = p1 as String
                (this.receiver as ArticleListViewModel).getArticles().firstOrNull { article ->
                    article.id == key || article.canonicalId == key || article.alternateId == key
                }
            }
            28 -> {
                val block = p1 as () -> Any?
                val host = this.receiver as ReadObserverHost
                val changed = MutableFlag(0)
                // The block runs while its reads are tracked, and ReadBlock receives the changed
                // flag, which is the only thing that can set it during this call.
                host.observer.observeReads(block, host.onValueChanged, ReadBlock(25, changed, block))
                if (changed.value) {
                    // Once the flag is set, the observer's scope is cleared, the session closed
                    // and the observer cleared and stopped, in that order.
                    host.observer.clear(host.scopeKey)
                    val session = host.session
                    // isClosed is read under the session lock, and close is called only when that
                    // read found it open.
                    val closed = synchronized(session.lock) {
                        session.isClosed
                    }
                    if (!closed) {
                        session.close()
                    }
                    val observer = host.observer
                    observer.clear()
                    observer.stop()
                }
                Unit
            }

            else -> {
                // Handles every caseId above 28, treating p1 as the set of invalidated table ids.
                val invalidatedTableIds = p1 as Set<Int>
                val registry = this.receiver as ObserverRegistry
                val lock = registry.lock
                lock.lock()
                val entries = try {
                    // The observers are copied under the lock so iteration and coroutine launches
                    // happen without holding it.
                    registry.observers.values.toList()
                } finally {
                    lock.unlock()
                }
                for (entry in entries) {
                    val tableIds = entry.tableIds
                    val invalidatedTables: Set<*> =
                        when (tableIds.size) {
                            // An entry with no table ids never matches, and a single id reuses the
                            // entry's prebuilt singleTableSet.
                            0 -> emptySet<Any?>()
                            1 -> if (invalidatedTableIds.contains(tableIds[0])) entry.singleTableSet else emptySet<Any?>()
                            else -> buildSet<Any?> {
                                tableIds.forEachIndexed { index, tableId ->
                                    if (invalidatedTableIds.contains(tableId)) {
                                        add(entry.tableNames[index])
                                    }
                                }
                            }
                        }

                    // The collected names only decide whether a refresh starts; they are not
                    // passed to RefreshTask.
                    if (invalidatedTables.isNotEmpty()) {
                        // The entry's delegate must be a RefreshingRepository, or the cast throws.
                        val repository = entry.wrapper.delegate as RefreshingRepository
                        repository.scope.launch(block = RefreshTask(repository, null, 16))
                    }
                }
                Unit
            }
        }
}
