/*
 * Binds a dark placeholder rail whose root is a ShimmerFrameLayout holding five placeholder item
 * views. bind looks up placeholderItem1 through placeholderItem5 in numeric order. It returns a
 * binding only when all five exist, and otherwise throws, naming the first absent id. The same
 * root object is reachable both through getRoot and through the shimmer field.
 */
package com.priraro.lamarr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.priraro.lamarr.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LayoutPlaceholderVideoRailDarkBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View placeholderItem1;

  @NonNull
  public final View placeholderItem2;

  @NonNull
  public final View placeholderItem3;

  @NonNull
  public final View placeholderItem4;

  @NonNull
  public final View placeholderItem5;

  /**
   * The same object as rootView, taken from the cast root rather than from a child lookup.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Private, so bind is the only way to get an instance, and it passes only non-null views.
   */
  private LayoutPlaceholderVideoRailDarkBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View placeholderItem1, @NonNull View placeholderItem2, @NonNull View placeholderItem3,
      @NonNull View placeholderItem4, @NonNull View placeholderItem5,
      @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.placeholderItem1 = placeholderItem1;
    this.placeholderItem2 = placeholderItem2;
    this.placeholderItem3 = placeholderItem3;
    this.placeholderItem4 = placeholderItem4;
    this.placeholderItem5 = placeholderItem5;
    this.shimmer = shimmer;
  }

  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceholderVideoRailDarkBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The search covers only descendants of this rail's root. For example, if items 1 and 2 are
      // found and item 3 is not, id holds R.id.placeholderItem3, and items 4 and 5 are never
      // searched.
      id = R.id.placeholderItem1;
      View placeholderItem1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem1 == null) {
        break missingId;
      }

      id = R.id.placeholderItem2;
      View placeholderItem2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem2 == null) {
        break missingId;
      }

      id = R.id.placeholderItem3;
      View placeholderItem3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem3 == null) {
        break missingId;
      }

      id = R.id.placeholderItem4;
      View placeholderItem4 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem4 == null) {
        break missingId;
      }

      id = R.id.placeholderItem5;
      View placeholderItem5 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem5 == null) {
        break missingId;
      }

      // This cast comes after all five lookups, so a missing item is reported before a root of the
      // wrong type, which throws ClassCastException instead.
      ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

      return new LayoutPlaceholderVideoRailDarkBinding((ShimmerFrameLayout) rootView,
          placeholderItem1, placeholderItem2, placeholderItem3, placeholderItem4, placeholderItem5,
          shimmer);
    }
    // The message carries the full resource name from getResourceName, which throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
