/*
 * Binds a light placeholder rail whose root is a ShimmerFrameLayout holding five placeholder item
 * views, in the same shape as the dark rail binding. bind looks up placeholderItem1 through
 * placeholderItem5 in numeric order. It returns an instance only when every one is present, and
 * otherwise throws, naming the first absent id. The shimmer field and getRoot both give back the
 * root view itself.
 */
package com.priraro.lamarr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.priraro.lamarr.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LayoutPlaceholderVideoRailLightBinding {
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
   * The same object as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Private, so bind is the only way to get an instance, and it supplies only views it has
   * checked.
   */
  private LayoutPlaceholderVideoRailLightBinding(@NonNull ShimmerFrameLayout rootView,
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
  public static LayoutPlaceholderVideoRailLightBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The lookups search only inside this rail's root, so these ids can also appear in the dark
      // rail without clashing. For example, with items 1 to 4 present and item 5 absent, the
      // exception names placeholderItem5.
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

      // Done only after every item is found, so a wrong root type shows up as ClassCastException
      // only when no item is missing.
      ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

      return new LayoutPlaceholderVideoRailLightBinding((ShimmerFrameLayout) rootView,
          placeholderItem1, placeholderItem2, placeholderItem3, placeholderItem4, placeholderItem5,
          shimmer);
    }
    // getResourceName gives the full package:type/entry name for the message, and it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
