/*
 * Defines ten static CompositionLocal keys for Compose UI. Each key is created once in the static
 * initializer with its own IndexedSupplier as the default factory. The first access of any field
 * loads the class, and all ten keys exist from then on.
 */
package app.fonts;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.player.queue.IndexedSupplier;

public abstract class CompositionLocals {
   public static final ProvidableCompositionLocal localA;
   public static final ProvidableCompositionLocal localB;
   public static final ProvidableCompositionLocal localC;
   public static final ProvidableCompositionLocal localD;
   public static final ProvidableCompositionLocal localE;
   public static final ProvidableCompositionLocal localF;
   public static final ProvidableCompositionLocal localG;
   public static final ProvidableCompositionLocal localH;
   public static final ProvidableCompositionLocal localI;
   public static final ProvidableCompositionLocal localJ;

   static {
      // staticCompositionLocalOf calls the supplier only when no provider supplies a value.
      // Changing a provided value recomposes the whole provided content, not only its readers.
      // Supplier indices run from 3 to 12 in field order, localA to localJ.
      localA = CompositionLocalKt.staticCompositionLocalOf(new IndexedSupplier(3));
      localB = CompositionLocalKt.staticCompositionLocalOf(new IndexedSupplier(4));
      localC = CompositionLocalKt.staticCompositionLocalOf(new IndexedSupplier(5));
      localD = CompositionLocalKt.staticCompositionLocalOf(new IndexedSupplier(6));
      localE = CompositionLocalKt.staticCompositionLocalOf(new IndexedSupplier(7));
      localF = CompositionLocalKt.staticCompositionLocalOf(new IndexedSupplier(8));
      localG = CompositionLocalKt.staticCompositionLocalOf(new IndexedSupplier(9));
      localH = CompositionLocalKt.staticCompositionLocalOf(new IndexedSupplier(10));
      localI = CompositionLocalKt.staticCompositionLocalOf(new IndexedSupplier(11));
      localJ = CompositionLocalKt.staticCompositionLocalOf(new IndexedSupplier(12));
   }
}
