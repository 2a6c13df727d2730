package app.topic2

import app.mvi.UiEvent

/**
 * A one-off event from the topic screen's view model, such as opening an article, a game or the
 * paywall.
 */
abstract class TopicEvent : UiEvent
