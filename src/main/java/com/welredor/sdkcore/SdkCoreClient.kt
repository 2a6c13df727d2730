/*
 * Declares JNI entry points into the libjni_rust_query_runtime native library and loads that
 * library for the running CPU. Every call takes and returns String values, so any structured data
 * crosses the boundary as text. The library is loaded in the object's initializer, so the first
 * access to SdkCoreClient triggers the load. The external functions can only link once that load
 * has succeeded.
 */
package com.welredor.sdkcore

import app.common2.AppUtils

object SdkCoreClient {

    @JvmStatic external fun initialise(queriesJson: String): String
    @JvmStatic external fun addUser(userId: String): String
    @JvmStatic external fun removeUser(userId: String): String
    @JvmStatic external fun processEvent(userId: String, event: String): String
    @JvmStatic external fun getCurrentSegments(userId: String): String
    @JvmStatic external fun setSoltaVan(userId: String, data: String): String
    @JvmStatic external fun drainSegmentedEvents(userId: String): String
    @JvmStatic external fun exportUserState(userId: String): String
    @JvmStatic external fun restoreUser(userId: String, state: String): String
    @JvmStatic external fun getUsers(): String
    @JvmStatic external fun calculateDelta(userId: String, lastSent: String): String
    @JvmStatic external fun replayEvents(userId: String, events: String, effects: String): String
    @JvmStatic external fun getEventsRequiredForReplay(userId: String): String
    @JvmStatic external fun finishEventReplay(userId: String): String
    @JvmStatic external fun drainInternalStateDelta(userId: String): String
    @JvmStatic external fun setLookalikeModels(data: String): String
    @JvmStatic external fun enrichEvents(userId: String, eventIds: String, data: String): String
    @JvmStatic external fun refreshSegments(userId: String, effects: String): String
    @JvmStatic external fun pushExternalState(userId: String, externalState: String): String

    // Loads the native library matching the current architecture
    init {
        // A missing os.arch property makes !! throw here, which also aborts initialization.
        val arch = System.getProperty("os.arch")!!

        // Map JVM architecture values to Android ABI names
        val androidAbi =
            when (arch.lowercase()) {
                "arm64", "aarch64" -> "arm64-v8a"
                "arm", "armv7", "armv7l" -> "armeabi-v7a"
                "x86_64", "amd64" -> "x86_64"
                "x86", "i386", "i686" -> "x86"
                else -> null
            }

        if (androidAbi != null) {
            try {
                // Matching is case-insensitive. For example, os.arch AARCH64 lowercases to aarch64
                // and selects arm64-v8a, giving the path
                // /lib/arm64-v8a/libjni_rust_query_runtime.so.
                AppUtils.extractAndLoadNativeLibrary("/lib/$androidAbi/libjni_rust_query_runtime.so")
                println("Native library loaded successfully for architecture: $arch (Android ABI: $androidAbi)")
            } catch (t: Throwable) {
                System.err.println("Error during SdkCoreClient initialization for architecture: $arch (Android ABI: $androidAbi)")
                t.printStackTrace()
                // Rethrowing as ExceptionInInitializerError leaves the object unusable: later
                // accesses in the same JVM fail with NoClassDefFoundError rather than retrying the
                // load.
                throw ExceptionInInitializerError(t)
            }
        } else {
            System.err.println("Unsupported architecture: $arch. Supported architectures: arm64-v8a, armeabi-v7a, x86, x86_64")
            // Architectures outside the four mapped groups, such as riscv64, end up here.
            throw ExceptionInInitializerError("Unsupported architecture: $arch")
        }
    }
}
