/*
 * Groups the collaborators video home code needs into one constructor-injected object, so one
 * instance can be passed instead of five arguments.
 */
package video

import app.remoteconfig.GetStickyFlagUseCase
import app.remoteconfig3.RemoteConfigService
import network.CheckIsNetworkAvailableUseCase

/**
 * Each parameter marked val becomes a public read-only property; the one without val can be read
 * only during construction.
 */
class VideoHomeDependencies(
    val getVideoHomeFeedUseCase: GetVideoHomeFeedUseCase,
    val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    val videoHomeTabUseCase: VideoHomeTabConfig,
    val getAccessibilityShortsVideoDefaultUseCase: RemoteConfigService,
    getExperimentBooleanUseCase: GetStickyFlagUseCase,
)
