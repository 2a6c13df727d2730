package com.priraro.liskov.core.model.feed

/**
 * Every feed collection kind, in declaration order.
 */
fun FeedCollectionType.Companion.allTypes(): List<FeedCollectionType> = FeedCollectionType.entries
