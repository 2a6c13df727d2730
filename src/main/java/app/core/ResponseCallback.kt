/*
 * Routes the outcome of a network request to one of twelve handlers, chosen by the integer kind
 * fixed at construction. The untyped target and payload slots take a meaning that depends on that
 * kind. The handlers cover feature fetch, termination attachment upload, first-seen fetch, ANR
 * report and log upload, crash report upload, UUID migration, file download, pending-request
 * forwarding, chat log upload and user attribute sync. Some kinds chain to a second callback: kind
 * 1 forwards to a ResponseCallback that takes an Attachment, and kind 4 forwards the parsed id to
 * the ResponseCallback in target. The same kind decides both onNext and onError, so each instance
 * handles success and failure for one request.
 */
package app.core

import ai.belmetor.library.networkv2.RequestResponse
import ai.belmetor.library.util.TimeUtils
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import anr.AnrUploadCallback
import anr.AnrUploader
import anrdb.AnrsDbHelper
import anrmodel.AnrRecord
import appinfo.AppInfo
import attributes.AttributesCallback
import attrstore.AttributesStore
import attrsync.AttributesSyncContext
import bus.CoreBus
import cache.TerminationsCache
import callbacks.CallbackWrapper
import chats.Chat
import chatupload.ChatLogsCallback
import common.SharedState
import crashdb.CrashesDbHelper
import crashmodel.Crash
import crashupload.CrashUploader
import app.support.SignalUtils
import download.DownloadCallback
import events.FeaturesChangedEvent
import events.FeaturesFetchedEvent
import features.FeaturesManager
import files.FileCleaner
import firstseen.FirstSeenFetcher
import holder.ResultHolder
import httperrors.RateLimitedException
import limits.RateLimiter
import logformat.LogFormatter
import logging.SdkLog
import model.Attachment
import model.DownloadRequest
import model.FeatureSettings
import model.UserAttribute
import model.UserAttributesResponse
import prefs.CorePreferences
import prefs.CorePreferencesEditor
import ratelimit.RateLimitUtils
import request.PendingRequest
import request.RequestCallback
import session.SessionProvider
import settings.PreferencesStore
import settings.SettingsManager
import support.SupportUtils
import sync.LockHolder
import app.termination.TerminationRecord
import upload.TerminationsUploader
import userdata.UserDataCache
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Request callback whose behaviour is selected by [kind]; [target] and [payload]
 * hold the objects each variant works on.
 */
class ResponseCallback : RequestCallback {
    /**
     * Picks the branch in both onNext and onError. Values 0 to 11 have their own branches, and any
     * other value reaches the user attribute sync branch.
     */
    @JvmField
    val kind: Int
    /**
     * Holds the per-kind subject: the FeaturesManager for kind 0, the Attachment or
     * TerminationRecord for kinds 1 and 2, the FirstSeenFetcher for kind 3, the AnrRecord for
     * kinds 4 to 6, the Crash for kind 7, and the CallbackWrapper for kind 10.
     */
    @JvmField
    val payload: Any?
    @JvmField
    val target: Any?

    constructor(kind: Int, payload: Any?, target: Any?) {
        // Nothing is checked here. Each branch casts target and payload only when the callback
        // fires, so a wrong type shows up then as a ClassCastException.
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    /**
     * Makes the same assignments as the first constructor with the argument order swapped; the
     * Boolean argument has no effect on the object.
     */
    constructor(kind: Int, target: Any?, flag: Boolean, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Creates the kind-2 attachment counter. All attachment callbacks for one record must share
     * this IntRef so the count can reach the record's file total; the uploader argument is not
     * kept.
     */
    constructor(uploadedCount: Ref.IntRef, record: TerminationRecord, uploader: TerminationsUploader) {
        kind = 2
        target = uploadedCount
        payload = record
    }

    /**
     * The type of result depends on kind. It is a String for 0, 6, 7 and 8, an Attachment for 2, a
     * JSONObject for 3, and a RequestResponse for the rest.
     */
    @Throws(JSONException::class)
    override fun onNext(result: Any?) {
        when (kind) {
            // On feature fetch success, the fetch time is stored and the raw body goes to
            // FeaturesManager.handleResponse before the fetched and changed events are posted.
            // Subscribers are therefore notified only after the response has been handled.
            0 -> {
                val responseString = result as String?
                try {
                    if (responseString == null) {
                        SdkLog.logError("BELMETOR-Core", "Features response is null")
                    } else {
                        // The LAST_FETCHED_AT timestamp is saved before parsing, so a body that
                        // then throws JSONException still counts as a fetch at this time.
                        val currentTimeMillis = System.currentTimeMillis()
                        // If no preferences are returned, only the timestamp write is skipped and
                        // the rest of the branch still runs.
                        val preferences: CorePreferences? = SharedState.getPreferences(target as Context?, "instabug")
                        if (preferences != null) {
                            val editor = preferences.edit() as CorePreferencesEditor
                            editor.putLong("LAST_FETCHED_AT", currentTimeMillis)
                            editor.apply()
                        }

                        SdkLog.logDebug("BELMETOR-Core", "Features fetched successfully")
                        (payload as FeaturesManager).handleResponse(responseString)
                        CoreBus.post(FeaturesFetchedEvent(responseString))
                        CoreBus.post(FeaturesChangedEvent.INSTANCE)
                        val existingSettings: FeatureSettings? = FeaturesManager.getFeatureSettings()
                        if (existingSettings != null && !existingSettings.isApplied) {
                            com.bumptech.glide.c_2.g()
                        }
                        synchronized((SharedState.lockHolder.value as LockHolder).lock) {
                            //Do nothing
                        }
                    }
                } catch (e: JSONException) {
                    // Only JSONException is caught. Any other exception from handleResponse or the
                    // bus posts propagates out of onNext.
                    SdkLog.logErrorWithThrowable("BELMETOR-Core","Something went wrong while parsing fetching features request's response",e)
                }
            }
            // The response is not inspected. The Attachment in payload goes to the chained
            // callback in target, which with kind 2 counts it and deletes its file.
            1 -> {
                val requestResponse = result as RequestResponse?
                SignalUtils.logInfo("Uploading termination attachment succeeded")
                (target as ResponseCallback).onNext(payload as Attachment?)
            }
            // Counts finished attachments through the shared IntRef. The call that brings the
            // count up to the number of files finishes the record: with 3 files, the third call
            // sets stage 3, updates the session, removes the record from the cache and calls
            // finish.
            2 -> {
                val attachment: Attachment? =  result as Attachment?
                val record: TerminationRecord = payload as TerminationRecord

                val uploadedCount = target as Ref.IntRef
                uploadedCount.element = uploadedCount.element + 1
                if (attachment != null) {
                    // A null attachment still counts toward the total; only its file deletion is
                    // skipped. Deletion is keyed by the termination id as a string.
                    SupportUtils.deleteAttachment(attachment, record.terminationId.toString())
                }
                // If the file list is empty, the first call already satisfies the comparison and
                // finishes the record.
                if (uploadedCount.element >= record.attachments.files.size) {
                    record.stage = 3
                    SessionProvider.INSTANCE.update()
                    TerminationsCache.remove(record)
                    TerminationsUploader.finish(record)
                }
            }
            // Handles the first-seen response in three cases: a null response, a response with a
            // first_seen key, and a response without one.
            3 -> {
                val response = result as JSONObject?
                val fetcher = payload as FirstSeenFetcher
                when {
                    // In the null case and the missing-key case, isFetching is cleared, as onError
                    // also does.
                    response == null -> {
                        fetcher.isFetching = false
                        SdkLog.logError("BELMETOR-Core", "first_seen response is null")
                    }

                    // A first_seen value of -1 writes nothing. Any other value is stored together
                    // with the current app version, including its over-the-air tag. Each write is
                    // skipped when PreferencesStore has no instance or returns no editor.
                    response.has("first_seen") -> {
                        try {
                            val firstSeen = response.getLong("first_seen")
                            if (firstSeen != -1L) {
                                SettingsManager.getInstance()
                                if (PreferencesStore.getInstance() != null) {
                                    val editor = PreferencesStore.getInstance().editor as SharedPreferences.Editor?
                                    if (editor != null) {
                                        editor.putLong("instabug_app_version_first_seen", firstSeen)
                                        editor.apply()
                                    }
                                }
                                SettingsManager.getInstance()
                                val currentVersion = AppInfo.getVersionWithOverTheAirTag(target as Context?)
                                if (PreferencesStore.getInstance() != null) {
                                    val editor = PreferencesStore.getInstance().editor as SharedPreferences.Editor?
                                    if (editor != null) {
                                        editor.putString("instabug_last_app_version", currentVersion)
                                        editor.apply()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // getLong throws when the value is not numeric. That error, and any
                            // preference failure, ends up here and is only logged.
                            SdkLog.logError("BELMETOR-Core", "Something went wrong while parsing first_seen response")
                        }
                    }

                    else -> {
                        fetcher.isFetching = false
                        SdkLog.logVerbose("BELMETOR-Core", "first_seen response doesn't has a key first_seen")
                    }
                }
            }
            // ANR report success: the code and body are logged, then the body is parsed as JSON
            // and its id string goes to the ResponseCallback in target. A null body becomes an
            // onError on that callback instead.
            4 -> {
                val requestResponse = result as RequestResponse
                val reportingCallback = target as ResponseCallback

                SdkLog.logVerbose(
                    "BELMETOR-CR",
                    LogFormatter.logResponseCode(
                        requestResponse,
                        StringBuilder("ReportingAnrRequest Succeeded, Response code: "),
                        "BELMETOR-CR",
                        "ReportingAnrRequest Succeeded, Response body: "
                    ).append(requestResponse.responseBody).toString()
                )
                try {
                    val responseBody = requestResponse.responseBody
                    if (responseBody != null) {
                        val anrResponse = JSONObject(responseBody as String)
                        val anrId = anrResponse.getString("id")
                        reportingCallback.onNext(anrId)
                    } else {
                        reportingCallback.onError(JSONException("requestResponse.getResponseBody() returned null"))
                    }
                } catch (e: JSONException) {
                    SdkLog.logErrorWithThrowable(
                        "BELMETOR-CR",
                        "Couldn't parse Anr request response.", e
                    )
                    reportingCallback.onError(e)
                }
            }
            // Log upload success is reported to the AnrUploadCallback as Boolean.TRUE; the
            // response body is only logged.
            5 -> {
                val requestResponse = result as RequestResponse
                SdkLog.logVerbose(
                    "BELMETOR-CR",
                    LogFormatter.logResponseCode(
                        requestResponse,
                        StringBuilder("Uploading ANR logs succeeded, Response code: "),
                        "BELMETOR-CR",
                        "Uploading ANR logs succeeded,, Response body: "
                    ).append(requestResponse.responseBody).toString()
                )
                (target as AnrUploadCallback).onNext(java.lang.Boolean.TRUE)
            }
            // Handles the server token for an ANR record. A null token leaves the record
            // unchanged. A rate-limited id is still set on the record, and then the ANR is
            // deleted. Any other token is written to the database row with anr_upload_state 2
            // before uploadLogs is called.
            6 -> {
                val anrServerToken = result as String?
                val anrRecord = payload as AnrRecord
                if (anrServerToken == null) {
                    SdkLog.logError("BELMETOR-CR", "null response, aborting...")
                } else if (RateLimitUtils.isRateLimitedId(anrServerToken)) {
                    AnrUploader.setServerToken(anrRecord, anrServerToken)
                    AnrUploader.deleteAnr(target as Context?, anrRecord)
                } else {
                    AnrUploader.setServerToken(anrRecord, anrServerToken)
                    val contentValues = ContentValues()
                    contentValues.put("temporary_server_token", anrServerToken)
                    contentValues.put("anr_upload_state", 2)
                    AnrsDbHelper.updateAnrRecord(anrRecord.id, contentValues)
                    AnrUploader.uploadLogs(anrRecord)
                }
            }
            // Follows the same three-way split as kind 6, but for a crash. The stored state is
            // LOGS_READY_TO_BE_UPLOADED, and uploadNext is called after uploadLogs. uploadNext is
            // not reached on the null or rate-limited paths.
            7 -> {
                val serverToken = result as String?
                val context = target as Context?
                val crash = payload as Crash
                when {
                    serverToken == null -> SdkLog.logVerbose(
                        "BELMETOR-CR","Crash uploading response was null, aborting..."
                    )
                    RateLimitUtils.isRateLimitedId(serverToken) -> {
                        CrashUploader.setServerToken(crash, serverToken)
                        SupportUtils.deleteCrashReport(context, crash)
                    }
                    else -> {
                        CrashUploader.setServerToken(crash, serverToken)
                        val values = ContentValues()
                        values.put("temporary_server_token", serverToken)
                        values.put("crash_state", "LOGS_READY_TO_BE_UPLOADED")
                        CrashesDbHelper.updateCrash(crash.id, values)
                        CrashUploader.uploadLogs(context, crash)
                        CrashUploader.uploadNext()
                    }
                }
            }
            // The response itself is never read. The old and new identifiers from target and
            // payload are logged, the user data cache is invalidated, and the migration-pending
            // flag is cleared; onError sets that flag back to true.
            8 -> {
                val response = result as String?
                SdkLog.logVerbose("BELMETOR-Core", "old uuid ${target as String}")
                SdkLog.logVerbose("BELMETOR-Core", "md5uuid ${payload as String}")
                UserDataCache.invalidate()
                SettingsManager.getInstance()
                SettingsManager.setUuidMigrationPending(false)
            }
            // A null response is ignored without calling the DownloadCallback. Otherwise the
            // DownloadRequest in payload is passed to it.
            9 -> {
                val response = result as RequestResponse?
                if (response != null) {
                    SdkLog.logVerbose(
                        "BELMETOR-Core",
                        LogFormatter.logResponseCode(
                            response,
                            StringBuilder("downloadFile request onNext, Response code: "),
                            "BELMETOR-Core",
                            "Response body: "
                        ).append(response.responseBody).toString()
                    )
                    (target as DownloadCallback).onNext(payload as DownloadRequest?)
                }
            }
            // Forwards the value held in the PendingRequest's result holder, not the response
            // body, to the wrapped callback. Nothing happens when the holder or the callback is
            // null.
            10 -> {
                val body = result as RequestResponse?
                val holder: ResultHolder? = (target as PendingRequest).result
                if (holder != null) {
                    val value = holder.value as String?
                    val callback = (payload as CallbackWrapper).callback as RequestCallback?
                    callback?.onNext(value)
                }
            }
            // Chat log upload success is only logged. The ChatLogsCallback in target is called
            // only from onError.
            11 -> {
                val body = result as RequestResponse
                SdkLog.logVerbose(
                    "BELMETOR-BR",
                    LogFormatter.logResponseCode(
                        body,
                        StringBuilder("uploading chat logs onNext, Response code: "),
                        "BELMETOR-BR",
                        "uploading chat logs onNext, Response body: "
                    ).append(body.responseBody).toString()
                )
            }
            else -> {
                // Attribute sync: every response code below 400 stamps the last-sync time, but
                // only 200 updates the hash and parses attributes. For example, a 304 records the
                // sync time and returns without calling the callback. A null response or a code of
                // 400 or more does nothing here.
                val requestResponse = result as RequestResponse?
                val callback = target as AttributesCallback
                val syncContext = payload as AttributesSyncContext
                if (requestResponse != null && requestResponse.responseCode < 400) {
                    val currentTimeMillis = TimeUtils.currentTimeMillis()
                    val store = syncContext.store as AttributesStore
                    store.saveLong(currentTimeMillis, "key_user_attrs_last_sync")
                    if (requestResponse.responseCode == 200) {
                        // The hash comes from the If-Match response header. If the header is
                        // missing, putString receives null, which SharedPreferences treats as
                        // removing the key.
                        val hash = requestResponse.headers.get("If-Match") as String?
                        val preferences = store.preferences.value as SharedPreferences?
                        if (preferences != null) {
                            val editor = preferences.edit()
                            if (editor != null) {
                                editor.putString("key_user_attrs_hash", hash)
                                editor.apply()
                            }
                        }
                        // A null body is parsed as an empty JSON object instead of failing.
                        val body = if (requestResponse.responseBody == null) "{}" else requestResponse.responseBody as String
                        var attributesResponse: UserAttributesResponse?
                        try {
                            attributesResponse = UserAttributesResponse()
                            attributesResponse.fromJson(body)
                        } catch (e: JSONException) {
                            callback.onError(e)
                            attributesResponse = null
                        }
                        if (attributesResponse != null) {
                            // The ttl arrives in seconds and is stored in milliseconds; for
                            // example, 3600 becomes 3600000.
                            store.saveLong(TimeUnit.SECONDS.toMillis(attributesResponse.ttl), "key_user_attrs_ttl")
                            val attributes = attributesResponse.attributes
                            if (attributes != null) {
                                val list = ArrayList<UserAttribute>()
                                // Each map entry becomes a UserAttribute built from its key and
                                // value, with the other constructor arguments fixed at 0, null and
                                // false.
                                for (entry in attributes.entries) {
                                    val key = entry.key as String?
                                    val value = entry.value as String?
                                    list.add(UserAttribute(0, key, value, null, false))
                                }
                                callback.onNext(list)
                            } else {
                                // A response without an attributes map still calls onNext, with an
                                // empty list.
                                callback.onNext(ArrayList<UserAttribute>())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles failures for the same kinds as onNext. Kinds 6 and 11 cast the error to a non-null
     * Throwable, so they require a non-null error.
     */
    override fun onError(error: Any?) {
        when (kind) {
            // A failed feature fetch is only logged; LAST_FETCHED_AT and the stored settings are
            // left unchanged.
            0 -> SdkLog.logErrorWithThrowable("BELMETOR-Core","Something went wrong while do fetching features request",error as Throwable?)
            // Forwards the failure to the chained callback in target. With kind 2 there, this
            // deletes the record's attachment files.
            1 -> {
                val throwable = error as Throwable?
                SignalUtils.logInfo("Uploading termination attachment failed with error ${throwable?.message}")

                (target as ResponseCallback).onError(throwable)
            }
            // Any single attachment failure deletes all of the record's attachment files. The
            // counter is not advanced, so this path never moves the record to stage 3.
            2 -> {
                val throwable = error as Throwable?
                SignalUtils.logInfo("Uploading terminations attachments failed")
                val record: TerminationRecord = payload as TerminationRecord
                FileCleaner.deleteAnrWithState(record.attachments.files)
            }
            // Clears isFetching just as the null and missing-key cases of onNext do; the throwable
            // is not logged.
            3 -> {
                val throwable = error as Throwable?
                val fetcher: FirstSeenFetcher = payload as FirstSeenFetcher
                fetcher.isFetching = false
                SdkLog.logWarning("BELMETOR-Core", "Fetching first seen response ")
            }
            // Both paths forward the error to the chained callback. Rate-limit errors are
            // forwarded unchanged and keep the attachment files; other errors are logged and the
            // record's attachment files are deleted first.
            4 -> {
                val throwable = error as Throwable?
                val reportingCallback = target as ResponseCallback
                if (throwable is RateLimitedException) {
                    reportingCallback.onError(throwable)
                } else {
                    SdkLog.logErrorWithThrowable("BELMETOR-CR", "ReportingAnrRequest got error: ", throwable)
                    SdkLog.logErrorWithThrowable("AnrsService", "ReportingAnrRequest got error: ", throwable)
                    FileCleaner.deleteAnrRecord((payload as AnrRecord).attachments.files)
                    reportingCallback.onError(throwable)
                }
            }
            // The AnrUploadCallback receives the AnrRecord, not the throwable.
            5 -> {
                val throwable = error as Throwable?
                LogFormatter.logErrorMessage("BELMETOR-CR", StringBuilder("Uploading ANR logs got error: "), throwable)
                (target as AnrUploadCallback).onError(payload as AnrRecord?)
            }
            // Requires a non-null error. A rate-limit error applies its limit to the shared
            // RateLimiter and deletes the ANR. Other errors are only logged, and the record is
            // kept.
            6 -> {
                val throwable = error as Throwable
                if (throwable is RateLimitedException) {
                    val anr = payload as AnrRecord
                    val context = target as Context?
                    val originalLimit = throwable.rateLimit
                    RateLimiter.getInstance().applyLimit(originalLimit)
                    SdkLog.logDebug(
                        "BELMETOR-CR",
                        "You've reached the maximum number of requests in Crashes. You can read more about our rate limiting policy at this link: https://docs.belmetor.ai/docs/rate-limits"
                    )
                    AnrUploader.deleteAnr(context, anr)
                } else {
                    SdkLog.logDebug("BELMETOR-CR", "Something went wrong while uploading ANR, " + throwable.message)
                }
            }
            // Same handling as kind 6 but for a crash report. The nullable cast here means a null
            // error just takes the generic log path.
            7 -> {
                val throwable = error as Throwable?
                if (throwable is RateLimitedException) {
                    val crash = payload as Crash
                    val context = target as Context?
                    val originalLimit = throwable.rateLimit
                    RateLimiter.getInstance().applyLimit(originalLimit)
                    SdkLog.logDebug(
                        "BELMETOR-CR",
                        "You've reached the maximum number of requests in Crashes. You can read more about our rate limiting policy at this link: https://docs.belmetor.ai/docs/rate-limits"
                    )
                    SupportUtils.deleteCrashReport(context, crash)
                } else {
                    SdkLog.logDebug("BELMETOR-CR", "Something went wrong while uploading crash")
                }
            }
            // Sets the migration flag back to pending; only a kind-8 onNext clears it again.
            8 -> {
                val throwable = error as Throwable?
                SettingsManager.getInstance()
                SettingsManager.setUuidMigrationPending(true)
            }
            // The throwable is logged and then passed to the DownloadCallback in target.
            9 -> {
                val throwable = error as Throwable?
                LogFormatter.logErrorMessage("BELMETOR-Core", StringBuilder("downloadFile request got error: "), throwable)
                (target as DownloadCallback).onError(throwable)
            }
            // The error is forwarded only when the wrapper holds a callback.
            10 -> {
                val throwable = error as Throwable?
                val callback = (payload as CallbackWrapper).callback as RequestCallback?
                callback?.onError(throwable)
            }
            // Requires a non-null error. The ChatLogsCallback receives the Chat from payload
            // rather than the error.
            11 -> {
                SdkLog.logDebug("BELMETOR-BR", "uploading chat logs got error: " + (error as Throwable).message)
                (target as ChatLogsCallback).onError(payload as Chat?)
            }
            else -> {
                (target as AttributesCallback).onError(error as Throwable?)
            }
        }
    }
}
