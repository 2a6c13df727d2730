package core.events

/**
 * Event for when the features response is fetched
 *
 * @param response The response of the features fetch.
 */
internal class FeaturesFetchedEvent(val response: String) : CoreEvent("featuresFetched")
