/*
 * Stores an error entity through the error DAO and reports the outcome as a result value instead
 * of throwing. It waits for a matching SDK configuration, derives a cutoff date and a limit from
 * it, and runs the insert on the DAO's dispatcher. Thrown failures and missing insert results are
 * then mapped into Base failures.
 */
package app.errorlog

import app.carousel.CarouselLambda
import app.error2.ErrorEntity
import app.provider2.ConfigProvider
import app.provider2.ConfigStateStore
import com.google.android.gms.internal.measurement.k4_2
import com.welredor.android.config.api.model.SdkConfiguration
import errordb.ErrorDao
import java.util.Date
import java.util.concurrent.TimeUnit
import rxutil.ModifierUtils

class ErrorLogger(
    private val errorDao: ErrorDao,
    private val configProvider: ConfigProvider,
    private val currentTimeFunc: () -> Long,
) {

    suspend fun storeError(error: ErrorEntity): mx.c_2<Base, Unit> {
        // Only non-fatal throwables are turned into a failure; fatal ones are rethrown.
        val inserted: mx.c_2<Throwable, Long?> = try {
            val flow = (configProvider as ConfigStateStore).configSubjectAlias
            // Suspends until the configuration flow yields an item passing the CarouselLambda(26)
            // filter, so a store issued before such a configuration arrives waits for it.
            val firstItem = ModifierUtils.awaitFirstMatching(flow, CarouselLambda(26))
            val config = firstItem as SdkConfiguration
            // config.j is in seconds and is converted to milliseconds before being subtracted from
            // now; for example, 3600 seconds at now = 10,000,000 ms gives a cutoff of 6,400,000
            // ms.
            val cutoffTime = currentTimeFunc() - TimeUnit.MILLISECONDS.convert(config.j, TimeUnit.SECONDS)
            val date = Date(cutoffTime)
            val insertedIds = k4_2.F(errorDao.dispatcher) {
                errorDao.insertWithLimit(error, date, config.h)
            }
            mx.b_2(insertedIds as Long?)
        } catch (e: Throwable) {
            if (!o01.t.a(e)) throw e
            mx.a_2(e)
        }
        // Failures are wrapped in OtherFailure; a missing insert result becomes DefaultInstance.instance.
        val mapped: mx.c_2<Base, Long?> = when (inserted) {
            is mx.b_2 -> mx.b_2(inserted.a)
            is mx.a_2 -> mx.a_2(OtherFailure(inserted.a))
        }
        // Callers only ever receive Unit on success; the inserted id is dropped here.
        return when (mapped) {
            is mx.b_2 -> if (mapped.a == null) mx.a_2(DefaultInstance.instance) else mx.b_2(Unit)
            is mx.a_2 -> mapped
        }
    }
}
