/*
 * Bundles the use cases that the video home code depends on into one object, so callers need only
 * one dependency. The constructor is internal, so only this module can build it. Every property is
 * module-visible except contentAccessResolver, which any caller can read.
 */
package app.video.home

import app.continuation3.StickyFlagResolver
import app.dispatch2.TaskDispatcher2
import app.graphql.builder.TypedWrapper
import app.main.ObserveBookmarksUseCase
import app.paywall.ContentAccessResolver
import app.wrappers.TaggedHolder
import network.CheckIsNetworkAvailableUseCase
import content.tracking.ContentTracker

class VideoHomeUseCases internal constructor(
    internal val getVideoHomeFeedUseCase: TypedWrapper,
    internal val getVideoCollectionPagingUseCase: TaggedHolder,
    getPaywallTypeUseCase: TaskDispatcher2,
    internal val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    internal val trackVideoImpressionUseCase: ContentTracker,
    internal val videoHomeTabUseCase: VideoHomeTabUseCases,
    internal val getAccessibilityShortsVideoDefaultUseCase: ObserveBookmarksUseCase,
    getExperimentBooleanUseCase: StickyFlagResolver,
    val contentAccessResolver: ContentAccessResolver,
)
