package app.topic

/** The topic prefetch's request for the topic [tagId]'s article ids. */
class TagTopicRequest(val tagId: String)
