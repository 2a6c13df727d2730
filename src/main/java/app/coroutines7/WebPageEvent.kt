/*
 * An event of the login web page: load a URL or show an error.
 */
package app.coroutines7

abstract class WebPageEvent
