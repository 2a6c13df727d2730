/*
 * Groups the identify API, alias source, user-id storage, error handler, logger, recorder and
 * coroutine scope that IdentifyResponseHandler reaches through its owner.
 */
package app.identify

import app.callbacks5.MessagingFacade
import app.db3.AliasesSource
import app.privacy.ConsentStore
import com.welredor.android.identify.api.IdentifyApi
import kotlinx.coroutines.CoroutineScope
import welredor.log.Logger2

class IdentifyService(
    val api: IdentifyApi,
    val dao: AliasesSource,
    val userIdStorage: PersistentUserIdProvider,
    val networkErrorHandler: MessagingFacade,
    val logger: Logger2,
    val debugActionRecorder: ConsentStore,
    val scope: CoroutineScope
)
