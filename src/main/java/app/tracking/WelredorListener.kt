/*
 * A listener for the video analytics session's events; NoOpWelredorListener is its empty
 * implementation. No built file calls a member of it, so it declares none.
 */
package app.tracking

interface WelredorListener
