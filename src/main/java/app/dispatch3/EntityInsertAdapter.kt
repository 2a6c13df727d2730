/*
 * Turns one entity into a parameterised SQLite INSERT for one of 29 numbered kinds plus a
 * fallback. createQuery picks the SQL text for the adapter's kind, and bind fills that SQL's
 * placeholders from a single entity object. Both methods switch on the same kind value. For a
 * given kind, the bind branch and the query string must therefore agree on column count and order,
 * with parameter index 1 feeding the first listed column. kind is a val fixed at construction, so
 * one instance always serves one table and one entity type.
 */
package app.dispatch3

import app.bugs2.BugReportStore
import app.content.cache.HomeTabEntity
import app.download3.DownloadEditionArticleFilesEntity
import app.download3.DownloadRequestEntity
import app.download3.FileDownloadEntity
import app.download3.FileDownloadTaskEntity
import app.error2.ErrorEntity
import app.error2.HostAppAdapterHolder
import app.json2.PropertiesJson
import app.logging4.AppUtils
import symeza.DatabaseTransactionHelper
import com.priraro.liskov.core.model.feed.FeedCollectionType
import events.AnalyticsEvent
import feed.collection.FeedCollectionEntity
import feed.collection.FeedCollectionVideoEntity
import feed.collection.FeedMetadataEntity
import foryou.ForYouCollectionArticleEntity
import foryou.ForYouCollectionEntity
import foryou.ForYouCollectionTagEntity
import foryou.MyTopicCollectionRemoteKeysEntity
import insider.CountStatement
import insider.EventTrailerEntity
import insider.HistoryEntry
import insider.InsiderFaqEntity
import insider.InsiderSectionEventEntity
import insider.InterestEntity
import insider.ShowEntity
import insider.SponsorshipEntity
import metrics.MetricContextEntity
import metrics.MetricEntity
import notifications.NotificationPreferencesOverrideEntity
import podcasts.AllShowsEntity
import podcasts.PodcastsFeedSectionEntity
import quicklinks.CachedQuickLink
import sql.SqlStatement
import app.usage.SoltaVanUsageEntity

/**
 * The warning suppressions cover the whole class, including the underscore-prefixed local names
 * such as _tmp used throughout bind.
 */
@Suppress(
    "DEPRECATION",
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "LocalVariableName",
    "ReplaceGetOrSet",
    "RemoveRedundantBackticks",
)
/**
 * kind selects the branch in both bind and createQuery. Values 0 to 28 map to specific tables.
 * Every other value, including negatives, falls through to the events table and AnalyticsEvent.
 */
class EntityInsertAdapter(val kind:Int) : DatabaseTransactionHelper<Any>() {

    /**
     * The owner argument is discarded and only kind is stored, so two adapters built with
     * different owners but the same kind behave identically.
     */
    constructor(owner:Any?, kind:Int) : this(kind)

    /**
     * Binds every field of entity to its 1-based parameter position for the current kind. The
     * entity is first cast to the type that kind expects, so any other type throws
     * ClassCastException before anything is bound. Nullable fields bind SQL NULL instead of a
     * value, booleans become 1L or 0L, and Int fields are widened with toLong. Some fields pass
     * through converters in other objects (state codes, date-to-millis, JSON serializers) rather
     * than being bound directly.
     */
    override fun bind(statement:SqlStatement, entity:Any) {
        when (kind) {
            // Kind 0, download requests: 26 parameters for the 26 columns of its INSERT. The first
            // parameter feeds nullif(?, 0), so an id of 0 arrives as NULL and an id of 42 is
            // stored as 42.
            0 -> {
                val _tmp = entity as DownloadRequestEntity
                statement.bindLong(index = 1, value = _tmp.id)
                statement.bindString(index = 2, value = _tmp.contentId)
                statement.bindString(index = 3, value = _tmp.type.value)
                // state is not bound by name; BugReportStore.getStateCode converts it, so the
                // column holds whatever string that converter produces rather than the state
                // object itself.
                statement.bindString(index = 4, value = BugReportStore.getStateCode(_tmp.state))
                // reason is optional: a missing reason binds NULL at position 5, otherwise its
                // value string is stored.
                val _tmpReason:String? = _tmp.reason?.value
                if (_tmpReason == null) {
                    statement.bindNull(index = 5)
                } else {
                    statement.bindString(index = 5, value = _tmpReason)
                }
                statement.bindLong(index = 6, value = _tmp.progress.toLong())
                if (_tmp.errorCode == null) {
                    statement.bindNull(index = 7)
                } else {
                    statement.bindString(index = 7, value = _tmp.errorCode!!)
                }
                if (_tmp.stacktrace == null) {
                    statement.bindNull(index = 8)
                } else {
                    statement.bindString(index = 8, value = _tmp.stacktrace!!)
                }
                if (_tmp.screenName == null) {
                    statement.bindNull(index = 9)
                } else {
                    statement.bindString(index = 9, value = _tmp.screenName!!)
                }
                if (_tmp.screenSource == null) {
                    statement.bindNull(index = 10)
                } else {
                    statement.bindString(index = 10, value = _tmp.screenSource!!)
                }
                if (_tmp.contentCollection == null) {
                    statement.bindNull(index = 11)
                } else {
                    statement.bindString(index = 11, value = _tmp.contentCollection!!)
                }
                // contentPosition and collectionPosition are bound as longs with no null branch,
                // so these columns always receive a number.
                statement.bindLong(index = 12, value = _tmp.contentPosition)
                statement.bindLong(index = 13, value = _tmp.collectionPosition)
                if (_tmp.downloadMethod == null) {
                    statement.bindNull(index = 14)
                } else {
                    statement.bindString(index = 14, value = _tmp.downloadMethod!!)
                }
                if (_tmp.downloadTaskType == null) {
                    statement.bindNull(index = 15)
                } else {
                    statement.bindString(index = 15, value = _tmp.downloadTaskType!!)
                }
                if (_tmp.downloadNetworkType == null) {
                    statement.bindNull(index = 16)
                } else {
                    statement.bindString(index = 16, value = _tmp.downloadNetworkType!!)
                }
                // The three durations and the three timestamps are bound as raw longs in the order
                // metadata load, prefetch, unzip, created, started, updated, matching columns 17
                // to 22.
                statement.bindLong(index = 17, value = _tmp.metadataLoadDuration)
                statement.bindLong(index = 18, value = _tmp.prefetchDuration)
                statement.bindLong(index = 19, value = _tmp.unzipDuration)
                statement.bindLong(index = 20, value = _tmp.createdAt)
                statement.bindLong(index = 21, value = _tmp.startedAt)
                statement.bindLong(index = 22, value = _tmp.updatedAt)
                if (_tmp.relatedEditionTegId == null) {
                    statement.bindNull(index = 23)
                } else {
                    statement.bindString(index = 23, value = _tmp.relatedEditionTegId!!)
                }
                // toQueueAttemptCount is widened from Int, while toQueueNextAttemptAt is bound as
                // it is.
                statement.bindLong(index = 24, value = _tmp.toQueueAttemptCount.toLong())
                statement.bindLong(index = 25, value = _tmp.toQueueNextAttemptAt)
                // isVideo ends the row as 1 or 0, so a true flag stores 1 in is_video.
                statement.bindLong(index = 26, value = if (_tmp.isVideo) 1L else 0L)
            }
            // Kind 1, file downloads: the id is bound as text with no nullif wrapper, so the
            // string id given is always stored as it is. The two flags become 1 or 0.
            1 -> {
                val _tmp = entity as FileDownloadEntity
                statement.bindString(index = 1, value = _tmp.id)
                statement.bindLong(index = 2, value = _tmp.downloadRequestId)
                statement.bindString(index = 3, value = _tmp.url)
                statement.bindLong(index = 4, value = if (_tmp.isZip) 1L else 0L)
                statement.bindLong(index = 5, value = if (_tmp.isHls) 1L else 0L)
            }
            // Kind 2, download tasks: url is the first parameter. The matching query uses INSERT
            // OR IGNORE, so a task that hits a constraint conflict leaves the existing row
            // untouched.
            2 -> {
                val _tmp = entity as FileDownloadTaskEntity
                statement.bindString(index = 1, value = _tmp.url)
                statement.bindLong(index = 2, value = _tmp.downloadTaskId)
                // The download manager state and reason are Ints widened to Long for the adm_state
                // and adm_reason columns.
                statement.bindLong(index = 3,
                    value = _tmp.androidDownloadManagerState.toLong())
                statement.bindLong(index = 4,
                    value = _tmp.androidDownloadManagerReason.toLong())
                // fileSize, createdAt, startedAt and completedAt are bound as plain longs with no
                // null branch.
                statement.bindLong(index = 5, value = _tmp.fileSize)
                statement.bindLong(index = 6, value = _tmp.progress.toLong())
                statement.bindString(index = 7, value = _tmp.path)
                statement.bindLong(index = 8, value = _tmp.createdAt)
                statement.bindLong(index = 9, value = _tmp.startedAt)
                statement.bindLong(index = 10, value = _tmp.completedAt)
                statement.bindLong(index = 11, value = if (_tmp.isHls) 1L else 0L)
            }
            // Kind 3, edition article files: an id of 0 becomes NULL through nullif, and state is
            // stored as its value string.
            3 -> {
                val _tmp = entity as DownloadEditionArticleFilesEntity
                statement.bindLong(index = 1, value = _tmp.id)
                statement.bindLong(index = 2, value = _tmp.downloadRequestId)
                statement.bindString(index = 3, value = _tmp.articleId)
                statement.bindString(index = 4, value = _tmp.fileId)
                statement.bindString(index = 5, value = _tmp.state.value)
            }
            // Kind 4, home tabs: three required strings bound in order. Its query is the only
            // plain INSERT, with no conflict clause.
            4 -> {
                val _tmp = entity as HomeTabEntity
                statement.bindString(index = 1, value = _tmp.id)
                statement.bindString(index = 2, value = _tmp.title)
                statement.bindString(index = 3, value = _tmp.json)
            }
            // Kind 5, feed collections: description may be NULL, and collectionType is turned into
            // text by the when below.
            5 -> {
                val _tmp = entity as FeedCollectionEntity
                statement.bindString(index = 1, value = _tmp.id)
                statement.bindString(index = 2, value = _tmp.title)
                if (_tmp.description == null) {
                    statement.bindNull(index = 3)
                } else {
                    statement.bindString(index = 3, value = _tmp.description!!)
                }
                // Each constant maps to its own name, so MOST_READ is stored as "MOST_READ". This
                // when is used as a value and has no else branch, so it must name every constant;
                // a new constant in FeedCollectionType needs a line here before the code compiles.
                val _tmpCollectionType:String =
                    when (_tmp.collectionType) {
                        FeedCollectionType.STAND_OUT_STORY -> "STAND_OUT_STORY"
                        FeedCollectionType.POPULAR_IN_YOUR_ORG -> "POPULAR_IN_YOUR_ORG"
                        FeedCollectionType.POPULAR_IN_YOUR_INDUSTRY -> "POPULAR_IN_YOUR_INDUSTRY"
                        FeedCollectionType.RECOMMENDED -> "RECOMMENDED"
                        FeedCollectionType.MOST_READ -> "MOST_READ"
                        FeedCollectionType.MOST_READ_PRO -> "MOST_READ_PRO"
                        FeedCollectionType.MOST_POPULAR -> "MOST_POPULAR"
                        FeedCollectionType.ADD_JOB_TITLE -> "ADD_JOB_TITLE"
                        FeedCollectionType.UNEXPECTED_READS -> "UNEXPECTED_READS"
                        FeedCollectionType.MERGED_POPULAR_IN_YOUR -> "MERGED_POPULAR_IN_YOUR"
                        FeedCollectionType.TOP_EPISODE -> "TOP_EPISODE"
                        FeedCollectionType.RECOMMENDED_VIDEOS -> "RECOMMENDED_VIDEOS"
                        FeedCollectionType.RECOMMENDED_EPISODES -> "RECOMMENDED_EPISODES"
                        FeedCollectionType.UNKNOWN -> "UNKNOWN"
                    }
                // order is widened from Int, and updatedAt follows as a long, ending at position
                // 6.
                statement.bindString(index = 4, value = _tmpCollectionType)
                statement.bindLong(index = 5, value = _tmp.order.toLong())
                statement.bindLong(index = 6, value = _tmp.updatedAt)
            }
            // Kind 6, collection videos: an orderId of 0 reaches order_id as NULL through nullif.
            // A non-zero orderId such as 7 is stored as 7 and, under INSERT OR REPLACE, replaces
            // any conflicting row.
            6 -> {
                val _tmp = entity as FeedCollectionVideoEntity
                statement.bindLong(index = 1, value = _tmp.orderId)
                statement.bindString(index = 2, value = _tmp.collectionId)
                statement.bindString(index = 3, value = _tmp.videoId)
                statement.bindLong(index = 4, value = _tmp.positionInCollection.toLong())
            }
            // Kind 7 binds a single column, orgName. INSERT OR REPLACE makes a conflicting insert
            // overwrite the old row rather than fail.
            7 -> {
                val _tmp = entity as FeedMetadataEntity
                statement.bindString(index = 1, value = _tmp.orgName)
            }
            // Kind 8, error records: thirteen parameters. An id of 0 becomes NULL, several version
            // and detail strings may be NULL, and two fields go through converters before binding.
            8 -> {
                val _tmp = entity as ErrorEntity
                statement.bindLong(index = 1, value = _tmp.errorId)
                statement.bindString(index = 2, value = _tmp.platform.value)
                if (_tmp.sdkVersion == null) {
                    statement.bindNull(index = 3)
                } else {
                    statement.bindString(index = 3, value = _tmp.sdkVersion!!)
                }
                if (_tmp.qlRuntimeVersion == null) {
                    statement.bindNull(index = 4)
                } else {
                    statement.bindString(index = 4, value = _tmp.qlRuntimeVersion!!)
                }
                if (_tmp.welredorJavascriptVersion == null) {
                    statement.bindNull(index = 5)
                } else {
                    statement.bindString(index = 5, value = _tmp.welredorJavascriptVersion!!)
                }
                // AppUtils.dateToMillis converts timeStamp to a millisecond long. When it returns
                // null, position 6 is bound as NULL instead.
                val _tmpTimeStamp = AppUtils.dateToMillis(_tmp.timeStamp)
                if (_tmpTimeStamp == null) {
                    statement.bindNull(index = 6)
                } else {
                    statement.bindLong(index = 6, value = _tmpTimeStamp)
                }
                if (_tmp.userId == null) {
                    statement.bindNull(index = 7)
                } else {
                    statement.bindString(index = 7, value = _tmp.userId!!)
                }
                if (_tmp.errorMessage == null) {
                    statement.bindNull(index = 8)
                } else {
                    statement.bindString(index = 8, value = _tmp.errorMessage!!)
                }
                if (_tmp.stackTrace == null) {
                    statement.bindNull(index = 9)
                } else {
                    statement.bindString(index = 9, value = _tmp.stackTrace!!)
                }
                if (_tmp.additionDetails == null) {
                    statement.bindNull(index = 10)
                } else {
                    statement.bindString(index = 10, value = _tmp.additionDetails!!)
                }
                // hostApp is serialized to a JSON string by the shared adapter in
                // HostAppAdapterHolder and is bound with no null branch.
                val _tmpHostApp = HostAppAdapterHolder.hostAppAdapter.toJson(_tmp.hostApp)
                statement.bindString(index = 11, value = _tmpHostApp)
                if (_tmp.device == null) {
                    statement.bindNull(index = 12)
                } else {
                    statement.bindString(index = 12, value = _tmp.device!!)
                }
                // isPublished ends the row as 1 or 0.
                statement.bindLong(index = 13, value = if (_tmp.isPublished) 1L else 0L)
            }
            // Kind 9, For You collections: collectionType and feedType are stored through their
            // value strings.
            9 -> {
                val _tmp = entity as ForYouCollectionEntity
                statement.bindString(index = 1, value = _tmp.id)
                statement.bindString(index = 2, value = _tmp.slug)
                statement.bindString(index = 3, value = _tmp.name)
                statement.bindString(index = 4, value = _tmp.collectionType.value)
                statement.bindString(index = 5, value = _tmp.feedType.value)
                statement.bindLong(index = 6, value = _tmp.updatedAt)
            }
            // Kind 10, collection tags: an orderId of 0 becomes NULL, while collectionId and tagId
            // are required strings.
            10 -> {
                val _tmp = entity as ForYouCollectionTagEntity
                statement.bindLong(index = 1, value = _tmp.orderId)
                statement.bindString(index = 2, value = _tmp.collectionId)
                statement.bindString(index = 3, value = _tmp.tagId)
            }
            // Kind 11, collection articles: the same shape as kind 10, with an extra articleTegId
            // column.
            11 -> {
                val _tmp = entity as ForYouCollectionArticleEntity
                statement.bindLong(index = 1, value = _tmp.orderId)
                statement.bindString(index = 2, value = _tmp.collectionId)
                statement.bindString(index = 3, value = _tmp.articleId)
                statement.bindString(index = 4, value = _tmp.articleTegId)
            }
            // Kind 12, remote keys: prevCursor and nextCursor are each bound as NULL on their own
            // when absent, and updatedAt is always bound.
            12 -> {
                val _tmp = entity as MyTopicCollectionRemoteKeysEntity
                statement.bindString(index = 1, value = _tmp.id)
                if (_tmp.prevCursor == null) {
                    statement.bindNull(index = 2)
                } else {
                    statement.bindString(index = 2, value = _tmp.prevCursor!!)
                }
                if (_tmp.nextCursor == null) {
                    statement.bindNull(index = 3)
                } else {
                    statement.bindString(index = 3, value = _tmp.nextCursor!!)
                }
                statement.bindLong(index = 4, value = _tmp.updatedAt)
            }
            // Kind 13, CountStatement rows go to insider_sections. id and type are required, the
            // six descriptive strings may each be NULL, and order and updatedAt come last.
            13 -> {
                val _tmp = entity as CountStatement
                statement.bindString(index = 1, value = _tmp.id)
                statement.bindString(index = 2, value = _tmp.type)
                if (_tmp.name == null) {
                    statement.bindNull(index = 3)
                } else {
                    statement.bindString(index = 3, value = _tmp.name!!)
                }
                if (_tmp.slug == null) {
                    statement.bindNull(index = 4)
                } else {
                    statement.bindString(index = 4, value = _tmp.slug!!)
                }
                if (_tmp.logoUrl == null) {
                    statement.bindNull(index = 5)
                } else {
                    statement.bindString(index = 5, value = _tmp.logoUrl!!)
                }
                if (_tmp.description == null) {
                    statement.bindNull(index = 6)
                } else {
                    statement.bindString(index = 6, value = _tmp.description!!)
                }
                if (_tmp.cadencePeriod == null) {
                    statement.bindNull(index = 7)
                } else {
                    statement.bindString(index = 7, value = _tmp.cadencePeriod!!)
                }
                if (_tmp.cadenceTime == null) {
                    statement.bindNull(index = 8)
                } else {
                    statement.bindString(index = 8, value = _tmp.cadenceTime!!)
                }
                // order is widened from Int; with updatedAt it fills positions 9 and 10.
                statement.bindLong(index = 9, value = _tmp.order.toLong())
                statement.bindLong(index = 10, value = _tmp.updatedAt)
            }
            // Kind 14 binds ShowEntity for INSERT OR REPLACE, so a conflicting existing show row
            // is replaced by this one.
            14 -> {
                val _tmp = entity as ShowEntity
                statement.bindString(index = 1, value = _tmp.id)
                statement.bindString(index = 2, value = _tmp.name)
                statement.bindString(index = 3, value = _tmp.slug)
                statement.bindString(index = 4, value = _tmp.description)
                if (_tmp.cadencePeriod == null) {
                    statement.bindNull(index = 5)
                } else {
                    statement.bindString(index = 5, value = _tmp.cadencePeriod!!)
                }
                if (_tmp.cadenceTime == null) {
                    statement.bindNull(index = 6)
                } else {
                    statement.bindString(index = 6, value = _tmp.cadenceTime!!)
                }
                statement.bindLong(index = 7, value = _tmp.updatedAt)
            }
            // Kind 15 binds exactly the same seven values as kind 14, and only its query differs.
            // INSERT OR IGNORE keeps a conflicting existing row and drops this one, so choosing 14
            // or 15 is the choice between overwrite and keep.
            15 -> {
                val _tmp = entity as ShowEntity
                statement.bindString(index = 1, value = _tmp.id)
                statement.bindString(index = 2, value = _tmp.name)
                statement.bindString(index = 3, value = _tmp.slug)
                statement.bindString(index = 4, value = _tmp.description)
                if (_tmp.cadencePeriod == null) {
                    statement.bindNull(index = 5)
                } else {
                    statement.bindString(index = 5, value = _tmp.cadencePeriod!!)
                }
                if (_tmp.cadenceTime == null) {
                    statement.bindNull(index = 6)
                } else {
                    statement.bindString(index = 6, value = _tmp.cadenceTime!!)
                }
                statement.bindLong(index = 7, value = _tmp.updatedAt)
            }
            // Kind 16, section events: section and event ids are required strings, and order is
            // widened from Int.
            16 -> {
                val _tmp = entity as InsiderSectionEventEntity
                statement.bindString(index = 1, value = _tmp.sectionId)
                statement.bindString(index = 2, value = _tmp.eventId)
                statement.bindLong(index = 3, value = _tmp.order.toLong())
                statement.bindLong(index = 4, value = _tmp.updatedAt)
            }
            // Kind 17, event trailers: nothing from the entity is read for position 1; only
            // eventId, trailerVideoId and updatedAt come from it.
            17 -> {
                val _tmp = entity as EventTrailerEntity
                // A zero id turns into NULL through nullif, so the row id is generated
                statement.bindLong(index = 1, value = 0L)
                statement.bindString(index = 2, value = _tmp.eventId)
                statement.bindString(index = 3, value = _tmp.trailerVideoId)
                statement.bindLong(index = 4, value = _tmp.updatedAt)
            }
            // Kind 18, HistoryEntry rows go to insider_special_events: type, eventId and
            // updatedAt, all bound without null branches.
            18 -> {
                val _tmp = entity as HistoryEntry
                statement.bindString(index = 1, value = _tmp.type)
                statement.bindString(index = 2, value = _tmp.eventId)
                statement.bindLong(index = 3, value = _tmp.updatedAt)
            }
            // Kind 19, sponsorships: targetUrl is the only field that may be NULL.
            19 -> {
                val _tmp = entity as SponsorshipEntity
                statement.bindString(index = 1, value = _tmp.id)
                statement.bindString(index = 2, value = _tmp.name)
                statement.bindString(index = 3, value = _tmp.logoUrl)
                statement.bindString(index = 4, value = _tmp.statement)
                if (_tmp.targetUrl == null) {
                    statement.bindNull(index = 5)
                } else {
                    statement.bindString(index = 5, value = _tmp.targetUrl!!)
                }
                statement.bindLong(index = 6, value = _tmp.updatedAt)
            }
            // Kind 20, FAQs: a numeric id of 0 becomes NULL through nullif, and INSERT OR REPLACE
            // overwrites a conflicting row.
            20 -> {
                val _tmp = entity as InsiderFaqEntity
                statement.bindLong(index = 1, value = _tmp.id)
                statement.bindString(index = 2, value = _tmp.question)
                statement.bindString(index = 3, value = _tmp.answer)
                statement.bindString(index = 4, value = _tmp.type)
                statement.bindLong(index = 5, value = _tmp.updatedAt)
            }
            // Kind 21, interests: both flags become 1 or 0, so isInterested true with
            // addedToCalendar false binds 1 and 0 at positions 2 and 3.
            21 -> {
                val _tmp = entity as InterestEntity
                statement.bindString(index = 1, value = _tmp.eventId)
                statement.bindLong(index = 2, value = if (_tmp.isInterested) 1L else 0L)
                statement.bindLong(index = 3, value = if (_tmp.addedToCalendar) 1L else 0L)
            }
            // Kind 22, all-shows cache: cacheKey, updatedAt and the raw payloadJson string,
            // replacing any conflicting row.
            22 -> {
                val _tmp = entity as AllShowsEntity
                statement.bindString(index = 1, value = _tmp.cacheKey)
                statement.bindLong(index = 2, value = _tmp.updatedAt)
                statement.bindString(index = 3, value = _tmp.payloadJson)
            }
            // Kind 23, podcast feed sections: legacy is bound first because the query lists
            // `legacy` as its first column.
            23 -> {
                val _tmp = entity as PodcastsFeedSectionEntity
                statement.bindLong(index = 1, value = if (_tmp.legacy) 1L else 0L)
                statement.bindString(index = 2, value = _tmp.id)
                statement.bindString(index = 3, value = _tmp.type)
                statement.bindLong(index = 4, value = _tmp.sectionOrder)
                statement.bindLong(index = 5, value = _tmp.updatedAt)
                statement.bindString(index = 6, value = _tmp.payloadJson)
            }
            // Kind 24, notification overrides: changedPushNotifEnabled becomes 1 or 0, and
            // retryCount is widened from Int.
            24 -> {
                val _tmp = entity as NotificationPreferencesOverrideEntity
                statement.bindString(index = 1, value = _tmp.id)
                statement.bindLong(index = 2, value = if (_tmp.changedPushNotifEnabled) 1L else 0L)
                statement.bindLong(index = 3, value = _tmp.retryCount.toLong())
                statement.bindLong(index = 4, value = _tmp.changedAt)
            }
            // Kind 25, quick links: the same three-column cache shape as kind 22, but written to
            // quick_links.
            25 -> {
                val _tmp = entity as CachedQuickLink
                statement.bindString(index = 1, value = _tmp.cacheKey)
                statement.bindLong(index = 2, value = _tmp.updatedAt)
                statement.bindString(index = 3, value = _tmp.payloadJson)
            }
            // Kind 26, metrics: name may be NULL, and time may be NULL after conversion.
            26 -> {
                val _tmp = entity as MetricEntity
                statement.bindLong(index = 1, value = _tmp.id)
                if (_tmp.name == null) {
                    statement.bindNull(index = 2)
                } else {
                    statement.bindString(index = 2, value = _tmp.name!!)
                }
                // value is bound with bindDouble, the only floating-point parameter in this
                // adapter.
                statement.bindDouble(index = 3, value = _tmp.value)
                val _tmpTime = AppUtils.dateToMillis(_tmp.time)
                if (_tmpTime == null) {
                    statement.bindNull(index = 4)
                } else {
                    statement.bindLong(index = 4, value = _tmpTime)
                }
                // contextId is bound as a plain long with no null branch.
                statement.bindLong(index = 5, value = _tmp.contextId)
                // dimensions is serialized by PropertiesJson.serializeMap into one string and
                // bound without a null branch.
                val _tmpDimensions = PropertiesJson.serializeMap(_tmp.dimensions)
                statement.bindString(index = 6, value = _tmpDimensions)
            }
            // Kind 27, metric contexts: referrer alone may be NULL, and INSERT OR IGNORE skips the
            // row on conflict.
            27 -> {
                val _tmp = entity as MetricContextEntity
                statement.bindLong(index = 1, value = _tmp.id)
                statement.bindLong(index = 2, value = _tmp.eventCount)
                statement.bindLong(index = 3, value = _tmp.segmentCount)
                if (_tmp.referrer == null) {
                    statement.bindNull(index = 4)
                } else {
                    statement.bindString(index = 4, value = _tmp.referrer!!)
                }
            }
            // Kind 28, third-party data usage: a rowId of 0 becomes NULL. timestamp goes through
            // dateToMillis, and tpdSegments goes through serializeMap.
            28 -> {
                val _tmp = entity as SoltaVanUsageEntity
                statement.bindLong(index = 1, value = _tmp.rowId)
                val _tmpTimestamp = AppUtils.dateToMillis(_tmp.timestamp)
                if (_tmpTimestamp == null) {
                    statement.bindNull(index = 2)
                } else {
                    statement.bindLong(index = 2, value = _tmpTimestamp)
                }
                if (_tmp.userId == null) {
                    statement.bindNull(index = 3)
                } else {
                    statement.bindString(index = 3, value = _tmp.userId!!)
                }
                val _tmpTpdSegments = PropertiesJson.serializeMap(_tmp.tpdSegments)
                statement.bindString(index = 4, value = _tmpTpdSegments)
            }
            else -> {
                // Fallback for every kind not listed above: the entity must be an AnalyticsEvent,
                // bound into nine parameters for the events table.
                val _tmp = entity as AnalyticsEvent
                statement.bindLong(index = 1, value = _tmp.id)
                if (_tmp.userId == null) {
                    statement.bindNull(index = 2)
                } else {
                    statement.bindString(index = 2, value = _tmp.userId!!)
                }
                if (_tmp.name == null) {
                    statement.bindNull(index = 3)
                } else {
                    statement.bindString(index = 3, value = _tmp.name!!)
                }
                val _tmpTime = AppUtils.dateToMillis(_tmp.time)
                if (_tmpTime == null) {
                    statement.bindNull(index = 4)
                } else {
                    statement.bindLong(index = 4, value = _tmpTime)
                }
                if (_tmp.sessionId == null) {
                    statement.bindNull(index = 5)
                } else {
                    statement.bindString(index = 5, value = _tmp.sessionId!!)
                }
                if (_tmp.visitId == null) {
                    statement.bindNull(index = 6)
                } else {
                    statement.bindString(index = 6, value = _tmp.visitId!!)
                }
                // segments are joined with commas into one string, so a list of "x" and "y" is
                // stored as "x,y".
                val _tmpSegments:String? = _tmp.segments.joinToString(",")
                if (_tmpSegments == null) {
                    statement.bindNull(index = 7)
                } else {
                    statement.bindString(index = 7, value = _tmpSegments)
                }
                // properties are serialized by PropertiesJson.serializeMap, the same as metric
                // dimensions, and bound without a null branch.
                val _tmpProperties = PropertiesJson.serializeMap(_tmp.properties)
                statement.bindString(index = 8, value = _tmpProperties)
                if (_tmp.welredorId == null) {
                    statement.bindNull(index = 9)
                } else {
                    statement.bindString(index = 9, value = _tmp.welredorId!!)
                }
            }
        }
    }

    /**
     * Returns the SQL for the current kind; each string's placeholder count and column order match
     * the bind branch for that kind. Where the id is wrapped in nullif(?, 0), a bound 0 becomes
     * NULL. The conflict clause decides what happens when a row breaks a uniqueness constraint. OR
     * ABORT and plain INSERT fail the statement, OR IGNORE skips the new row, and OR REPLACE
     * deletes the conflicting row before inserting. Any kind outside 0 to 28 gets the events
     * INSERT at the end.
     */
    override fun createQuery():String =
        when (kind) {
            // download_request uses OR ABORT, so a request that conflicts on a unique column
            // raises an error instead of overwriting.
            0 ->
                "INSERT OR ABORT INTO `download_request` (`id`,`content_id`,`type`,`state`,`reason`,`progress`,`error_code`,`error_stacktrace`,`screen_name`,`screen_source`,`content_collection`,`content_position`,`collection_position`,`download_method_type`,`download_task_type`,`download_network_type`,`metadata_load_duration`,`prefetch_duration`,`unzip_duration`,`created_at`,`started_at`,`updated_at`,`related_edition_teg_id`,`to_queue_attempt_count`,`to_queue_next_attempt_at`,`is_video`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // file_download has no nullif on its id, matching the string id that kind 1 binds
            // directly.
            1 ->
                "INSERT OR ABORT INTO `file_download` (`id`,`download_request_id`,`url`,`is_zip`,`is_hls`) VALUES (?,?,?,?,?)"

            2 ->
                "INSERT OR IGNORE INTO `file_download_task` (`url`,`download_task_id`,`adm_state`,`adm_reason`,`file_size`,`progress`,`path`,`created_at`,`started_at`,`completed_at`,`is_hls`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

            3 ->
                "INSERT OR ABORT INTO `edition_article_files` (`id`,`download_request_id`,`article_id`,`file_id`,`state`) VALUES (nullif(?, 0),?,?,?,?)"

            // This query has no explicit conflict clause, so it behaves like OR ABORT.
            4 -> "INSERT INTO `home_tabs` (`id`,`title`,`json`) VALUES (?,?,?)"
            5 ->
                "INSERT OR REPLACE INTO `feed_collections` (`id`,`title`,`description`,`collection_type`,`order`,`updated_at`) VALUES (?,?,?,?,?,?)"

            6 ->
                "INSERT OR REPLACE INTO `feed_collection_videos` (`order_id`,`collection_id`,`video_id`,`position_in_collection`) VALUES (nullif(?, 0),?,?,?)"

            7 -> "INSERT OR REPLACE INTO `feed_metadata` (`org_name`) VALUES (?)"
            // errors uses camelCase column names, unlike most tables here, and the kind 8 bind
            // branch must follow this exact order.
            8 ->
                "INSERT OR ABORT INTO `errors` (`id`,`platform`,`sdkVersion`,`qlRuntimeVersion`,`welredorJavascriptVersion`,`timeStamp`,`userId`,`errorMessage`,`stackTrace`,`additionDetails`,`hostApp`,`device`,`isPublished`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

            9 ->
                "INSERT OR REPLACE INTO `for_you_collections` (`id`,`slug`,`name`,`collection_type`,`feed_type`,`updated_at`) VALUES (?,?,?,?,?,?)"

            10 ->
                "INSERT OR REPLACE INTO `for_you_collection_tags` (`order_id`,`collection_id`,`tag_id`) VALUES (nullif(?, 0),?,?)"

            11 ->
                "INSERT OR REPLACE INTO `for_you_collection_articles` (`order_id`,`collection_id`,`article_id`,`article_teg_id`) VALUES (nullif(?, 0),?,?,?)"

            12 ->
                "INSERT OR REPLACE INTO `my_topic_collection_remote_keys` (`id`,`prev_cursor`,`next_cursor`,`updated_at`) VALUES (?,?,?,?)"

            13 ->
                "INSERT OR REPLACE INTO `insider_sections` (`id`,`type`,`name`,`slug`,`logo_url`,`description`,`cadence_period`,`cadence_time`,`order`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            14 ->
                "INSERT OR REPLACE INTO `shows` (`id`,`name`,`slug`,`description`,`cadence_period`,`cadence_time`,`updated_at`) VALUES (?,?,?,?,?,?,?)"

            // Same columns as kind 14, but with OR IGNORE instead of OR REPLACE.
            15 ->
                "INSERT OR IGNORE INTO `shows` (`id`,`name`,`slug`,`description`,`cadence_period`,`cadence_time`,`updated_at`) VALUES (?,?,?,?,?,?,?)"

            16 ->
                "INSERT OR REPLACE INTO `insider_section_events` (`section_id`,`event_id`,`order`,`updated_at`) VALUES (?,?,?,?)"

            17 ->
                "INSERT OR IGNORE INTO `event_trailers` (`id`,`event_id`,`trailer_video_id`,`updated_at`) VALUES (nullif(?, 0),?,?,?)"

            18 ->
                "INSERT OR REPLACE INTO `insider_special_events` (`type`,`event_id`,`updated_at`) VALUES (?,?,?)"

            19 ->
                "INSERT OR REPLACE INTO `sponsorships` (`id`,`name`,`logo_url`,`statement`,`target_url`,`updated_at`) VALUES (?,?,?,?,?,?)"

            20 ->
                "INSERT OR REPLACE INTO `insider_faq` (`id`,`question`,`answer`,`type`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?)"

            21 ->
                "INSERT OR REPLACE INTO `interests` (`event_id`,`is_interested`,`added_to_calendar`) VALUES (?,?,?)"

            22 ->
                "INSERT OR REPLACE INTO `all_shows` (`cache_key`,`updated_at`,`payload_json`) VALUES (?,?,?)"

            // Column order here puts legacy first, matching the bind order for kind 23.
            23 ->
                "INSERT OR REPLACE INTO `podcasts_feed_sections` (`legacy`,`id`,`type`,`section_order`,`updated_at`,`payload_json`) VALUES (?,?,?,?,?,?)"

            24 ->
                "INSERT OR REPLACE INTO `notification_preferences_override` (`id`,`changed_push_notif_enabled`,`retry_count`,`changed_at`) VALUES (?,?,?,?)"

            25 ->
                "INSERT OR REPLACE INTO `quick_links` (`cache_key`,`updated_at`,`payload_json`) VALUES (?,?,?)"

            // metrics, tpd_usage and events all use OR ABORT with a nullif id. A row with id 0
            // goes in under a NULL id, while a non-zero id that conflicts fails the insert.
            26 ->
                "INSERT OR ABORT INTO `metrics` (`id`,`name`,`value`,`time`,`contextId`,`dimensions`) VALUES (nullif(?, 0),?,?,?,?,?)"

            // metric_contexts alone among the metric tables uses OR IGNORE, so a conflicting
            // context row is kept as it was without an error.
            27 ->
                "INSERT OR IGNORE INTO `metric_contexts` (`id`,`eventCount`,`segmentCount`,`referrer`) VALUES (nullif(?, 0),?,?,?)"

            28 ->
                "INSERT OR ABORT INTO `tpd_usage` (`id`,`time`,`userId`,`tpdSegments`) VALUES (nullif(?, 0),?,?,?)"

            else ->
                "INSERT OR ABORT INTO `events` (`id`,`userId`,`name`,`time`,`sessionId`,`visitId`,`segments`,`properties`,`welredorId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
        }
}
