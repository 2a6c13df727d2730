package topicmodel

import app.collection.teaser.CollectionItem
import app.collection.teaser.SectionCollection
import topic.ui.TopicUiModel

/** A loaded topic, as the topic's view model reads it: the topic page's model. */
typealias TopicData = TopicUiModel

/** The topic's own collections as its list holds them: each a section, at its place. */
val TopicData.items: List<CollectionItem>
    get() = collections.mapIndexed { index, collection -> SectionCollection(collection, index) }

/** The topic's name. */
val TopicData.name: String
    get() = title
