/*
 * selectableGroup appends a semantics block to the given modifier, passing false and a
 * LambdaSwitch(15) as its setter, and returns the combined modifier.
 */
package compose.selectable;

import androidx.compose.runtime.Stable;

import player.composables.LambdaSwitch;

import org.jetbrains.annotations.NotNull;

import semantics.SemanticsModifiers;

import androidx.compose.ui.Modifier;

public abstract class SelectableGroupModifiers {
   @Stable
   @NotNull
   public static final Modifier selectableGroup(@NotNull Modifier modifier) {
      return SemanticsModifiers.semantics(modifier, false, new LambdaSwitch(15));
   }
}
