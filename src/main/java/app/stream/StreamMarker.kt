/*
 * The type of a stream source; StreamSourceStub is its empty implementation. No built file calls
 * a member of it, so it declares none.
 */
package app.stream

interface StreamMarker
