/*
 * Holds a RequestDispatcher as videoUiControllerFactory and exposes it unchanged.
 */
package app.autoplay

import app.transport.RequestDispatcher

class VideoUiControllerHolder(val videoUiControllerFactory: RequestDispatcher)
