/*
 * Wraps one target object and an integer kind, and serves many unrelated listener and callback
 * interfaces from that pair. Each constructor fixes the kind and builds or stores the target. Each
 * method then casts target to the one type it needs, so a method works only on an instance built
 * for it and throws ClassCastException otherwise. dispatch is the only method that branches on
 * kind directly. generateId and getValue share the AtomicReference created for kind 11, so an id
 * must be generated before getValue returns anything but the starting value.
 */
package app.core3

import account.GetAccountUseCase
import accountmodel.SubscriptionType
import actions.Action
import adexec.AdExecutors
import adflags.FlagRegistry
import adquery.QueryCallback
import adrequest.AdRequestData
import adtasks.QueryInfoTask
import analytics.AnalyticsRepository
import analyticsmodel.SubscriptionChannel
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import annotations.ArgumentVisitor
import annotations.ArrayArgumentVisitor
import annotationvisitors.ArrayVisitor
import appcontext.AppContextProvider
import appsettings.AppSettings
import appsettings.SettingsComponentFactory
import bookmarks.BookmarkRepository
import callbacks.CallbackProvider
import callbacks.NoOpCallback
import catalog.CatalogRepository
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.au_2
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.om
import com.urbanairship.messagecenter.ui.MessageCenterListFragment
import comments.CommentSubmitter
import constants.ClassLiteralValue
import content.ContentSource
import contentui.ContentScreen
import database.SuspendBlock
import dbqueries.PathQueryBlock
import defaults.DefaultsProvider
import di.ContextModule
import diagnostics.DeviceReport
import events.DefaultEventRepository
import events.EventRepository
import addcomment.AddCommentFragment
import features.AccountFeature
import flows.FlowFactory
import frmodel.NewComment
import frnetwork.CommentService
import frsettings.FeatureRequestPreferences
import frsettings.FeatureRequestSettings
import app.config3.HomeCollectionRepository
import host.HostController
import inbox.MessageListFragment
import inbox.MessageListView
import inboxactions.DeleteMessagesAction
import inboxactions.InboxActionHandler
import inboxactions.MarkReadAction
import inboxactions.UpdateAction
import inboxui.InboxListener
import insets.InsetsHolder
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import liveevent.LiveEventParams
import liveflows.MappedFlow
import loading.LoadingDialog
import logging.AppLogger
import matching.MatchIterator
import matching.MatchStrategy
import naming.ClassId
import naming.Name
import pip.PipRequestListener
import playback.PlaybackControls
import playback.PlaybackRegistry
import playback.PlaybackStateListener
import player.ModeChangeEvent
import player.PlayerViewModel
import playermodes.PlayerMode
import podcastcommands.FollowPodcast
import podcastcommands.PodcastCommand
import podcastcommands.UnfollowPodcast
import podcasts.DefaultPodcastRepository
import podcasts.PodcastRepository
import reducers.ActionReducer
import requestcallbacks.RequestCallback
import scoping.CachedProvider
import search.SearchParams
import sections.SectionSource
import session.SessionHandler
import session.SessionHandlerImpl
import settings.SettingsRepository
import storage.StorageProvider
import subscription.GetUserSubscriptionTypeUseCase
import tooltips.AiSummaryTooltip
import tracking.TrackingComponent
import userinfo.UserInfoStore
import widget.MenuItemClickHandler
import widget.ViewClickListener

class ActionHandler : MenuItemClickHandler, CallbackProvider, CommentSubmitter, PlaybackStateListener, ViewClickListener,
    SectionSource, PipRequestListener, MatchStrategy, InboxActionHandler, ArgumentVisitor, InboxListener {
    /**
     * Chooses the branch in dispatch (1 gives account features, 23 gives home collections,
     * anything else gives the subscription channel), and in the kind-only constructor it chooses
     * which target is built; the other methods never read it.
     */
    @JvmField val kind: Int
    /**
     * Never null after construction; its runtime type must match the cast in whichever method is
     * called.
     */
    @JvmField val target: Any

    /**
     * Stores the pair as given, with no check that target suits kind; createRequest, refresh,
     * onPipRequested and onMenuItemClick rely on instances built here.
     */
    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 11 gets a mutable String holder so that getValue has a String to return before
        // generateId runs; every other kind shares the NoOpCallback instance that getCallback
        // returns.
        this.target = if (kind == 11) AtomicReference("") else NoOpCallback.instance
    }

    companion object {

        /**
         * Generates query info on the background executor when both flags are enabled, otherwise directly.
         */
        @JvmStatic
        fun load(context: Context, options: AdRequestData, callback: QueryCallback) {
            ol_2.a(context)
            // Takes the direct route when either of the two read values is false, and hands the
            // work to the background executor only when both are true; the same callback is passed
            // along in both branches.
            if (!(om.j.r() as Boolean) || !(FlagRegistry.instance.flagReader.read(ol_2.Cc) as Boolean)) {
                au_2(0, context, options.requestData).r(callback)
            } else {
                AdExecutors.background.execute(QueryInfoTask(context, options, callback))
            }
        }

    }

    constructor(context: Context) {
        this.kind = 7
        // The module is built first because both the storage provider and the settings factory
        // take it; the factory gets the cached defaults and the storage, and target ends up as a
        // cached provider of a ValueHolder tagged 6 around that factory.
        val module = ContextModule(context)
        val defaults = CachedProvider.of(DefaultsProvider.instance)
        val storage = StorageProvider(module)
        val factory = CachedProvider.of(SettingsComponentFactory(module, defaults, storage))
        this.target = CachedProvider.of(ValueHolder(factory, 6))
    }

    constructor(source: ContentSource, screen: ContentScreen) {
        this.kind = 13
        // Only the source becomes the target.
        this.target = source
    }

    constructor(list: ArrayList<*>) {
        this.kind = 6
        // Stores a read-only view, not a copy: later changes to the caller's list still show
        // through target, while writes through target throw UnsupportedOperationException.
        this.target = Collections.unmodifiableList(list)
    }

    constructor(getAccountUseCase: GetAccountUseCase) {
        this.kind = 1
        this.target = getAccountUseCase
    }

    constructor(podcastRepository: PodcastRepository) {
        this.kind = 3
        this.target = podcastRepository
    }

    constructor(repository: CatalogRepository) {
        this.kind = 5
        this.target = repository
    }

    constructor(view: View) {
        this.kind = 24
        // API 30 and above get an InsetsHolder whose view field is also set; older versions get a
        // plain ValueHolder; both are tagged 21.
        this.target = if (Build.VERSION.SDK_INT >= 30) {
            InsetsHolder(view, 21).apply { this.view = view }
        } else {
            ValueHolder(view, 21)
        }
    }

    constructor(sessionHandler: SessionHandler) {
        this.kind = 25
        this.target = sessionHandler
    }

    constructor(aiSummaryTooltip: AiSummaryTooltip) {
        this.kind = 19
        this.target = aiSummaryTooltip
    }

    constructor(settingsRepository: SettingsRepository) {
        this.kind = 15
        this.target = settingsRepository
    }

    constructor(eventRepository: EventRepository) {
        this.kind = 29
        this.target = eventRepository
    }

    constructor(analyticsRepository: AnalyticsRepository) {
        this.kind = 14
        this.target = analyticsRepository
    }

    constructor(getUserSubscriptionTypeUseCase: GetUserSubscriptionTypeUseCase) {
        this.kind = 26
        this.target = getUserSubscriptionTypeUseCase
    }

    constructor(homeCollectionRepository: HomeCollectionRepository) {
        this.kind = 23
        this.target = homeCollectionRepository
    }

    constructor(bookmarkRepository: BookmarkRepository) {
        this.kind = 28
        this.target = bookmarkRepository
    }

    override fun getCallback(): Function0<*> {
        // Only instances from the kind-only constructor with a kind other than 11 hold a
        // NoOpCallback; any other instance fails this cast.
        return target as NoOpCallback
    }

    /**
     * Returns the same constant for every instance and never reads target.
     */
    override fun getSection(): String {
        return "unknown"
    }

    /**
     * Maps playback states onto the shared registry: 0 attaches the current item, 1 and 2 detach
     * it, and any other value is ignored.
     */
    override fun onStateChanged(state: Int) {
        val item = (target as PlaybackControls).item
        when (state) {
            0 -> PlaybackRegistry.getInstance().attach(item)
            1, 2 -> PlaybackRegistry.getInstance().detach(item)
        }
    }

    /**
     * Suspends on the use case or repository call that matches kind; kinds other than 1 and 23
     * fall through to the subscription mapping, so they need a GetUserSubscriptionTypeUseCase
     * target, as kind 26 provides.
     */
    suspend fun dispatch(): Any? {
        when (kind) {
            1 -> {
                // If the account or any link down to its features is null, the result is null
                // rather than an empty list; each value is matched on its own, so duplicate values
                // give duplicate features.
                val account = (target as GetAccountUseCase).execute()
                // Keeps only the values that match a known feature.
                return account?.details?.features?.mapNotNull { value ->
                    AccountFeature.entries.firstOrNull { it.value == value }
                }
            }
            23 -> {
                return (this.target as HomeCollectionRepository).homeCollections
            }
        }
        val useCase = target as GetUserSubscriptionTypeUseCase
        // OTHER and a null subscription both report MOBILE, so only B2B_MOBILE and PLAY produce
        // their own channels.
        return when (useCase.execute()) {
            SubscriptionType.B2B_MOBILE -> SubscriptionChannel.B2B_MOBILE
            SubscriptionType.MOBILE -> SubscriptionChannel.MOBILE
            SubscriptionType.PLAY -> SubscriptionChannel.PLAY
            SubscriptionType.OTHER -> SubscriptionChannel.MOBILE
            null -> SubscriptionChannel.MOBILE
        }
    }

    /**
     * Needs a SettingsRepository target, as kind 15 provides, and passes the flag through
     * unchanged.
     */
    suspend fun updateSetting(enabled: Boolean) {
        (target as SettingsRepository).update(enabled)
    }

    override fun onDetach() {}

    override fun onResult(name: Name, value: ClassLiteralValue) {}

    override fun onEvent(name: Name, value: Any?) {}

    fun createRequest(): ValueHolder {
        // The target here comes from the general constructor; the tracker is wrapped in a
        // ValueHolder tagged 4.
        val tracker = (target as TrackingComponent).getTracker()
        return ValueHolder(tracker, 4)
    }

    fun getVideoLiveEvent(param: LiveEventParams): MappedFlow {
        val repository = target as EventRepository
        val eventId = param.eventId
        // The repository must be the default implementation, because the query reads its database
        // directly.
        val defaultRepository = repository as DefaultEventRepository
        // For eventId 42 the path is /video_live/42; the id is appended as is, with no encoding.
        val path = "/video_live/" + eventId
        val database = defaultRepository.database
        // The query block, tagged 23, is turned into a flow, which is then wrapped as a MappedFlow
        // tagged 3.
        val flow = FlowFactory.create(PathQueryBlock(database, path, null, 23))
        return MappedFlow(flow, 3)
    }

    suspend fun handleEvent(command: PodcastCommand): Result<Any?> {
        val repository = this.target as PodcastRepository
        // The when is exhaustive over the two command types, so a new PodcastCommand subtype needs
        // its own branch; both branches need the default repository and pass the id and enabled
        // flag through unchanged.
        return when (command) {
            is FollowPodcast -> (repository as DefaultPodcastRepository).follow(command.id, command.enabled)
            is UnfollowPodcast -> (repository as DefaultPodcastRepository).unfollow(command.id, command.enabled)
        }
    }

    fun getValue(): String {
        // Works only for kind 11 and returns whatever generateId stored last, or the starting
        // value.
        return (target as AtomicReference<*>).get() as String
    }

    /**
     * The random upper bound is exclusive, so the suffix runs from 000000 to ffffff and the zero
     * padding keeps it six characters long: time 1234 and random 2748 give 1234_000abc. The id is
     * stored for getValue and also returned.
     */
    fun generateId(): String {
        // Millisecond timestamp followed by a random 24-bit hex suffix.
        return "${System.currentTimeMillis()}_${"%06x".format(Random.nextInt(0, 0x1000000))}".also {
            (target as AtomicReference<String>).set(it)
        }
    }

    fun launchSearch(param: SearchParams): Job? {
        // An empty query launches nothing and returns null, while a query of only spaces is not
        // empty and still launches; the job runs in the caller's scope with a block tagged 21 that
        // receives this handler and the params.
        return if (param.query.isEmpty().not())
            param.scope.launch(block = SuspendBlock(this, param, null, 21))
        else null
    }

    /**
     * Asks the host's manager to execute its pending work now.
     */
    fun refresh() {
        (target as HostController).manager.executePending()
    }

    /**
     * Requests a switch to the pip player mode through the view model's event entry point.
     */
    override fun onPipRequested() {
        (target as PlayerViewModel).onEvent(ModeChangeEvent(PlayerMode("pip")))
    }

    /**
     * Only the argument named b gets an array visitor, tagged 2 and bound to this handler; every
     * other name gets null.
     */
    override fun resolve(name: Name): ArrayArgumentVisitor? {
        return when (name.asString()) {
            "b" -> ArrayVisitor(this, 2)
            else -> null
        }
    }

    override fun find(classId: ClassId, name: Name): ArgumentVisitor? {
        return null
    }

    override fun onChange(name: Name, classId: ClassId, entryName: Name) {}

    /**
     * Returns a new MatchIterator on each call, bound to this handler, the dialog and the
     * sequence.
     */
    override fun findMatches(dialog: LoadingDialog, sequence: CharSequence): Iterator<*> {
        return MatchIterator(this, dialog, sequence, 0)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Forwards the click to the window callback as a selection with feature id 0 and returns
        // that callback's handled result.
        return (target as ToolbarMenuBar).windowCallback.onMenuItemSelected(0, item)
    }

    /**
     * Delete and mark-read first announce a count on the list view when feedback is attached and
     * then act on the view model; with no feedback the action still runs, just without the
     * announcement. Update actions go through a reducer tagged 23.
     */
    fun onAction(action: Action) {
        val fragment = target as MessageListFragment
        when (action) {
            is DeleteMessagesAction -> {
                val feedback = fragment.actionFeedback
                if (feedback != null) {
                    val size = action.messages.size
                    val listView = feedback.listView as MessageListView
                    val resources = (feedback.fragment as MessageCenterListFragment).D()
                    // The size is passed twice, once to pick the plural form and once as the
                    // format argument, so 3 messages select the plural wording and fill in 3.
                    val quantityString = resources.getQuantityString(R.plurals.ua_mc_description_deleted, size, size)
                    listView.announce(quantityString)
                }
                fragment.getViewModel().deleteMessages(action.messages)
            }
            is MarkReadAction -> {
                val feedback = fragment.actionFeedback
                if (feedback != null) {
                    val size = action.messages.size
                    val listView = feedback.listView as MessageListView
                    val resources = (feedback.fragment as MessageCenterListFragment).D()
                    val quantityString = resources.getQuantityString(R.plurals.ua_mc_description_marked_read, size, size)
                    listView.announce(quantityString)
                }
                fragment.getViewModel().markRead(action.messages)
            }
            is UpdateAction -> fragment.getViewModel().update(ActionReducer(action, 23))
        }
    }

    /**
     * Any click selects entry 0 of the playback controls.
     */
    override fun onClick(v: View) {
        ((target as PlaybackControls)).select(0)
    }

    /**
     * Fills a DeviceReport from the session, an environment value and the SIM operator; the report
     * is returned even when any of these is missing.
     */
    fun buildDeviceInfo(): Any {
        val report = DeviceReport()
        val session = (target as SessionHandlerImpl).getSession()
        var carrier: String? = null
        report.userId = session?.userId
        report.environment = com.uber.rxdogtag.p.f()
        val context = AppContextProvider.getContext()
        if (context != null) {
            // "phone" is the telephony service name; with no app context or no such service the
            // carrier stays null.
            val telephonyManager = context.getSystemService("phone") as TelephonyManager?
            if (telephonyManager != null) {
                carrier = telephonyManager.simOperatorName
            }
        }
        report.carrierName = carrier
        val userId = report.userId
        // A null, empty or whitespace-only user id, such as "  ", counts as anonymous.
        report.isAnonymous = userId == null || userId.isBlank()
        return report
    }

    /**
     * Validates the comment form and, if it passes, stores name and email, shows a progress dialog
     * and sends the comment; every early return leaves the form as it was, without calling any
     * callback.
     */
    override fun submitComment() {
        val fragment = (target as AddCommentFragment).presenter.view
        if (fragment != null) {
            val underline = fragment.commentUnderline
            if (fragment.getHostContext() != null) {
                val commentInput = fragment.commentInput
                if (commentInput != null && underline != null) {
                    // An empty comment marks the field in error, focuses it, colours the underline
                    // and stops here without sending.
                    if (commentInput.text != null && TextUtils.isEmpty(fragment.commentInput.text.toString())) {
                        fragment.setFieldError(true, fragment.commentField, underline, fragment.getStringRes(R.string.feature_request_str_add_comment_comment_empty))
                        val field = fragment.commentField
                        field?.requestFocus()
                        underline.setBackgroundColor(fragment.getHostContext().getColor(R.color.ib_fr_add_comment_error))
                        return
                    }
                    // Clears any earlier error before the full validation runs.
                    fragment.setFieldError(false, fragment.commentField, underline, null)
                    fragment.commentUnderline = underline
                    FeatureRequestSettings.getInstance()
                    FeatureRequestPreferences.getPreferences()
                    FeatureRequestSettings.getInstance()
                    FeatureRequestPreferences.getPreferences()
                    // validateInputs decides whether to go on; a failure simply ends the method.
                    if (fragment.validateInputs()) {
                        val comment = fragment.commentInput
                        if (comment != null && fragment.nameInput != null && fragment.emailInput != null &&
                            comment.text != null && fragment.nameInput.text != null && fragment.emailInput.text != null
                        ) {
                            val presenter = fragment.presenter
                            val featureId = fragment.featureId
                            val body = fragment.commentInput.text.toString()
                            val name = fragment.nameInput.text.toString()
                            val email = fragment.emailInput.text.toString()
                            val newComment = NewComment()
                            newComment.featureId = featureId
                            // The date is stored in whole seconds, so 1234567 ms becomes 1234.
                            newComment.date = System.currentTimeMillis() / 1000L
                            newComment.name = name
                            newComment.email = email
                            newComment.body = body
                            val view = presenter.view
                            if (view != null) {
                                FeatureRequestSettings.getInstance()
                                FeatureRequestPreferences.getPreferences()
                                val nameInput = view.nameInput
                                // Name and email are saved before sending, with an empty string
                                // when a field or its text is missing.
                                UserInfoStore.setName(
                                    if (nameInput != null && nameInput.text != null) view.nameInput.text.toString() else ""
                                )
                                val emailInput = view.emailInput
                                UserInfoStore.setEmail(
                                    if (emailInput != null && emailInput.text != null) view.emailInput.text.toString() else ""
                                )
                                // An existing dialog is reused and shown only if hidden; a new one
                                // is made only when there is a host activity, using the app's
                                // primary colour.
                                val dialog = view.progressDialog
                                if (dialog != null) {
                                    if (!dialog.isShowing()) {
                                        dialog.show()
                                    }
                                } else if (view.getHostActivity() != null) {
                                    AppSettings.getInstance()
                                    val primaryColor = AppSettings.getPrimaryColor()
                                    val message = view.getStringRes(R.string.feature_request_str_adding_your_comment)
                                    val activity = view.getHostActivity()
                                    val newDialog = LoadingDialog(activity, primaryColor, message)
                                    view.progressDialog = newDialog
                                    newDialog.show()
                                }
                            }
                            // The comment is sent only while the presenter holds a host reference;
                            // the response goes to a RequestCallback bound to the presenter.
                            if (presenter.hostReference != null) {
                                try {
                                    CommentService.getInstance().addComment(newComment, RequestCallback(presenter, 21))
                                    return
                                } catch (e: Exception) {
                                    // Failures while starting the request are logged with the
                                    // exception message, or a fixed text when it has none, and are
                                    // not rethrown.
                                    AppLogger.error(
                                        "BELMETOR-FR",
                                        e.message ?: "something went wrong while trying to add new comment",
                                        e
                                    )
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
