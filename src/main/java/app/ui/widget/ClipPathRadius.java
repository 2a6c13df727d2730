/*
 * Lets a view take one clip-path border radius or an array of radii.
 */
package app.ui.widget;

import org.jetbrains.annotations.NotNull;

public interface ClipPathRadius {
   void setClipPathBorderRadius(float radius);

   void setClipPathBorderRadius(@NotNull float[] radii);
}
