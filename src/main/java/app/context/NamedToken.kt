/*
 * Holds a single name string and has no other behavior.
 */
package app.context

class NamedToken(val name: String)
