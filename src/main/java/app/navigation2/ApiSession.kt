package app.navigation2

/**
 * A request from the podcast screens for the host to act on: open a podcast's detail screen or
 * start audio playback.
 */
abstract class ApiSession
