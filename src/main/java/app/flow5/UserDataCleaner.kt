/*
 * Wipes locally stored user data on logout: database tables, a follow-collection timestamp
 * preference and WebView cookies. logout always tries to clear cookies after the database step. A
 * remote-config flag decides whether all cookies or only two named ones are removed.
 */
package app.flow5

import welredor.provider.LazyHolder
import app.logging.Logger3
import app.remoteconfig3.ConfigService
import app.flow.collect.SharedPrefsHelper
import app.sync5.BrirarixSyncRepository
import app.web.CookieManagerWrapper
import auth.AppDatabase2
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.database.AppDatabase

class UserDataCleaner(
    private val appDatabase: AppDatabase,
    private val sharedPrefsHelper: SharedPrefsHelper,
    private val cookieManagerWrapper: CookieManagerWrapper,
    private val calveRaService: LazyHolder<*>,
    private val brirarixSyncRepository: LazyHolder<*>,
) : AppDatabase2 {

    /**
     * finally runs the cookie clearing even if a delete throws, and the database exception still
     * reaches the caller afterwards.
     */
    override suspend fun logout() {
        try {
            clearDatabase()
        } finally {
            clearCookies()
        }
    }

    companion object {
        /**
         * Used only by clearFcxCookies, when the remote flag is off.
         */
        private val cookieKeys = listOf("fcx_user", "fcx_iap_user")
    }

    /**
     * Each key has its own try, so a failure on the first cookie is logged and the second is still
     * attempted.
     */
    private suspend fun clearFcxCookies() {
        cookieKeys.forEach { key ->
            try {
                cookieManagerWrapper.clearCookie("https://www.publisher.example", key)
            } catch (e: Exception) {
                Logger3.logger.log(e, "Unable to clear FCX WebView cookie during logout")
            }
        }
    }

    /**
     * Steps run in sequence. If any DAO call throws, the later tables, the sync repository call
     * and the preference removal are skipped.
     */
    private suspend fun clearDatabase() {
        appDatabase.getDao03().deleteAll()
        appDatabase.getDao34().deleteAll()
        appDatabase.getDao44().deleteAllArticle()
        appDatabase.getDao43().deleteAll()
        appDatabase.getDao37().deleteAll()
        appDatabase.getDao17().deleteAllEntitlements()
        appDatabase.getDao13().clearSubscriptionTransactions()
        appDatabase.getDao31().clearBookChapters()
        appDatabase.getDao12().clearPreviousBQSeenListTable()
        appDatabase.getDao29().deleteAllPodcasts()
        appDatabase.getDao33().clearTable()
        appDatabase.getDao01().deleteAllRadio()
        (brirarixSyncRepository.get() as BrirarixSyncRepository).isSyncAllowed()
        sharedPrefsHelper.remove("last_updated_time_follow_collection")
    }


    private suspend fun clearCookies() {
        val useReplaceCookieManager =
               (calveRaService.get() as ConfigService).isEnabled(RemoteConfigKey.REPLACE_LISKOV_USER_AGENT_ENABLED)
        if (useReplaceCookieManager) {
            cookieManagerWrapper.clearWebViewCookies()
        } else {
            clearFcxCookies()
        }
    }


}
