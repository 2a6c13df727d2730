/*
 * Wraps one object of varying type and offers several unrelated operations on it. Each operation
 * casts that object to the type it needs, so a call only succeeds when the instance was built from
 * the matching source. The operations build a bookmark flow from the article database, schedule
 * chat syncs on a handler and load home collections. They also pass database errors and live video
 * event snapshots on to a coroutine-side source. The only state shared between calls is the source
 * itself.
 */
package feed

import android.content.Context
import android.os.Handler
import android.view.GestureDetector
import article.ArticleDao
import article.BookmarkQueryLambda
import app.article.BookmarkSyncRepository
import chats.ChatsSyncTask
import com.priraro.liskov.core.database.realtime.model.VideoLiveEvent
import com.google.android.gms.internal.ads.o90_2
import d31.n_2
import flow.MappedFlow
import app.config3.HomeCollectionRepository
import io.talbelia.functions.Consumer
import launch.LaunchState
import player.PlayerConfigRepository
import common.BelmetorUtils

// Shared holder: each method casts [source] to the type it works on.
class LiveFeedAdapter : Consumer<Any>, q21.k_2 {
    constructor(source: Any) {
        this.source = source
    }

    constructor(bookmarkRepository: BookmarkSyncRepository) {
        this.source = bookmarkRepository
    }

    constructor(playerConfigRepository: PlayerConfigRepository) {
        this.source = playerConfigRepository
    }

    /**
     * Set once by whichever constructor ran. A method called on the wrong kind of source fails
     * with ClassCastException.
     */
    val source: Any

    constructor(homeCollectionRepository: HomeCollectionRepository) {
        this.source = homeCollectionRepository
    }

    /**
     * The new GestureDetector itself becomes the source, not the context or the listener.
     */
    constructor(context: Context, listener: GestureDetector.OnGestureListener) {
        this.source = GestureDetector(context, listener, null)
    }

    /**
     * Needs a BookmarkSyncRepository source. It passes the article database, the "bookmarks" table
     * name and a BookmarkQueryLambda built from param into the helper chain, along with the local
     * IO dispatcher. The result is wrapped in a MappedFlow with selector 27.
     */
    fun observeBookmarks(param: String): MappedFlow {
        val repo = source as BookmarkSyncRepository
        val local = repo.localDataSource
        val dao = local.articleDao as ArticleDao
        val bookmarks = si1.u.q(
            si1.u.B(
                uf1.l0.c0(dao.database, false, arrayOf("bookmarks"), BookmarkQueryLambda(param, dao, 0)),
                local.ioDispatcher as pi1.x_2
            )
        )
        return MappedFlow(bookmarks, 27)
    }

    // Schedules the next chats sync after the given number of seconds.
    override fun accept(delay: Any) {
        // A non-Long delay throws here. The source must also be a FeaturedPodcast, which only the
        // Any constructor can supply.
        val seconds = delay as Long
        val featuredPodcast = source as FeaturedPodcast
        // Nothing is scheduled when the podcast is disabled or when either the handler or the task
        // is null.
        if (featuredPodcast.enabled) {
            val handler = featuredPodcast.handler as Handler?
            val runnable = featuredPodcast.syncTask as ChatsSyncTask?
            if (handler != null && runnable != null) {
                BelmetorUtils.logVerbose("BELMETOR-BR", "Waiting $seconds seconds until the next chats sync")
                // Converts seconds to milliseconds for postDelayed, so a delay of 30 posts the
                // task 30000 ms later.
                handler.postDelayed(runnable, seconds * 1000L)
            }
        }
    }

    /**
     * Needs a HomeCollectionRepository source and always passes false as the second argument.
     */
    suspend fun load(launchState: LaunchState): Result<Any?> {
        return (source as HomeCollectionRepository)
            .loadHomeCollections(launchState.request, false)
    }

    /**
     * Builds a message prefixed with the database error label from error.b and hands it to the
     * source through s.
     */
    override fun d(error: q21.a_2) {
        val scope = source as ri1.x_2
        (scope as ri1.w).s(
            q21.b_2("Firebase Database error: ${error.b}")
        )
    }

    /**
     * Passes the VideoLiveEvent class and the inner snapshot's value to z21.b_2.b. The result goes
     * to the source's d field.
     */
    override fun e(snapshot: o90_2) {
        val dataSnapshot = snapshot.b as n_2
        val videoLiveEvent = z21.b_2.b(
            VideoLiveEvent::class.java,
            dataSnapshot.a.value
        )
        ((source as ri1.x_2) as ri1.w).d.l(videoLiveEvent)
    }
}
