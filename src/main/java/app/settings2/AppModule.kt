/*
 * Assembles settings-layer objects by hand rather than caching them, so every provider call builds
 * new instances. provideRepository gives an EventDataSource the shared BugReportStore, wraps a
 * fresh provideSettings() result in a Delegate and combines both into a TaggedDispatcher. Every
 * provider locks this object, so concurrent calls run one at a time.
 */
package app.settings2

import android.content.SharedPreferences

import app.ads4.ResponseHolder

import app.ads4.TaggedDispatcher

import app.apm.network.SdkTheme

import app.bridge2.Delegate

import app.bugs2.BugReportStore

import app.events.EventDataSource

import app.mappers.EntityMapper

import app.storage.FeaturedPodcast

/**
 * Dependency injection module for the settings layer.
 */
object AppModule {

    @Synchronized
    fun provideRepository(): TaggedDispatcher {
        val localSource = synchronized(this) {
            // Created for the event data source; the instance is not kept.
            EntityMapper(13)
            val store = BugReportStore.getInstance()
            EventDataSource().also { it.store = store }
        }
        // provideSettings locks the same object, and JVM monitors are reentrant, so this nested
        // call does not deadlock.
        return TaggedDispatcher(localSource, Delegate(provideSettings()))
    }

    @Synchronized
    fun provideSettings(): ResponseHolder {
        val settingsManager = SdkTheme.getInstance()
        val preferences: SharedPreferences = synchronized(this) { FeaturedPodcast.sharedPreferences() }
        return ResponseHolder(0).also {
            it.settingsManager = settingsManager
            it.preferences = preferences
        }
    }

    @Synchronized
    fun provideSdkEventDbMapper(): EntityMapper = EntityMapper(4)
}
