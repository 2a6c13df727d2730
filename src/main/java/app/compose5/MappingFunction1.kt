package app.compose5

import app.version.ui.UrlClickAction

// Wraps a clicked URL into a click action for the callback.
internal class MappingFunction1(private val callback: (UrlClickAction) -> Unit) : (String) -> Unit {
   /**
    * Builds a new UrlClickAction on each call and passes the URL on unchanged.
    */
   override fun invoke(url: String) {
      callback(UrlClickAction(url))
   }
}
