/*
 * Groups the collaborators video home code needs into one constructor-injected object, so one
 * instance can be passed instead of nine arguments.
 */
package video

import access.ContentAccessResolver
import app.ads4.ResponseHolder
import app.coldstart.MultiDelegate
import app.core.ComponentHolder
import app.dispatch11.MultiTypeDispatcher
import app.remoteconfig.GetStickyFlagUseCase
import app.util3.ObfuscatedDelegateHolder
import network.CheckIsNetworkAvailableUseCase

/**
 * Each parameter marked val becomes a public read-only property; the two without val can be read
 * only during construction.
 */
class VideoHomeDependencies(
    val getVideoHomeFeedUseCase: ObfuscatedDelegateHolder,
    val getVideoCollectionPagingUseCase: ComponentHolder,
    getPaywallTypeUseCase: MultiDelegate,
    val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    val trackVideoImpressionUseCase: ResponseHolder,
    val videoHomeTabUseCase: VideoHomeTabConfig,
    val getAccessibilityShortsVideoDefaultUseCase: MultiTypeDispatcher,
    getExperimentBooleanUseCase: GetStickyFlagUseCase,
    val contentAccessResolver: ContentAccessResolver
)
