/*
 * selectableGroup appends a semantics block to the given modifier, passing false and a
 * LambdaSwitch(15) as its setter, and returns the combined modifier.
 */
package compose.selectable;

import androidx.compose.runtime.Stable;

import player.composables.LambdaSwitch;

import org.jetbrains.annotations.NotNull;

import semantics.SemanticsModifiers;

import json.Modifier2;

public abstract class SelectableGroupModifiers {
   @Stable
   @NotNull
   public static final Modifier2 selectableGroup(@NotNull Modifier2 modifier) {
      return SemanticsModifiers.semantics(modifier, false, new LambdaSwitch(15));
   }
}
