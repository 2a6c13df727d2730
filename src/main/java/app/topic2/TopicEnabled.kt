package app.topic2

/**
 * The topic screen's state before its topic has loaded: the screen shows its loading view. It is
 * the state a TopicState starts in; Success carries the loaded topic and a TopicEventState an error.
 */
object TopicEnabled : TopicMessageBase()
