/*
 * Acts as one provider class whose kind selects the object that get() builds from three inner
 * providers. The results range from the error logger and a debug action recorder to preferences
 * and JSON stores, user state dependencies and an event bridge. The secondary constructors fix the
 * kind to 1, 3 or 2 and reorder their arguments into the primary slots, so a given slot means
 * something different for each kind. Every get() queries the inner providers again. Every kind
 * except 1 then constructs a new object.
 */
package app.errorlog

import android.content.Context
import app.bridge3.EventBridge
import app.core3.TaggedDelegate
import app.di2.AudienceMatchingCache
import app.di2.JsonRepository
import app.di2.PreferencesStore
import app.engine.UserStateDeps
import app.events5.EventWriter
import app.flow.emit.FlowMarker
import app.provider2.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import com.squareup.moshi.Moshi
import debugaction.DebugActionRecorder
import errordb.ErrorDao
import errorreporting.ErrorReporter

internal class ServiceFactory(
    private val providerB: af1.a_2<*>,
    private val providerD: cd1.d_2<*>,
    private val providerC: af1.a_2<*>,
    private val kind: Int,
) : cd1.d_2<Any?> {

    /**
     * Kind 1 keeps only the three providers, placing providerD in the middle slot that get() reads
     * as b.
     */
    constructor(taggedDelegate: TaggedDelegate, providerB: af1.a_2<*>, providerC: af1.a_2<*>, providerD: cd1.d_2<*>) :
        this(providerB, providerD, providerC, 1)

    constructor(providerB: af1.a_2<*>, providerC: af1.a_2<*>, providerD: cd1.d_2<*>) :
        this(providerB, providerD, providerC, 3)

    constructor(providerD: cd1.d_2<*>, providerB: af1.a_2<*>, providerC: af1.a_2<*>) :
        this(providerB, providerD, providerC, 2)

    override fun get(): Any? {
        val a = providerB
        val b = providerD
        val c = providerC
        return when (kind) {
            0 -> {
                val errorDao = a.get() as ErrorDao
                val configProvider = b.get() as ConfigProvider
                val currentTimeFunc = c.get() as () -> Long
                ErrorLogger(errorDao, configProvider, currentTimeFunc)
            }
            1 -> {
                // Kind 1 chooses between two recorders by a boolean from providerD: true takes
                // providerB's recorder and false takes providerC's.
                val isEnabled = b.get() as Boolean
                val enabled = isEnabled
                val recorder = if (enabled) a.get() as DebugActionRecorder else c.get() as DebugActionRecorder
                qy0.e_2.n(recorder)
                recorder
            }
            2 -> {
                // Kind 2 reads the organisation id from providerD, the context from providerB and
                // Moshi from providerC.
                val organisationId = b.get() as String
                val context = a.get() as Context
                val moshi = c.get() as Moshi
                PreferencesStore(organisationId, context, moshi)
            }
            3 -> {
                val moshi = a.get() as Moshi
                val errorReporter = c.get() as ErrorReporter
                // The repository is built for SdkConfiguration over the preferences store from
                // providerD, with Moshi from providerB and the error reporter from providerC.
                val store = b.get() as PreferencesStore
                JsonRepository(store, SdkConfiguration::class.java, moshi, errorReporter)
            }
            4 -> {
                // Both caches share the AudienceMatchingCache type, so only slot order separates
                // them: providerB gives the exported one and providerD the internal one.
                val exportedRepository = a.get() as AudienceMatchingCache
                val internalRepository = b.get() as AudienceMatchingCache
                val flowMarker = c.get() as FlowMarker
                UserStateDeps(exportedRepository, internalRepository, flowMarker)
            }
            else -> {
                // Any kind not matched above, including negative values, builds an EventBridge.
                val logger = a.get() as FlowMarker
                val flow = b.get() as io.reactivex.m<*>
                val eventWriter = c.get() as EventWriter
                EventBridge(logger, flow, eventWriter)
            }
        }
    }
}
