/*
 * Wraps one AudioTrack in a public field that Java reads directly.
 */
package model


import audio.model.AudioTrack
class ShowDataWrapper(@JvmField val data: AudioTrack)
