/*
 * Declares plain getters for cache-age limits, several boolean flags, locale, platform and cookie
 * settings, plus three calls that each take a continuation and return an untyped Object.
 */
package app.flow7;

import kotlin.coroutines.Continuation;
import app.continuation2.CoroutineContinuation;
import java.util.Locale;
import java.util.Set;

public interface PlatformInfo {
   long getCacheAge();

   long getCacheAgeMax();

   boolean getActive();

   /**
    * This call takes Kotlin's Continuation, while fetch and refresh take the app's
    * CoroutineContinuation.
    */
   Object getCookieSyncTime(Continuation continuation);

   boolean getActiveUi();

   Object fetch(CoroutineContinuation continuation);

   Object refresh(CoroutineContinuation continuation);

   Locale getLocale();

   String getPlatform();

   String getCookieDomain();

   Set getCookieTypes();

   boolean getAutoDisabled();
}
