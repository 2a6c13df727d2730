/*
 * Produces a header-derived value on demand as a Kotlin Function0. It reads the source's headers
 * again on every invoke; kind picks which value is parsed.
 */
package app.network8;

import kotlin.jvm.functions.Function0;

import okhttp3.CacheControl;
import okhttp3.MediaType;

public final class LazyHeaderValue implements Function0 {
   public final int kind;
   public final AudioPlayerAction source;

   public LazyHeaderValue(AudioPlayerAction source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   // Kind 0 yields the parsed Cache-Control; any other kind yields the Content-Type media type.
   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return CacheControl.Companion.parse(this.source.headers);
      default:
         String contentType = this.source.headers.get("Content-Type");
         // A missing Content-Type header yields null instead of a parse attempt.
         return contentType != null ? MediaType.Companion.parse(contentType) : null;
      }
   }
}
