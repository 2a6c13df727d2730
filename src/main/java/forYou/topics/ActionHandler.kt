/*
 * A sealed set of singleton function objects, each taking Any and returning Any?, that first cast
 * the argument to the type they need, so a wrong argument type throws ClassCastException. Some
 * return a copy of AllTopicsUiState with one field replaced, some read timestamps or flags from
 * download entities, and some run one SQL statement on a SqlConnection and close it in a finally
 * block. Many return Unit without looking at their argument.
 */
package forYou.topics

import app.cleanup.SqlConnection
import app.download4.DownloadRequestInfo
import app.download4.FileDownloadTaskEntity
import app.task2.DownloadState
import app.task2.EditionType
import semantics.SemanticsHelper
import semantics.SemanticsScope

/**
 * Extending the function type (Any) -> Any? lets each object be called as handler(x) and passed
 * wherever such a function is needed, and the same instance is reused each time.
 */
sealed class ActionHandler : (Any) -> Any? {

    object GetSlug : ActionHandler() {
        /**
         * The argument must be a TagAllTopicsInfo, and the result is its slug.
         */
        override fun invoke(p1: Any) = (p1 as TagAllTopicsInfo).slug
    }

    object Reduce2 : ActionHandler() {
        /**
         * Keeps every other field and puts the AuthDebugIapsViewModel object in collectionsState,
         * where Reduce3 below puts AdTracker.
         */
        override fun invoke(p1: Any): AllTopicsUiState = (p1 as AllTopicsUiState).copy(collectionsState = AuthDebugIapsViewModel)
    }

    object NullSnackbarState : ActionHandler() {
        /**
         * Only snackbarState is cleared; collections, tabs and the selected tab carry over
         * unchanged.
         */
        override fun invoke(p1: Any): AllTopicsUiState = (p1 as AllTopicsUiState).copy(snackbarState = null)
    }

    object Reduce3 : ActionHandler() {
        override fun invoke(p1: Any): AllTopicsUiState = (p1 as AllTopicsUiState).copy(collectionsState = AdTracker)
    }

    object Discard : ActionHandler() {
        /**
         * Nothing is cast here, so any argument is accepted and Unit is returned; the other
         * Discard objects behave the same way.
         */
        override fun invoke(p1: Any) {}
    }

    object Discard5 : ActionHandler() {
        override fun invoke(p1: Any) {}
    }

    object Discard6 : ActionHandler() {
        override fun invoke(p1: Any) {}
    }

    object Discard7 : ActionHandler() {
        override fun invoke(p1: Any) {}
    }

    object Discard8 : ActionHandler() {
        override fun invoke(p1: Any) {}
    }

    object Discard9 : ActionHandler() {
        override fun invoke(p1: Any) {}
    }

    object Discard10 : ActionHandler() {
        override fun invoke(p1: Any) {}
    }

    object Discard11 : ActionHandler() {
        override fun invoke(p1: Any) {}
    }

    object Discard12 : ActionHandler() {
        override fun invoke(p1: Any) {}
    }

    object Discard13 : ActionHandler() {
        override fun invoke(p1: Any) {}
    }

    object Drain : ActionHandler() {
        override fun invoke(p1: Any) {
            // The argument must be a SemanticsScope, which is handed to SemanticsHelper.configure;
            // the result is Unit.
            SemanticsHelper.configure(p1 as SemanticsScope)
        }
    }

    object Discard14 : ActionHandler() {
        override fun invoke(p1: Any) {}
    }

    object Discard15 : ActionHandler() {
        override fun invoke(p1: Any) {}
    }

    object NegInfinite : ActionHandler() {
        /**
         * The input is ignored and Long.MIN_VALUE is returned, which orders before every other
         * Long when sorted ascending.
         */
        override fun invoke(p1: Any): Long = Long.MIN_VALUE
    }

    object Discard16 : ActionHandler() {
        override fun invoke(p1: Any) {}
    }

    object Discard17 : ActionHandler() {
        override fun invoke(p1: Any) {}
    }

    object HasAnyFeedCollections : ActionHandler() {
        override fun invoke(p1: Any): Boolean {
            val db = p1 as SqlConnection
            // EXISTS yields one row holding 1 or 0, so the result is true only when step() finds
            // that row and its value is non-zero.
            val c = db.prepare("SELECT EXISTS(SELECT * FROM feed_collections LIMIT 1)")
            return try {
                c.step() && c.getLong(0).toInt() != 0
            } finally {
                c.close()
            }
        }
    }

    object LastFeedCollectionsSync : ActionHandler() {
        override fun invoke(p1: Any): Long? {
            val db = p1 as SqlConnection
            // DESC with LIMIT 1 keeps only the largest updated_at, and the result is null when the
            // table is empty or that value is NULL.
            val c = db.prepare(
                "SELECT updated_at FROM feed_collections ORDER BY updated_at DESC LIMIT 1"
            )
            return try {
                if (c.step() && !c.isNull(0)) c.getLong(0) else null
            } finally {
                c.close()
            }
        }
    }

    object LoadOrgName : ActionHandler() {
        override fun invoke(p1: Any): String? {
            val db = p1 as SqlConnection
            // The query has no ORDER BY, so when several rows exist it does not fix which org_name
            // is returned; the result is null when there is no row or the column is NULL.
            val c = db.prepare("SELECT org_name FROM feed_metadata LIMIT 1")
            return try {
                if (c.step() && !c.isNull(0)) c.getText(0) else null
            } finally {
                c.close()
            }
        }
    }

    object DeleteAllFeedCollectionArticles : ActionHandler() {
        override fun invoke(p1: Any) {
            // With no WHERE clause, one step() deletes every row in the table.
            val statement = (p1 as SqlConnection).prepare("DELETE FROM feed_collection_articles")
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    object DeleteAllFeedCollections : ActionHandler() {
        override fun invoke(p1: Any) {
            val statement = (p1 as SqlConnection).prepare("DELETE FROM feed_collections")
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    object DeleteAllFeedMetadata : ActionHandler() {
        override fun invoke(p1: Any) {
            val statement = (p1 as SqlConnection).prepare("DELETE FROM feed_metadata")
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    object OccurredAt : ActionHandler() {
        override fun invoke(p1: Any): Long {
            val task = p1 as FileDownloadTaskEntity
            // A completedAt of zero or less counts as unset. For example, completedAt 0 with
            // createdAt 1500 gives 1500, and completedAt 2000 gives 2000.
            return task.completedAt.takeIf { it > 0 } ?: task.createdAt
        }
    }

    object CreatedAt : ActionHandler() {
        override fun invoke(p1: Any): Long = (p1 as FileDownloadTaskEntity).createdAt
    }

    object IsCompleteGroup : ActionHandler() {
        override fun invoke(p1: Any): Boolean {
            val snap = p1 as DownloadRequestInfo
            // Both conditions must hold: the edition is EDITION_ZIP and the state is one of
            // DownloadState.completeStates.
            return snap.downloadRequestEntity.editionType == EditionType.EDITION_ZIP &&
                    snap.downloadRequestEntity.state in DownloadState.completeStates
        }
    }

    /**
     * asSequence wraps fileDownloads lazily, so later steps run per element as it is consumed and
     * build no intermediate lists.
     */
    object FileDownloadSequence : ActionHandler() {
        override fun invoke(p1: Any) =
            with(p1 as DownloadRequestInfo) {
                fileDownloads.asSequence()
            }
    }
}
