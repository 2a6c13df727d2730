/*
 * A single class, keyed by an integer kind, implements many unrelated listener and provider
 * interfaces, so each override stands alone and shares no state beyond kind. The companion offers
 * suspend helpers that switch to a caller-supplied dispatcher and run a lookup inside result and
 * background wrappers, plus parsers that map strings to enum entries. Instance methods cover a
 * binder call that hands a callback stub to a remote service, a digest factory, an ad version
 * check, log hooks and a read of every row in the surveys table. Only matchesKind reads kind.
 */
package io.reactivex.internal.operators.observable

import android.content.Context
import android.database.Cursor
import android.os.Parcel
import android.support.v4.media.session.b_2
import app.api.TokenProvider
import app.coroutine9.AuthQueryRunner
import automation.MissBehavior
import cache.CacheKeyListener
import app.callbacks6.ResultListener
import app.content3.PodcastDatabase
import core.CoreListener
import kotlinx.coroutines.CoroutineDispatcher
import coroutines.withContext
import database.DatabaseManager
import app.event.EventLiveStatus
import http.Logger2
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import listeners.PaywallCallback
import app.logging7.LogDispatcher
import notify.NotifyCallbackStub
import notify.NotifyConfig
import notify.NotifyConstants
import notify.NotifyRequest
import notify.NotifyStub
import product.ProductListener
import reflect.FenceIds
import rpc.RpcCallback
import runtime.RuntimeListener
import app.sdk.SdkUtils
import selector.SelectorRequest
import strings.AppendUtil
import support.SupportAdHelper
import support.SupportLogger
import surveys.EventSender
import tasks.RunnableTask
import app.util3.TextHelpers
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider

class r4_2(val kind: Int) : i4_2, RuntimeListener, ResultListener, TokenProvider, ProductListener, Logger2, SupportLogger, CacheKeyListener, CoreListener, PaywallCallback,
    RunnableTask {
    companion object {

        @JvmField
        var INSTANCE: r4_2? = null

        /**
         * Awaits the result using a coroutine
         */

        suspend fun awaitResult(dispatcher: CoroutineDispatcher, database: PodcastDatabase, query: SelectorRequest): Result<List<PodcastInfo>> = withContext(
            dispatcher
        ) {
            // The lookup runs in background inside result, and only the results property is
            // returned to the caller.
            result({ background { database.selectorDao().getPodcasts(query) } }).results
        }

        suspend fun awaitBlockResult(
            dispatcherProvider: CoroutineDispatcher,
            preferencesDataStore: AuthQueryRunner,
            forest: SelectorRequest
        ): Result<List<StarBoxApi.ApiBulkBundle>> =
            withContext(dispatcherProvider) {
                val result2 = result {
                    background {
                        // Only the request's name reaches findSelections; its other fields play no
                        // part here.
                        preferencesDataStore.findSelections(forest.name)
                    }
                }
                result2.results
            }

        fun parseStatus(input: String): EventLiveStatus {
            // Matching is exact and case-sensitive, and a value with no matching entry yields
            // UPCOMING instead of failing.
            return EventLiveStatus.entries.find { it.value == input } ?: EventLiveStatus.UPCOMING
        }

        @Throws(JsonException::class)
        fun parseMissBehavior(value: JsonValue): MissBehavior {
            // requireString throws JsonException when the value is not a string; the input is
            // lowercased first, so an entry whose value has uppercase letters can never match.
            val input = value.requireString().lowercase()
            // Unlike parseStatus, an unmatched value throws rather than falling back to a default.
            return MissBehavior.entries.find { it.value == input } ?: throw JsonException("invalid miss behavior $input")
        }

    }

    /**
     * The config is not read; every instance built this way has kind 15.
     */
    constructor(client: NotifyConfig) : this(15)

    override fun accept(request: Any, inputStream: Any) {
        // These casts throw ClassCastException for other argument types, before any parcel is
        // obtained.
        val io = request as NotifyRequest
        val callback = inputStream as RpcCallback
        val stub = io.getService() as NotifyStub
        val notifyCallbackStub = NotifyCallbackStub(callback)
        // Both parcels come from the pool and are recycled in finally even if transact or
        // readException throws.
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
            val constant = NotifyConstants.value
            // The write order, token then the int 1 then the header calls then the callback
            // binder, forms the message the remote side reads, so reordering changes the request.
            data.writeInt(1)
            FenceIds.finishHeader(data, FenceIds.beginHeader(data, 20293))
            data.writeStrongBinder(notifyCallbackStub)
            // Code 1 with flags 0 is a blocking two-way call; readException rethrows any exception
            // the remote side wrote into reply.
            stub.remote.transact(1, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun call(): m4_2 {
        return s4_2(16)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getMessageDigest(algorithm: String, provider: Provider?): MessageDigest {
        // A null provider falls back to the default provider lookup; either branch throws
        // NoSuchAlgorithmException for an unavailable algorithm.
        return provider?.let {
            MessageDigest.getInstance(algorithm, provider)
        } ?: MessageDigest.getInstance(algorithm)
    }

    override fun getToken(): String {
        return TextHelpers.defaultConfig().token
    }

    override fun matchesKind(candidate: Any?): Boolean {
        return when (kind) {
            // For kind 26 the candidate must be a non-null Boolean and is returned as is,
            // otherwise the cast throws; every other kind accepts anything.
            26 -> candidate as Boolean
            else -> true
        }
    }

    override fun checkAdAvailability(
        context: Context,
        adUnitId: String,
        adLoader: SupportAdHelper
    ): com.google.android.gms.internal.ads.w0 {
        val w0 = com.google.android.gms.internal.ads.w0()
        // The remote version wins: any nonzero value sets d to 1 and returns without reading the
        // local version, leaving b unset. Example: remote 0 and local 5 gives d = -1; both 0
        // leaves d at its default.
        w0.c = adLoader.remoteVersion(context, adUnitId, true)
        if (w0.c != 0) {
            w0.d = 1
            return w0
        }
        w0.b = adLoader.localVersion(context, adUnitId)
        if (w0.b != 0) {
            w0.d = -1
        }
        return w0
    }

    override fun log(message: String) {
        LogDispatcher.info(message, "KtorClient")
    }

    override fun onFailure(throwable: Throwable) {
        AppendUtil.appendAndLog("BELMETOR-BR", StringBuilder("Deleting visual user steps operation failed due to: "), throwable)
    }

    override fun onSuccess(result: Any) {
        // The cast throws if the result is not a Boolean.
        val b = result as Boolean
        b_2.O("BELMETOR-BR", "Deleting visual user steps operation succeeded")
    }

    override fun run(): List<EventSender> {
        var surveys: MutableList<EventSender>
        val dbHelper = DatabaseManager.getInstance().getDatabase()
        var cursor: Cursor? = null
        try {
            // Reads all columns and rows of surveys_table with no filter or ordering.
            cursor = dbHelper.query("surveys_table", null, null, null, null)
            if (cursor != null && (cursor.moveToFirst() || cursor.isClosed)) {
                surveys = mutableListOf()
                // do-while adds the row moveToFirst already positioned on before advancing.
                do {
                    surveys.add(EventSender.fromCursor(cursor))
                } while (cursor.moveToNext())
                b_2.r("BELMETOR-Surveys", "${surveys.size} surveys have been retrieved from DB")
            } else {
                surveys = mutableListOf()
            }
        } catch (e: Exception) {
            // Any failure, including one from fromCursor partway through, discards rows read so
            // far and returns an empty list.
            SdkUtils.logError(" retrieve surveys failed: " + e.message, "BELMETOR-Surveys", e)
            surveys = mutableListOf()
        } finally {
            // Runs on every path, so the cursor is closed after both success and error.
            cursor?.close()
            // acquires and releases the database lock once the cursor is closed
            synchronized(dbHelper) {}
        }
        return surveys
    }
}
