/*
 * The base of the screen-level controllers that a host keeps by key (the video auto-play
 * coordinator, the autoplay players): it marks them as the components' controllers that a screen's
 * ComponentControllerProvider hands out, and holds no state of its own.
 */
package app.controller

abstract class ControllerBase : app.video2.ComponentController
