/*
 * Wraps one AudioTrack2 in a public field that Java reads directly.
 */
package model

import audio.AudioTrack2

class ShowDataWrapper(@JvmField val data: AudioTrack2)
