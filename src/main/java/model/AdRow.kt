/*
 * Written from its caller (app.article.state.TopicViewModel): an ad that a topic page places in
 * its list, before the row [index].
 */
package model

import collection.teaser.AdItem

data class AdRow(val ad: AdItem, val index: Int)
