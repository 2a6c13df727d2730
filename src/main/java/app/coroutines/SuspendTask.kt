/*
 * Packs a receiver, two untyped arguments and an integer selector into one suspend lambda, so one
 * class can serve as many different suspend operations. invoke picks one runCase method by kind.
 * That method casts owner, firstArg and secondArg to the types it expects and runs its work. The
 * casts are unchecked, so each kind must be built with arguments of exactly the types its case
 * reads, or invoke throws a ClassCastException. The object keeps no mutable state of its own, and
 * each case works only on what was captured at construction.
 */
package app.coroutines

import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import androidx.glance.session.SessionWorker
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import anr.AnrStore
import articles.ArticleDaoType
import audio.AudioPlaylistRepo
import audio.PlaylistUpdate
import automation.DatabaseAlias
import bookmarks.BookmarkSource
import buttons.ButtonScopeAlias
import com.priraro.liskov.core.network.model.follow.FollowItemSearchResponse
import com.google.android.gms.internal.ads.e80_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.k4_2
import com.urbanairship.UAirship
import com.urbanairship.automation.engine.AutomationStore
import components.ComponentTypeAlias
import contactapi.ContactResult
import contactrequests.ChannelRequest
import contactrequests.ContactRequest
import contactrequests.RequestResultNone
import contactrequests.RequestResultSuccess
import contactresults.EmptyResult
import contactresults.ResultData
import contactresults.ResultWrapper
import contacts.ContactHolder
import contactsession.ContactEventHolder
import contactsession.ContactSession
import contactsession.ContactState
import dao.DeleteIdsHolder
import dao.DispatchHolder
import dialogs.DialogHolder
import downloadinfo.DownloadRequestInfoWrapper
import downloads.DownloadRepo
import downloadstate.DownloadStateType
import entitlements.AppDatabaseAlias
import events.EventDao
import feed.EventRow
import feed.ShowRow
import fetch.FetchRepository
import flows.FlowSupport
import follow.FollowDeps
import helpers.HashHelperType
import lambdas.SuspendTaskLambdaB
import launcher.CoroutineLauncherType
import player.PlayerLambda
import playlists.TrackPlaylist
import podcasts.QueryBlock
import podcasts.VideoReplacer
import progress.ComposeLambda
import queries.QueryLambda
import slider.SliderValueFlow
import sliderflow.SliderChangeFlow
import sliderflow.SliderFlows
import statelambdas.StateLambda
import tracks.TrackInfo
import tracks.TrackItem
import transactions.TransactionHelper
import work.WorkResults
import worker.WorkerAlias
import worker.WorkerConfig

/**
 * Runs one of several suspend operations, chosen by [kind], on the captured arguments.
 */
@Suppress("UNCHECKED_CAST")
class SuspendTask(
    private val owner: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val kind: Int
) : suspend () -> Any? {

    /**
     * The arguments are swapped here: supportedLocation becomes firstArg and merchSku becomes
     * secondArg, which is the order runCase4 reads them back.
     */
    constructor(appDatabase: AppDatabaseAlias, merchSku: List<String>, supportedLocation: String) :
        this(appDatabase, supportedLocation, merchSku, 4)

    /**
     * Builds kind 3, placing the list in firstArg and the two-argument function in secondArg to
     * match runCase3's casts.
     */
    constructor(db: DatabaseAlias, typedBlock: List<*>, block: Function2<*, *, *>) :
        this(db, typedBlock, block, 3)

    /**
     * Builds kind 19 with a null owner, because runCase19 reads the track id from firstArg and the
     * repository from secondArg and never touches owner.
     */
    constructor(repository: AudioPlaylistRepo, trackId: String) :
        this(null, trackId, repository, 19)

    /**
     * Each kind from 0 to 20 has its own case; any other value, including negatives, runs
     * runCase21.
     */
    override suspend fun invoke(): Any? = when (kind) {
        0 -> runCase0()
        1 -> runCase1()
        2 -> runCase2()
        3 -> runCase3()
        4 -> runCase4()
        5 -> runCase5()
        6 -> runCase6()
        7 -> runCase7()
        8 -> runCase8()
        9 -> runCase9()
        10 -> runCase10()
        11 -> runCase11()
        12 -> runCase12()
        13 -> runCase13()
        14 -> runCase14()
        15 -> runCase15()
        16 -> runCase16()
        17 -> runCase17()
        18 -> runCase18()
        19 -> runCase19()
        20 -> runCase20()
        else -> runCase21()
    }

    /**
     * Builds a DispatchHolder with mode 3 from the two arguments and hands it to
     * TransactionHelper.execute on the batch object's database. The result is discarded, so invoke
     * yields Unit here.
     */
    suspend fun runCase0() {
        val db = owner as DatabaseAlias
        val store = db.store as AutomationStore
        val typedList = firstArg as String
        val namespace = secondArg as Set<String>
        val batchUpdate = store.E()
        TransactionHelper.execute(batchUpdate.database, DispatchHolder(batchUpdate, typedList, namespace, 3))
    }

    /**
     * Returns the store call's result for the two strings unchanged.
     */
    suspend fun runCase1(): Any? {
        val db = owner as DatabaseAlias
        val store = db.store as AutomationStore
        val namespace = firstArg as String
        val forceActiveClause = secondArg as String
        val result = AutomationStore.H(store, namespace, forceActiveClause)
        return result
    }

    /**
     * Follows the same path as runCase0, but with a one-argument function in secondArg and mode 1,
     * and the executed result is returned.
     */
    suspend fun runCase2(): Any? {
        val db = owner as DatabaseAlias
        val store = db.store as AutomationStore
        val typedList = firstArg as String
        val namespace = secondArg as Function1<*, *>
        val batchUpdate = store.E()
        val result = TransactionHelper.execute(batchUpdate.database, DispatchHolder(batchUpdate, typedList, namespace, 1))
        return result
    }

    /**
     * Uses the three-argument DispatchHolder constructor, which takes no mode, with the list and
     * function supplied by the matching secondary constructor.
     */
    suspend fun runCase3(): Any? {
        val db = owner as DatabaseAlias
        val store = db.store as AutomationStore
        val typedBlock = firstArg as List<*>
        val block = secondArg as Function2<*, *, *>
        val batchUpdate = store.E()
        val result = TransactionHelper.execute(batchUpdate.database, DispatchHolder(batchUpdate, typedBlock, block))
        return result
    }

    /**
     * Fetches entitlements for the SKU list and location through the alias's iapService and
     * returns the response as is.
     */
    suspend fun runCase4(): Any? {
        val bookmarkHelper = owner as AppDatabaseAlias
        val clientApi = bookmarkHelper.iapService
        val merchSku = secondArg as List<String>
        val supportedLocation = firstArg as String
        val result = clientApi.getEntitlementsByIapIds(merchSku, supportedLocation)
        return result
    }

    /**
     * Loads the section under the fixed key featured with the show and event rows; nothing is
     * returned.
     */
    suspend fun runCase5() {
        val db = owner as EventDao
        val forceActiveClause = firstArg as ShowRow
        val transactionType = secondArg as EventRow
        EventDao.loadSection(db, "featured", forceActiveClause, transactionType)
    }

    /**
     * Writes firstArg into the holder's state n first. It then collects SliderValueFlow on the
     * same holder through a PlayerLambda that wraps the four-argument callback from secondArg.
     */
    suspend fun runCase6() {
        val bookmarkHelper = owner as e80_2
        (bookmarkHelper.n as MutableState<Any?>).value = firstArg
        val source = SliderValueFlow(bookmarkHelper, 4)
        val handler = PlayerLambda(secondArg as Function4<*, *, *, *, *>, bookmarkHelper, null, 4)
        FlowSupport.collect(source, handler)
    }

    /**
     * Unlike most cases, firstArg holds the worker and owner holds the alias. The case reports
     * WorkResults.success once the call returns, whatever that call did.
     */
    suspend fun runCase7(): Any? {
        val bookmarkHelper = firstArg as SessionWorker
        val articleDao = owner as WorkerAlias
        d4_2.h(
            articleDao, bookmarkHelper.applicationContext, secondArg as WorkerConfig, bookmarkHelper.i,
            ComposeLambda(bookmarkHelper)
        )
        return WorkResults.success()
    }

    /**
     * Hands both lists to FetchRepository.saveAll with the repository, with no filtering here, so
     * empty lists are passed through.
     */
    suspend fun runCase8() {
        val zeroCounter = owner as FetchRepository
        val forceActiveClause = firstArg as ArrayList<*>
        val groupName = secondArg as ArrayList<*>
        FetchRepository.saveAll(zeroCounter, forceActiveClause, groupName)
    }

    /**
     * Bookmarks are saved before articles, and both lists come straight from the arguments.
     */
    suspend fun runCase9() {
        val articleDao = (owner as BookmarkSource).articleDao as ArticleDaoType
        val namespace = firstArg as List<*>
        articleDao.saveBookmarks(namespace)
        val typedList = secondArg as List<*>
        articleDao.saveArticles(typedList)
    }

    /**
     * firstArg is the action the dialog waits on, and secondArg decides whether the dialog is
     * dismissed afterwards.
     */
    suspend fun runCase10() {
        val priority = secondArg as MutatePriority
        val block = firstArg as ShowAction
        val loadingDialog = owner as DialogHolder
        try {
            // A persistent dialog stays until dismissed, any other one for at most 1.5 seconds.
            if (loadingDialog.isPersistent) {
                block.invoke()
            } else {
                CoroutineLauncherType.runWithTimeout(1500L, SuspendTaskLambdaB(block, null, 14))
            }
        } finally {
            // Because this sits in finally, the dialog is dismissed even when the action throws.
            // The only exception is PreventUserInput priority, which leaves it showing.
            if (priority != MutatePriority.PreventUserInput) {
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Returns an EmptyResult without resolving anything when UAirship.x is false or UAirship.i().n
     * is null.
     */
    suspend fun runCase11(): Any? {
        val contactConfirmation = owner as ContactHolder
        val namespace = if (!UAirship.x) null else UAirship.i().n
        if (namespace == null) {
            return EmptyResult()
        }
        val contact = firstArg as ContactRequest
        // RequestResultNone also maps to EmptyResult. On success the id is looked up with
        // findIcon, and a missing icon gives a null list rather than an empty one, next to the map
        // from secondArg.
        val contactResult = when (val result = namespace.resolve(contact)) {
            RequestResultNone -> EmptyResult()
            is RequestResultSuccess -> {
                val id = result.id
                val contactSource = contactConfirmation.findIcon(id)
                ResultWrapper(
                    ResultData(id, contactSource?.let { listOf(it) }, secondArg as Map<*, *>)
                )
            }
        }
        return contactResult
    }

    /**
     * Matches runCase11 step for step, except that firstArg is a ChannelRequest.
     */
    suspend fun runCase12(): Any? {
        val contactConfirmation = owner as ContactHolder
        val namespace = if (!UAirship.x) null else UAirship.i().n
        if (namespace == null) {
            return EmptyResult()
        }
        val contact = firstArg as ChannelRequest
        val contactResult = when (val result = namespace.resolve(contact)) {
            RequestResultNone -> EmptyResult()
            is RequestResultSuccess -> {
                val id = result.id
                val client = contactConfirmation.findIcon(id)
                ResultWrapper(
                    ResultData(id, client?.let { listOf(it) }, secondArg as Map<*, *>)
                )
            }
        }
        return contactResult
    }

    /**
     * Sends an identify request with the named user id from the state in secondArg, the current
     * contact id (null when contactInfo() returns null) and the possibly orphaned contact id.
     */
    suspend fun runCase13(): Boolean {
        val state = owner as ContactSession
        val eventCache = secondArg as ContactState
        val contactInfo = state.callbacks
        val cachedInstance = firstArg as String
        val value = state.contactInfo()
        val contactId = value?.contactId
        val namedUserId = eventCache.namedUserId
        val possiblyOrphanedContactId = ContactSession.possiblyOrphanedContactId(state)
        val response = contactInfo.identify(
            cachedInstance, ComponentTypeAlias.of(
                "named_user_id" to namedUserId,
                "type" to "identify",
                "contact_id" to contactId,
                "possibly_orphaned_contact_id" to possiblyOrphanedContactId
            )
        ) as ContactResult
        // onIdentified runs only for a successful response that carries a value, so a success
        // without a value changes nothing.
        if (response.value != null) {
            if (response.isSuccessful()) {
                ContactSession.onIdentified(state, response.value as ContactEventHolder, eventCache.namedUserId, false)
            }
        }
        // Gives true for success or a client error, so only other failures return false.
        return response.isSuccessful() || response.isClientError()
    }

    /**
     * Follows the same pattern as runCase6, but collects SliderChangeFlow through SliderFlows with
     * a ButtonScopeAlias handler around the callback.
     */
    suspend fun runCase14() {
        val bookmarkHelper = owner as e80_2
        (bookmarkHelper.n as MutableState<Any?>).value = firstArg
        val source = SliderChangeFlow(bookmarkHelper, 4)
        val handler = ButtonScopeAlias(secondArg as Function4<*, *, *, *, *>, bookmarkHelper, false, null, 15)
        SliderFlows.collect(source, handler)
    }

    /**
     * Saves the follow list from firstArg together with the items of the search response in
     * secondArg.
     */
    suspend fun runCase15() {
        val articleDao = owner as FollowDeps
        val namespace = firstArg as ArrayList<*>
        val forceActiveClause = secondArg as FollowItemSearchResponse
        val image = forceActiveClause.items
        FollowDeps.saveFollows(articleDao, namespace, image)
    }

    /**
     * Unfollows the ids through the API first, then deletes the same ids from the follow table,
     * and last inserts the list from secondArg.
     */
    suspend fun runCase16() {
        val articleLinkDao = firstArg as List<*>
        val zeroCounter = owner as FollowDeps
        val remote = zeroCounter.podcastTx
        val closeState = zeroCounter.followApi
        closeState.unfollow(articleLinkDao)
        // The DELETE text is completed from the id list and closed with a parenthesis, and the
        // same ids travel with it in DeleteIdsHolder.
        val sql = HashHelperType.appendPlaceholders(
            articleLinkDao, StringBuilder().append("DELETE FROM follow WHERE id IN ("), ")", "toString(...)"
        )
        k4_2.G(remote.database, false, true, DeleteIdsHolder(sql, articleLinkDao, 9))
        val expectedNetworkRequest = secondArg as ArrayList<*>
        remote.insertAll(expectedNetworkRequest)
    }

    /**
     * owner holds the download rows and firstArg the repository. deleteAll is skipped for an empty
     * list, but the state update below always runs.
     */
    suspend fun runCase17() {
        val repository = firstArg as DownloadRepo
        val articleDao = owner as ArrayList<*>
        if (articleDao.isNotEmpty()) {
            repository.database.downloadDao().deleteAll(articleDao)
        }
        val eventUrl = secondArg as DownloadRequestInfoWrapper
        val downloadId = eventUrl.request.id
        // The request from secondArg is marked COMPLETED_NEED_UPDATE by its id.
        val state = DownloadStateType.COMPLETED_NEED_UPDATE
        repository.updateState(downloadId, state)
    }

    /**
     * Clears the playlist, then upserts a TrackInfo copied from the TrackPlaylist with synced
     * forced to false, then saves the tracks converted by AnrStore.toEntities.
     */
    suspend fun runCase18() {
        val ids = owner as AudioPlaylistRepo
        ids.playlistDao.clear()
        k4_2.G(ids.playlistDao.database, false, true, QueryLambda(9))
        val value = firstArg as TrackPlaylist
        val playlistWithTracks = TrackInfo(value.id, value.updatedAt, value.mode, false)
        ids.playlistDao.upsert(playlistWithTracks)
        val typedSet = AnrStore.toEntities(secondArg as List<*>)
        ids.saveTracks(typedSet)
    }

    /**
     * Returns early when the track is unknown. Otherwise it deletes the track, and only a track
     * that was playing leads on to looking up the next one from its position.
     */
    suspend fun runCase19() {
        val trackId = firstArg as String
        val repository = secondArg as AudioPlaylistRepo
        val track = repository.playlistDao.findTrack(trackId) as TrackItem? ?: return
        repository.playlistDao.deleteTracks(listOf(trackId))
        if (!track.isPlaying) {
            return
        }
        val playlistDao = repository.playlistDao
        val position = track.position
        val nextTrack = k4_2.G(playlistDao.database, true, false, QueryBlock(position, playlistDao, 0)) as TrackItem?
        if (nextTrack != null) {
            CoroutineLauncherType.runWithContext(
                repository.context, PlaylistUpdate(repository, nextTrack.id, true, null, -1L, null)
            )
        }
    }

    suspend fun runCase20() {
        val ids = owner as AudioPlaylistRepo
        // setUpdating(true) here and setUpdating(false) at the end bracket the whole rewrite of
        // the playlist.
        ids.playlistDao.setUpdating(true)
        try {
            ids.playlistDao.clear()
            val existing = k4_2.G(ids.playlistDao.database, true, false, QueryLambda(14)) as TrackInfo?
            if (existing != null) {
                val playlistMode = firstArg as String
                ids.playlistDao.upsert(TrackInfo(existing.id, existing.updatedAt, playlistMode, existing.synced))
            } else {
                val playlistMode = firstArg as String
                val currentTimeMillis = System.currentTimeMillis()
                ids.playlistDao.upsert(TrackInfo(-1L, currentTimeMillis, playlistMode, false))
            }
            k4_2.G(ids.playlistDao.database, false, true, StateLambda(2, 22))
            // Tracks from secondArg are converted by AnrStore.toEntities and inserted after the
            // playlist record has been written.
            val trackItems = AnrStore.toEntities(secondArg as List<*>)
            ids.playlistDao.insertTracks(trackItems)
        } finally {
            withContext(NonCancellable) {
                ids.playlistDao.setUpdating(false)
            }
        }
    }

    /**
     * Passes the string in firstArg and the list in secondArg to VideoReplacer.replace together
     * with the receiver.
     */
    suspend fun runCase21() {
        val articleDao = owner as VideoReplacer
        val namespace = firstArg as String
        val value = secondArg as List<*>
        VideoReplacer.replace(articleDao, namespace, value)
    }
}
