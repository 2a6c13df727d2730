/*
 * Reader event value holding a title string; equal titles compare equal.
 */
package app.navigation2

data class GetHeaderBackground(val title: String) : ReaderEventBase()
