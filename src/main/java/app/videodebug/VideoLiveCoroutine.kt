/*
 * Runs one of two background jobs against a VideoDebugViewModel, chosen by variant. A nonzero
 * variant waits 500 ms, applies ActionDispatcher(13), then applies DebugStateUpdater action 0 with
 * the insider calendar flag, so isVideoDebugSettingsOpen takes that flag's value. Variant 0
 * instead streams events from the repository's realtime database into the view model through an
 * EmitDispatcher.
 */
package app.videodebug

import app.collectors.EventCollector
import app.dispatch7.EmitDispatcher
import app.events.AppComponent
import flow.FlowUtils
import app.metrics.ActionDispatcher
import app.realtime.RealtimeEventsProducer
import app.remoteconfig.FlagParam
import app.stream.EventStream
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.delay

/**
 * Variant 0 collects the live video events; any other variant waits briefly
 * and then pushes the insider calendar flag into the state.
 */
class VideoLiveCoroutine(
    private val viewModel: VideoDebugViewModel,
    private val variant: Int,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        if (variant != 0) {
            delay(500L)
            viewModel.setState(ActionDispatcher(13))
            // The unchecked cast works because DebugStateUpdater is a one-argument function, which
            // is what a SettingsState receiver lambda is at runtime.
            viewModel.setState(
                DebugStateUpdater(
                    viewModel.getFeatureFlagUseCase.getFlag(
                        FlagParam(
                            key = RemoteConfigKey.INSIDER_CALENDER_FEATURE_ENABLED
                        )
                    ),
                    0,
                ) as SettingsState.() -> SettingsState
            )
        } else {
            val eventRepo = viewModel.eventRepository
            // This assumes the repository is also an AppComponent; any other implementation throws
            // ClassCastException here.
            val realtimeDatabase = (eventRepo as AppComponent).realtimeDatabase
            val events: EventStream = FlowUtils.create(
                RealtimeEventsProducer(
                    realtimeDatabase,
                    null,
                    0
                )
            )
            val dispatcher = EmitDispatcher(viewModel, 1)
            events.collect(EventCollector(dispatcher, 25))
        }
    }
}
