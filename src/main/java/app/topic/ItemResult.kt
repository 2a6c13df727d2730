package app.topic

/**
 * One entry of a topic's collections, as [Topic.collections] lists them; [Present] is the entry
 * that holds a collection article item.
 */
public sealed class ItemResult
