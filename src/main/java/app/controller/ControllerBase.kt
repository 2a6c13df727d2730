/*
 * The base of the screen-level controllers that a host keeps by key (the video auto-play
 * coordinator, the autoplay players): it marks them as controllers and holds no state of its own.
 */
package app.controller

abstract class ControllerBase
