/*
 * The input of a Brirarix progress use case that saves or updates an item's playback position
 * (SaveParam, UpdateParam).
 */
package app.brirarix.sync

interface Params
