/*
 * Re-invokes one of two selection-list divider composables with the captured enabled and visible
 * flags. The kind field picks which one, and tag carries the changed flags.
 */
package app.player.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.player.composables.PlayerQueueItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchComposable implements Function2 {
		public final int kind;
		public final boolean enabled;
		public final boolean visible;
		public final int tag;

		public SwitchComposable(int tag, int kind, boolean enabled, boolean visible) {
			this.kind = kind;
			this.enabled = enabled;
			this.visible = visible;
			this.tag = tag;
		}

		@Override
		public final Object invoke(Object composerArg, Object changedArg) {
			int i = this.kind;
			Composer $composer = (Composer) composerArg;
			Integer ADD = (Integer) changedArg;
			switch (i) {
				case 0:
					// getClass only forces a null check on the Integer, and its value is unused.
					// The tag reaches selectionListDivider unchanged.
					ADD.getClass();
					return PlayerScreenKt.selectionListDivider(this.enabled, this.visible, $composer, this.tag);
				default:
					ADD.intValue();
					// Sets the low bit before updating, so the divider runs instead of skipping.
					int encounterABs = RecomposeScopeImplKt.updateChangedFlags(this.tag | 1);
					PlayerQueueItemKt.SelectionListDivider(this.enabled, this.visible, $composer, encounterABs);
					return Unit.INSTANCE;
			}
		}
	}
