/*
 * An event of the login web page: load a URL or show an error.
 */
package app.coroutine10

abstract class WebPageEvent
