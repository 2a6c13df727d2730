/*
 * Builds the session feature JSON fillers: a UI traces filler around a shared session handler, two
 * UI traces fillers around freshly built spans handlers, and a default filler. The shared handler
 * is cached in a weak reference on AppDependencies and created under that class's lock, so
 * concurrent calls reuse one live handler until it is collected.
 */
package app.di7

import app.apm.network.SdkTheme
import defaults.DefaultFeatureJsonFiller
import features.SessionFeatureJsonFiller
import fillers.UiTracesFeatureJsonFiller
import mappers.AttachmentProcessor
import mappers.SessionDataMapper
import spans.SpansHandler
import uitraces.UiTracesSessionHandler
import java.lang.ref.WeakReference

/**
 * UI traces modules - creates the session feature JSON fillers.
 */
internal class MilaTiaFeaturesSupplier private constructor() : (() -> Array<out Any?>) {

    companion object {
        @JvmField
        val defaultInstance: MilaTiaFeaturesSupplier = MilaTiaFeaturesSupplier()
    }

    override operator fun invoke(): Array<out Any?> {
        // Get or create app dependencies for collectors
        val appDependencies = synchronized(AppDependencies::class.java) {
            val reference = AppDependencies.weakContextHolder
            // A cleared reference counts as missing, so a collected handler is rebuilt rather than
            // handed out as null.
            val existing = reference?.get() as UiTracesSessionHandler?
            if (existing != null) {
                existing
            } else {
                val newAppDeps = UiTracesSessionHandler(
                    SessionDataMapper(20),
                    AttachmentProcessor(16),
                    SpansHandler(6),
                )
                // Only a weak reference is kept, so the handler stays alive only while the
                // returned filler holds it.
                AppDependencies.weakContextHolder = WeakReference(newAppDeps)
                newAppDeps
            }
        }

        return arrayOf<SessionFeatureJsonFiller>(
            UiTracesFeatureJsonFiller(appDependencies),
            UiTracesFeatureJsonFiller(SpansHandler(SdkTheme(1))),
            UiTracesFeatureJsonFiller(SpansHandler(13), 0.toByte()),
            DefaultFeatureJsonFiller(),
        )
    }
}
