/*
 * Packs many unrelated zero-argument callbacks into one class: the integer id picks a branch of
 * invoke, and the untyped slots first and second carry that branch's inputs, which each branch
 * casts to the types it expects. Branches build a progress dialog, resolve view model factories
 * for several fragments, unregister listeners, format log messages, create a type alias
 * constructor, decide whether a pager may go to a page, and run WorkManager database transactions
 * followed by scheduling. A caller must pair each id with arguments of the matching types; a
 * mismatched non-null argument surfaces as ClassCastException only when invoke runs.
 */
package app.feature.dispatch

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.work.impl.WorkDatabase
import bulk.BulkChannelPayload
import channel.ChannelPayload
import channelapi.RegistrationRequest
import channelapi.RegistrationResult
import com.priraro.lamarr.R
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import com.priraro.liskov.feature.games.GameFragment
import com.priraro.liskov.feature.paywall.debug.editor.PaywallEditorDebugFragment
import com.priraro.liskov.feature.paywall.upgrade.PaywallUpgradeFragment
import com.priraro.liskov.feature.pdf_viewer.EpaperPdfViewerFragment
import com.priraro.liskov.feature.preference_centre.TorlaLiaFragment
import com.priraro.liskov.feature.settings.debug.mockgraphql.MockGraphQlQueriesDebugFragment
import com.priraro.liskov.feature.settings.debug.subscriptiontype.SubscriptionTypeDebugFragment
import com.priraro.liskov.feature.settings.displaysetting.DisplaySettingFragment
import declarations.Modality
import descriptors.ConstructorDescriptor
import descriptors.FunctionDescriptor
import descriptors.SourceOwner
import descriptors.TypeAliasConstructor
import descriptors.TypeParameterOwner
import dialog.ProgressDialogBuilder
import factory.ContextBoundFactory
import json.JsonConverter
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import lazyvalue.LazyValue
import listeners.ListenerSubscription
import listeners.RegistryListener
import network.NetworkStateCallback
import network.RetryInfo
import org.json.JSONObject
import pager.PagerController
import pager.PagerState
import pagerview.PagerHost
import parsing.DigitSpanParser
import payload.PayloadItem
import reference.ValueRef
import registration.ChannelRegistration
import remotedata.RefreshResult
import remotedata.RefreshStateStore
import remotedata.RefreshStatus
import remotedata.RemoteDataInfo
import requests.Request
import requests.RequestResult
import typealiases.ExpandedTypeAlias
import types.TypeSubstitutor
import work.WorkManagerHandle
import work.WorkScheduling
import workrunnable.WorkRunnable
import worktask.WorkTask
import java.util.UUID

// Shared lambda body; `id` selects which of the grouped lambdas runs.
class DispatchLambda(
    @JvmField val id: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Builds a lambda for the fallback branch: id 29 matches no listed case, so invoke applies the
     * function in first to the database in second and returns its result. Any id outside 0 to 28
     * takes that same path.
     */
    constructor(function: (WorkDatabase) -> Any?, database: WorkDatabase) : this(29, function, database)

    /**
     * The casts are unchecked because first and second are Any?, and some branches cast to generic
     * or function types such as Ref.ObjectRef<Boolean?> and () -> Any? that the runtime cannot
     * verify.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Branches return different kinds of value through the shared Any? result: a dialog, a
        // factory, a string, a descriptor or null, a Boolean, or Unit.
        return when (id) {
            0 -> {
                // Builds the progress dialog and tints its spinner.
                val config = first as ProgressDialogConfig
                // The context both inflates the layout and themes the builder with
                // InstabugDialogStyle.
                val context = second as Context
                val builder = ProgressDialogBuilder(context, R.style.InstabugDialogStyle)
                // Inflated with a null parent and handed to the builder through setView below.
                val view = View.inflate(context, R.layout.instabug_progress_dialog, null)
                builder.setView(view)
                // Set before create() so the built dialog cannot be cancelled.
                builder.params.cancelable = false
                // findViewById yields null when the layout lacks the id, so the text and the tint
                // are each skipped instead of failing.
                val progressText = view.findViewById<TextView>(R.id.ib_progress_text)
                if (progressText != null) {
                    // A null message clears the text; a non-String message makes the cast throw.
                    progressText.text = config.message as String?
                }
                val progressBar = view.findViewById<ProgressBar>(R.id.ib_progress_bar)
                if (progressBar != null) {
                    val color = config.tintColor
                    // Only the indeterminate drawable is tinted; if the bar has none, the
                    // configured color is ignored.
                    if (progressBar.indeterminateDrawable != null) {
                        progressBar.indeterminateDrawable.setTint(color)
                    }
                }
                builder.create()
            }
            // The LazyValue in second is read when invoke runs, not when the lambda is built; a
            // value that is not a ViewModelStoreOwner throws. Branches 2, 3, 9, 11, 15, 16, 20 and
            // 26 repeat this lookup, each falling back to a different fragment's own factory.
            1 -> {
                // View model factory: the owner's default factory, else the fragment's own.
                val owner = (second as LazyValue<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as GameFragment).defaultViewModelProviderFactory
            }
            2 -> {
                val owner = (second as LazyValue<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as PaywallEditorDebugFragment).defaultViewModelProviderFactory
            }
            3 -> {
                val owner = (second as LazyValue<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as MockGraphQlQueriesDebugFragment).defaultViewModelProviderFactory
            }
            // Defers ContextBoundFactory.create until invoke and returns whatever it builds for
            // the context in second.
            4 -> {
                val factory = first as ContextBoundFactory
                val context = second as Context
                factory.create(context)
            }
            // Unregisters the network callback in second from the ConnectivityManager in first.
            5 -> {
                (first as ConnectivityManager).unregisterNetworkCallback(second as NetworkStateCallback)
                // Unit gives the branch a value for the shared result.
                Unit
            }
            // A null operation or retry info prints as the text null through the string template.
            6 -> "Operation ${first as String?} retrying ${second as RetryInfo?}"
            7 -> {
                // Creates the type alias constructor, initialised only when the alias expands to a class.
                val aliasConstructor = first as TypeAliasConstructor
                val storageManager = aliasConstructor.storageManager
                val typeAlias = aliasConstructor.typeAlias
                val underlying = second as ConstructorDescriptor
                // Annotations come from the underlying constructor through the h_2 cast.
                val annotations = (underlying as com.google.crypto.tink.internal.h_2).annotations
                val underlyingFunction = underlying as FunctionDescriptor
                val kind = underlyingFunction.getKind()
                val source = (typeAlias as SourceOwner).getSource()
                // Built from the alias's storage manager and alias, the underlying constructor,
                // the alias constructor in first, and the annotations, kind and source read above.
                val created: FunctionDescriptor =
                    TypeAliasConstructor(storageManager, typeAlias, underlying, aliasConstructor, annotations, kind, source)
                val expandedAlias = typeAlias as ExpandedTypeAlias
                // A substitutor is created from the expanded type only when the expanded alias has
                // a class descriptor.
                val substitutor = if (expandedAlias.getClassDescriptor() == null) {
                    null
                } else {
                    TypeSubstitutor.create(expandedAlias.getExpandedType())
                }
                // With no substitutor the branch returns null, and the created descriptor is
                // dropped without being initialised.
                if (substitutor == null) {
                    null
                } else {
                    // A missing dispatch receiver stays null; context receivers are each
                    // substituted in order.
                    val dispatchReceiver = underlyingFunction.dispatchReceiverParameter?.substitute(substitutor)
                    val contextReceivers = underlyingFunction.getContextReceiverParameters().map { it.substitute(substitutor) }
                    val typeParameterOwner = typeAlias as TypeParameterOwner
                    // Type parameters and visibility come from the alias, value parameters and
                    // return type from aliasConstructor, and modality is fixed to FINAL; a null
                    // returnType makes the !! throw NullPointerException.
                    created.initialize(
                        null,
                        dispatchReceiver,
                        contextReceivers,
                        typeParameterOwner.getDeclaredTypeParameters(),
                        aliasConstructor.getValueParameters(),
                        aliasConstructor.returnType!!,
                        Modality.FINAL,
                        typeParameterOwner.visibility
                    )
                    created
                }
            }
            // For pageIds [a, b, c] with current page b, target a gives 0 <= 1 and so true, target
            // c gives 2 <= 1 and so false, and a target absent from the list gives index -1 and so
            // false.
            8 -> {
                // True unless the target page comes after the current page.
                val pageId = first as String?
                if (pageId == null) {
                    // With no target id there is nothing to compare, so movement is allowed.
                    true
                } else {
                    // The ValueRef is read at invoke time; a missing controller, state or current
                    // page all yield true.
                    val controller = (second as ValueRef).value as PagerController?
                    if (controller != null) {
                        val state = controller.state.value as PagerState?
                        if (state != null) {
                            val pageIds = state.pageIds
                            val currentPageId = state.getCurrentPageId() ?: return true
                            val currentIndex = pageIds.indexOf(currentPageId)
                            val targetIndex = pageIds.indexOf(pageId)
                            // Unlike the missing-data cases, an id absent from pageIds yields
                            // false.
                            return currentIndex >= 0 && targetIndex >= 0 && targetIndex <= currentIndex
                        }
                    }
                    true
                }
            }
            9 -> {
                val owner = (second as LazyValue<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as PaywallUpgradeFragment).defaultViewModelProviderFactory
            }
            10 -> {
                // Removes the listener and stops the registry once no listener is left.
                val registry = (first as ListenerSubscription).registry
                val listener = second as RegistryListener
                // Holding the registry's lock keeps the removal and the emptiness check together,
                // so a listener added under the same lock cannot slip in between them.
                synchronized(registry.lock) {
                    // remove returns false for a listener that was not present, so a repeated or
                    // stale unsubscribe never stops the registry; stop runs only on the removal
                    // that empties the set.
                    if ((registry.listeners as LinkedHashSet<Any?>).remove(listener) &&
                        (registry.listeners as LinkedHashSet<Any?>).isEmpty()
                    ) {
                        registry.stop()
                    }
                }
                Unit
            }
            11 -> {
                val owner = (second as LazyValue<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as EpaperPdfViewerFragment).defaultViewModelProviderFactory
            }
            12 -> "Updating channel ${first as String?} with payload: ${second as ChannelPayload?}"
            13 -> "Bulk updating channel (${first as String?}) with payload: ${second as BulkChannelPayload?}"
            // The IntRef is read at invoke time; an element of 3 gives "Only found 3 digits in a
            // row, but need to parse " followed by describeExpected().
            14 -> "Only found ${(first as Ref.IntRef).element} digits in a row, but need to parse " +
                (second as DigitSpanParser).describeExpected()
            15 -> {
                val owner = (second as LazyValue<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as TorlaLiaFragment).defaultViewModelProviderFactory
            }
            16 -> {
                val owner = (second as LazyValue<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as SubscriptionTypeDebugFragment).defaultViewModelProviderFactory
            }
            17 -> "Result ${first as RequestResult?} for request ${second as Request?}"
            18 -> "Remote data refresh result: ${first as RefreshResult?} status: ${second as RefreshStatus?}"
            19 -> {
                val builder = StringBuilder("Remote data info ").append(first as RemoteDataInfo?)
                    .append(" does not match last refresh state ")
                // A null last state makes the safe call produce null, and the builder appends it
                // as the text null.
                val lastState = (second as RefreshStateStore).getLastRefreshState()
                builder.append(lastState?.remoteDataInfo).toString()
            }
            20 -> {
                val owner = (second as LazyValue<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as ArticleDetailFragment).defaultViewModelProviderFactory
            }
            // A non-null page number is used first; only when it is null is the pager host's state
            // read, and a null state value there makes the non-null PagerState cast fail.
            21 -> {
                val page = first as Int?
                if (page != null) {
                    "Cleared all automated actions! For page: '$page'"
                } else {
                    "Cleared all automated actions! For pager: '" +
                        ((second as PagerHost).controller.state.value as PagerState).identifier + "'"
                }
            }
            22 -> "Registering channel ${first as ChannelRegistration?} request: ${second as RegistrationRequest?}"
            23 -> "Registering channel ${first as ChannelRegistration?} result: ${second as RegistrationResult?}"
            // The result is cast to JSONObject?, so a null conversion passes through while another
            // result type throws.
            24 -> (first as JsonConverter).toJson(second as PayloadItem) as JSONObject?
            25 -> {
                (first as Ref.ObjectRef<Boolean?>).element = (second as () -> Any?).invoke() as Boolean?
                Unit
            }
            26 -> {
                val owner = (second as LazyValue<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as DisplaySettingFragment).defaultViewModelProviderFactory
            }
            // Runs a WorkRunnable with id 7 for the work id inside one database transaction, then
            // schedules work with the manager's configuration and schedulers; scheduling follows
            // the transaction, which has returned by then.
            27 -> {
                val workManager = first as WorkManagerHandle
                val database = workManager.workDatabase
                val workId = second as UUID
                database.runInTransaction(WorkRunnable(7, workManager, workId))
                WorkScheduling.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers)
                Unit
            }
            // Same shape as branch 27, but the slots are swapped, name in first and manager in
            // second, and the transaction runs a WorkTask with id 3.
            28 -> {
                val name = first as String
                val workManager = second as WorkManagerHandle
                val database: WorkDatabase = workManager.workDatabase
                database.runInTransaction(WorkTask(3, database, name, workManager))
                WorkScheduling.schedule(workManager.configuration, database, workManager.schedulers)
                Unit
            }
            else -> (first as (WorkDatabase) -> Any?).invoke(second as WorkDatabase)
        }
    }
}
