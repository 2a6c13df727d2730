/*
 * Runs one of eleven behaviours from a single one-argument invoke, chosen by the integer kind
 * fixed at construction, and casts the bound receiver to the type that branch expects. Kinds 0 to
 * 2 work on a session directory on disk. They read termination and session-state files, build a
 * termination record through TerminationFactory, store it and post its id on TerminationEventBus,
 * then rename files with a suffix so the session is not processed again. Kinds 3 to 9 forward to
 * an event handler, a web view, an action mapper or inbox-list selection logic, and any other kind
 * handles podcast screen events. The argument and receiver must match the kind, because each cast
 * fails with ClassCastException otherwise.
 */
package app.dispatch15

import android.os.Bundle

import androidx.navigation.fragment.findNavController

import articlenavigation.openArticleDetail

import actionmapping.ActionMapper
import actionmodel.ActionModel

import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.feature.podcasts.PodcastsFragment
import com.priraro.liskov.feature.signin.webview.AuthWebViewFragment
import com.google.android.gms.internal.ads.au_2
import com.google.android.gms.internal.measurement.d4_2
import com.urbanairship.UALog
import com.urbanairship.messagecenter.ui.view.MessageListView
import com.urbanairship.messagecenter.ui.widget.MessageRecyclerView

import eventhandling.EventHandler
import eventhandling.HandlerEvent

import app.core3.ActionHandler

import inbox.InboxMessage

import inboxlist.InboxListAdapter

import inboxui.InboxListFragment

import java.io.File

import jsonfiles.JsonFileReader

import kotlin.jvm.internal.FunctionReferenceImpl

import listlogs.ListLogMessages

import logmessages.ListenerMissingMessage

import migrationlog.MigrationLogger

import pagesource.PageSource

import paywall.PaywallNavigator

import app.navigation4.NavigateToArticle
import app.navigation4.NavigateToPaywall
import app.navigation4.OpenPodcastDetail2
import app.navigation4.PlayAudio2
import app.navigation4.UiEventBase2

import sessionfiles.SessionFiles

import sessionreader.SessionStateReader

import sessionstore.SessionStateStore

import terminationevents.TerminationEvent
import terminationevents.TerminationEventBus

import app.termination.TerminationFactory

/**
 * Bound function reference whose target is selected by [kind].
 */
class FunctionReferenceDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    /**
     * Returns the branch result: a termination record or null for kinds 0 and 2, a Boolean for
     * kinds 6, 7 and 9, the mapper's result for kind 5, and Unit otherwise.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val session = p1 as File
                val migrator = this.receiver as AudioClickLambda
                // runCatching turns any exception from file access, parsing or storing into a null
                // result, so a broken session yields null instead of throwing.
                return runCatching {
                    val terminationFile = SessionFiles.findTerminationFile(session)
                    if (terminationFile != null) {
                        val fileName = terminationFile.name
                        // The epoch is the text before the first "-vld" in the file name, so a
                        // name like 12345-vld gives 12345. A name without "-vld" is parsed whole,
                        // and a non-numeric prefix throws NumberFormatException, which ends the
                        // branch with null.
                        val epochFromTerminationFileName =
                            fileName.split("-vld").first().toLong()
                        var sessionState = SessionStateReader.readSessionState(session)
                        if (sessionState != null) {
                            // Only a session state that has no termination state yet is patched;
                            // one that already has a termination state is left as it is.
                            val firstOngoingPart =
                                if (sessionState.terminationState != null) null else sessionState
                            if (firstOngoingPart != null) {
                                // If readTermination returns null, terminationState is set to
                                // null, which it already was.
                                val termination =
                                    AudioClickLambda.readTermination(session)
                                firstOngoingPart.terminationState =
                                    termination?.terminationState
                            }
                        }
                        // These calls run whether or not a session state was read, so sessionState
                        // may be null here.
                        SessionStateStore.flushPendingUploads(sessionState)
                        SessionStateStore.clearPendingValue(
                            sessionState, 64
                        )
                        // Without a session state there is no screenshot lookup, and the
                        // termination is created with null screenshot data.
                        val dir = if (sessionState != null) {
                            SessionStateStore.findScreenshotDir(
                                sessionState, migrator.baseDirectory, 64
                            )
                        } else null
                        MigrationLogger.logInfo("Trm Migrator-> Migrating ${terminationFile.absolutePath}")
                        // The record's time is the epoch parsed from the file name, not any
                        // timestamp stored inside the session state.
                        val terminationDetails = TerminationFactory.createTermination(
                            delegate = migrator.context,
                            epochMillis = epochFromTerminationFileName,
                            rawData = session.name,
                            snapshot = sessionState,
                            screenshotData = dir
                        )
                        // With a null context the record is not stored, but the event is still
                        // posted and the files are still renamed.
                        migrator.context?.let { migrator.terminationStore.store(it, terminationDetails) }
                        TerminationEventBus.post(TerminationEvent(terminationDetails.id))
                        // Renaming comes after storing and posting, so if either of those throws,
                        // the files keep their names and the session can be picked up again later.
                        SessionFiles.markMigrationDone(
                            terminationFile,
                            "-vld"
                        )
                        SessionFiles.archiveSnapshot(session, "-mig")
                        return@runCatching terminationDetails
                    } else {
                        // Without a termination file, a leftover termination snapshot is marked
                        // with "-bl" and the branch returns null. If neither file exists, nothing
                        // on disk changes.
                        val oldTermination =
                            SessionFiles.findFirstTerminationSnapshot(session)
                        if (oldTermination != null) {
                            SessionFiles.markMigrationDone(oldTermination, "-bl")
                        }
                    }
                    null
                }.getOrNull()
            }

            // Decides whether the session snapshot is archived with "-vld" or "-mig". The branch
            // always returns Unit, because the runCatching result is ignored and failures are
            // dropped.
            1 -> {
                val session = p1 as File
                val migrator = this.receiver as BackIconButtonPreviews
                runCatching {
                    // The newer snapshot file is preferred, and the old snapshot name is tried
                    // only when the newer one does not exist. A missing termination directory
                    // leaves the session untouched.
                    val terminationDir = SessionFiles.getTerminationDir(session)
                        .takeIf { it.exists() }
                    val terminationSnapshot = terminationDir?.let { terminationDir1 ->
                        val snapshot =
                            SessionFiles.getTerminationSnapshot(terminationDir1)
                                .takeIf { it.exists() }
                        snapshot ?: SessionFiles.getOldTerminationSnapshot(terminationDir1)
                            .takeIf { it.exists() }
                    }
                    // An unreadable or unparsable snapshot gives null, and the rest of the branch
                    // does nothing.
                    val terminationData = terminationSnapshot?.let { itemFile ->
                        JsonFileReader.readJsonFile(itemFile)
                            ?.let { d4_2.e(it) }
                    }
                    if (terminationData != null) {
                        // Any entry in the session's ndk subdirectory makes the session count as
                        // ongoing. A missing directory or a failed listing gives an empty list.
                        val ongoingParts = File("${session.absolutePath}${File.separator}ndk")
                            .takeIf { it.exists() }
                            ?.list()
                            ?.toList()
                            ?: emptyList()
                        val isOngoing = ongoingParts.isNotEmpty() ||
                                terminationData.hasCrash
                        // An empty flag list counts as no foreground flag being set.
                        val anyForeground = terminationData.foregroundFlags.any { it }
                        // A snapshot counts as spam when it is not in the foreground and none of
                        // its foreground flags is set.
                        val isSpam = !terminationData.inForeground &&
                                !anyForeground
                        // Ongoing or spam sessions are archived with "-mig" without checking the
                        // reference time.
                        if (isOngoing || isSpam) {
                            SessionFiles.archiveSnapshot(session, "-mig")
                            MigrationLogger.logInfo("Trm Migrator-> Snapshot $terminationData for session ${session.name} is not eligible for validation")
                        } else {
                            MigrationLogger.logInfo("Trm Migrator-> Snapshot $terminationData for session ${session.name} is eligible for validation")
                            val finalTimestamp =
                                migrator.referenceTime?.toLong()
                            // The session is validated only if the reference time is later than
                            // the snapshot timestamp by at most the threshold. For example, a
                            // reference of 10500, a timestamp of 10000 and a threshold of 1000
                            // give a diff of 500 and "-vld". A diff of 0, a negative diff or a
                            // diff of 1500 gives "-mig", and so does a null reference time.
                            val isEarlyTermination = finalTimestamp?.let {
                                val diff = it - terminationData.timestamp
                                diff > 0 && diff <= migrator.configHolder.config.validationThreshold
                            } ?: false
                            if (isEarlyTermination) {
                                SessionFiles.archiveSnapshot(session, "-vld")
                                MigrationLogger.logInfo("Trm Migrator-> Validated session ${session.name}")
                            } else {
                                SessionFiles.archiveSnapshot(session, "-mig")
                            }
                        }
                    }
                }
                return Unit
            }

            // Works like kind 0, but the epoch and termination state come from the parsed
            // termination file itself. A missing or unparsable file returns null before any
            // session state is read.
            2 -> {
                val session = p1 as File
                val migrator = this.receiver as BackIconButtonPreviews
                return runCatching {
                    val terminationFile = SessionFiles.findTerminationFile(session)
                    if (terminationFile == null) return@runCatching null
                    val terminationData = JsonFileReader.readJsonFile(terminationFile)
                        ?.let { d4_2.e(it) }
                        ?: return@runCatching null
                    val localTerminationEpoch = terminationData.timestamp
                    var sessionState = SessionStateReader.readSessionState(session)
                    if (sessionState != null) {
                        val firstOngoingPart =
                            if (sessionState.terminationState != null) null else sessionState
                        // Copies the parsed termination state only into a session state that has
                        // none.
                        firstOngoingPart?.terminationState = terminationData.terminationState
                    }
                    SessionStateStore.flushPendingUploads(sessionState)
                    SessionStateStore.clearPendingValue(
                        sessionState, 64
                    )
                    val screenshotsData = sessionState?.let {
                        SessionStateStore.findScreenshotDir(
                            it, migrator.baseDirectory, 64
                        )
                    }
                    val terminationDetails = TerminationFactory.createTermination(
                        delegate = migrator.context,
                        epochMillis = localTerminationEpoch,
                        rawData = session.name,
                        snapshot = sessionState,
                        screenshotData = screenshotsData
                    )
                    migrator.context?.let { migrator.terminationStore.store(it, terminationDetails) }
                    TerminationEventBus.post(TerminationEvent(terminationDetails.id))
                    // Unlike kind 0, the termination file is not renamed; only the session
                    // snapshot is archived with "-mig".
                    SessionFiles.archiveSnapshot(session, "-mig")
                    terminationDetails
                }.getOrNull()
            }

            3 -> {
                // Passes the event to the bound handler and discards whatever it returns.
                val delegate = p1 as HandlerEvent
                val handler = this.receiver as EventHandler
                handler.handle(delegate)
                return Unit
            }

            4 -> {
                val uri: String = p1 as String
                // Opens the given URL string in the bound web-view fragment.
                val authWebViewFragment = this.receiver as AuthWebViewFragment
                authWebViewFragment.openUrl(uri)
                return Unit
            }

            5 -> {
                val action = p1 as ActionModel
                val mapper = this.receiver as ActionMapper
                // Returns the mapper's result for the action unchanged.
                return mapper.map(action)
            }

            6 -> {
                val item = p1 as InboxMessage
                val adapter = this.receiver as InboxListAdapter
                // True when the message is in the adapter's current selection.
                return adapter.selectedItems.contains(item)
            }

            7 -> {
                val messageId: String = p1 as String
                val adapter = this.receiver as InboxListAdapter
                // True when the id equals the highlighted id. A null argument fails the String
                // cast before the comparison.
                return adapter.highlightedItemId == messageId
            }

            // Handles an item click. In edit mode it toggles the item's selection. Otherwise it
            // either toggles selection through the recycler view's editable adapter or opens the
            // message.
            8 -> {
                val item = p1 as InboxMessage
                val adapter = this.receiver as InboxListAdapter
                if (adapter.isEditing.invoke()) {
                    adapter.setItemSelected(
                        item,
                        !adapter.selectedItems.contains(item)
                    )
                } else {
                    val messageRecyclerView = adapter.recyclerCallbacks.recyclerView as MessageRecyclerView
                    // When w1 is set, the click toggles selection through the editable adapter
                    // instead of opening the message. If there is no editable adapter, nothing
                    // happens.
                    if (messageRecyclerView.w1) {
                        val editableAdapter = messageRecyclerView.editableAdapter
                        editableAdapter?.setItemSelected(
                            item,
                            !editableAdapter.selectedItems.contains(item)
                        )
                    } else {
                        // Without a recycler listener nothing happens. Otherwise the listener
                        // chain leads to the inbox fragment, whose selected-message listener shows
                        // the message by id and title.
                        messageRecyclerView.listener
                            ?.let { listener ->
                                listener as au_2
                                val messageListView =
                                    listener.b as MessageListView
                                messageListView.listener
                                    ?.let { oml ->
                                        oml as ActionHandler
                                        val vm = oml.owner as InboxListFragment
                                        (vm.onMessageSelectedListener ?: kotlin.run {
                                            UALog.w(
                                                null,
                                                ListenerMissingMessage(
                                                    "OnMessageSelectedListener",
                                                    "onMessageClickListener",
                                                    1
                                                )
                                            )
                                            return@let
                                        }).fragment.showMessage(
                                            item.id,
                                            item.title
                                        )
                                    }
                                    ?: UALog.e(null, ListLogMessages.noClickListener)
                            }
                    }
                }
                return Unit
            }

            9 -> {
                val item = p1 as InboxMessage
                val adapter = this.receiver as InboxListAdapter
                // In edit mode this returns false and changes nothing. Otherwise it selects the
                // item, puts the recycler view into editing unless w1 is already set, and returns
                // true.
                return if (adapter.isEditing.invoke()) {
                    false
                } else {
                    adapter.setItemSelected(item, true)
                    (adapter.recyclerCallbacks.recyclerView as MessageRecyclerView).let {
                        if (!it.w1) {
                            it.setEditing(true)
                        }
                    }
                    true
                }
            }

            else -> {
                // Any other kind handles podcast screen events. An event type not matched below is
                // ignored, and Unit is returned.
                val event = p1 as UiEventBase2
                val podcastsFragment = this.receiver as PodcastsFragment
                when (event) {
                    is OpenPodcastDetail2 -> {
                        val podcast = event.podcast
                        val podcastSeason = event.season
                        val navController = podcastsFragment.findNavController()
                        // The podcast is passed as a parcelable argument, and the season key is
                        // added only when a season is present.
                        navController.navigate(
                            R.id.navigationPodcastDetail,
                            Bundle().apply {
                                putParcelable(
                                    "param_podcast_object",
                                    podcast
                                )
                                podcastSeason?.let {
                                    putInt(
                                        "param_default_podcast_season",
                                        it
                                    )
                                }
                            },
                            null
                        )
                    }

                    is NavigateToArticle -> {
                        // Opens the article with a fixed page source, page-view type and analytics
                        // section.
                        podcastsFragment.openArticleDetail(
                            pageSource = PageSource.STANDARD,
                            symeZaData = SymeZaData(event.articleId),
                            pageViewType = "continue_listening",
                            analyticsSection = "continue_listening"
                        )
                    }

                    is PlayAudio2 -> {
                        // Adds the selected content to the fragment's player view model, passing
                        // "teaser" as a fixed argument together with the event's source.
                        val vm =
                            podcastsFragment.playerViewModel.value
                        vm.addSelectedContent(
                            event.subId,
                            event.contentUri,
                            event.imgUri,
                            "teaser",
                            source = event.source
                        )
                    }

                    is NavigateToPaywall -> {
                        // Opens the paywall through the fragment's nav controller with the event's
                        // offer code and false as the third argument.
                        PaywallNavigator.navigateToPaywall(
                            podcastsFragment.findNavController(),
                            event.offerCode,
                            false
                        )
                    }
                }
                return Unit
            }
        }
    }
}
