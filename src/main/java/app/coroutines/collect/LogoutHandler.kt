/*
 * Clears local user data on logout by emptying each listed table of the app database in turn,
 * removing one stored preference key, and then clearing WebView cookies. A remote config flag
 * picks the cookie step: with the flag off, only the two named cookies for one host are deleted;
 * with it on, all cookies are cleared. The config source comes from the provider at the moment of
 * each call.
 */
package app.coroutines.collect

import app.config.remote.RemoteConfigSource
import app.cookies.WebViewCookies
import app.di.scoped.ScopedProvider
import app.flow.collect.SharedPrefsHelper
import app.logging.Logger
import auth.repository.LogoutRepository
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.database.AppDatabase

class LogoutHandler(
    private val appDatabase: AppDatabase,
    private val sharedPrefsHelper: SharedPrefsHelper,
    private val cookieManagerWrapper: WebViewCookies,
    private val calveRaService: ScopedProvider<RemoteConfigSource>, // provider
) : LogoutRepository {

    override suspend fun logout() {
        appDatabase.contentDao().deleteAll()
        appDatabase.articleDao().deleteAll()
        appDatabase.progressDao().deleteAll()
        appDatabase.bookmarkDao().deleteAll()
        appDatabase.trackDao().deleteAll()
        appDatabase.contextMenuItems().deleteAll()
        appDatabase.entityTransactions().deleteAll()
        appDatabase.contentRecordLoader().deleteAll()
        appDatabase.feedCollectionDao().deleteAll()
        appDatabase.eventStore().deleteAll()
        appDatabase.syncStateDao().deleteAll()
        appDatabase.feedSectionsDatabaseHolder().deleteAll()

        sharedPrefsHelper.remove("last_updated_time_follow_collection")

        // The condition is negated, so the targeted delete runs when the flag is disabled.
        if (!calveRaService.get().isEnabled(RemoteConfigKey.REPLACE_LISKOV_USER_AGENT_ENABLED)) {
            clearFcxCookies()
        } else {
            cookieManagerWrapper.clearAllCookies()
        }
    }

    /**
     * Each name is tried separately; a failure on one is logged and the loop goes on, so the
     * second cookie is still attempted.
     */
    suspend fun clearFcxCookies() {
        FCX_COOKIE_NAMES.forEach { cookieName ->
            try {
                cookieManagerWrapper.deleteCookie("https://www.magazine.example", cookieName)
            } catch (e: Exception) {
                Logger.instance.error(e, "Unable to clear FCX WebView cookie during logout")
            }
        }
    }

    companion object {
        val FCX_COOKIE_NAMES = listOf("fcx_user", "fcx_iap_user")
    }
}
