/*
 * The id of the latest weekly edition, for the screens that open it (the editions list takes it
 * with its other use cases).
 */
package app.coroutine.blocks

class WeeklyLoader
