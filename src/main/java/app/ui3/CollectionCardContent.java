/*
 * A Compose lambda that captures nine card parameters. When invoked with a Composer and an
 * Integer, it forwards them, with that composer and the unboxed integer as flags, to
 * CollectionCardSlimKt.invokeCardSlimContent and returns that call's result.
 */
package app.ui3;

import androidx.compose.runtime.Composer;

import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionTeaser;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CollectionCardContent implements Function2 {
   public final String title;
   public final CollectionArticle data;
   public final CollectionTeaser theme;
   public final Set tags;
   public final int count;
   public final Function3 content;
   public final Function1 action;
   public final Function2 footer;
   public final float padding;

   public CollectionCardContent(String title, CollectionArticle data, CollectionTeaser theme, Set tags, int count, Function3 content, Function1 action, Function2 footer, float padding) {
      this.title = title;
      this.data = data;
      this.theme = theme;
      this.tags = tags;
      this.count = count;
      this.content = content;
      this.action = action;
      this.footer = footer;
      this.padding = padding;
   }

   public Object invoke(Object first, Object second) {
      Composer composer = (Composer)first;
      // The cast to Integer means any other Number subclass fails with ClassCastException; the
      // value passes through unchanged as flags.
      int flags = ((Integer)second).intValue();
      return CollectionCardSlimKt.invokeCardSlimContent(this.title, this.data, this.theme, this.tags, this.count, this.content, this.action, this.footer, this.padding, composer, flags);
   }
}
