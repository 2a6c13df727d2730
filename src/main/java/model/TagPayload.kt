/*
 * The base of the Airship tag payloads (app.airship.tags: ChannelTags, ChannelTagGroups,
 * ContactTagGroups), so that one value can hold any of them.
 */
package model

abstract class TagPayload
