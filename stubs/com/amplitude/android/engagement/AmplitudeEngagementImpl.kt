// Stand-in for the core of Amplitude's engagement SDK (AmplitudeEngagementImpl), which no registry
// serves: its JavaScript runtime runs on QuickJS, which is not here either (the first commit's copy of
// the core, src/main/java/com/amplitude/android/engagement/AmplitudeEngagementImpl.kt, stays out).
// It holds only the SDK's shared logger, which the SDK's own handlers (utils/PlayStoreHandler) write to.
package com.amplitude.android.engagement

class AmplitudeEngagementImpl private constructor() {
    companion object {
        internal val logger: AmplitudeLogger = DefaultLogger()
    }
}
