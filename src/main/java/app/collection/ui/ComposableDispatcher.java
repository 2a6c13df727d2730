/*
 * Function2 that, when called with a composer, re-runs one of three content composables. Each one
 * receives the stored content lambda, modifier, composer, rowCount and columnCount in the same
 * order.
 */
package app.collection.ui;

import androidx.compose.runtime.Composer;

import frames.ContentFrameKt;
import slots.SlotContainerKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Restart lambda; kind selects which content composable is invoked again.
public final class ComposableDispatcher implements Function2 {
    public final Function3 content;
    public final int rowCount;
    public final int kind;
    public final Modifier modifier;
    public final int columnCount;

	/**
	 * This four-argument constructor always fixes kind 0, which leads to composeBulletPointRow.
	 */
	public ComposableDispatcher(Modifier modifier2, Function3 function3, int n, int n2) {
		this.kind = 0;
		this.content = function3;
		this.modifier = modifier2;
		this.rowCount = n;
		this.columnCount = n2;
	}

    @Override
	public final Object invoke(Object object, Object object2) {
		Composer composer = (Composer)object;
		// Only the first argument is read, as the Composer. Kind 1 picks slotContainer, and any
		// other value apart from 0, such as 2 or -1, picks contentFrame. Whatever the callee
		// returns is passed straight back.
		switch (this.kind) {
			case 0: {
				return VersionUpdateComposables.composeBulletPointRow(this.content, this.modifier, composer, this.rowCount, this.columnCount);
			}
			case 1: {
				return SlotContainerKt.slotContainer(this.content, this.modifier, composer, this.rowCount, this.columnCount);
			}
			default: {
				return ContentFrameKt.contentFrame(this.content, this.modifier, composer, this.rowCount, this.columnCount);
			}
		}
	}

	public ComposableDispatcher(Modifier modifier2, Function3 function3, int n, int n2, int n3) {
		this.kind = n3;
		this.modifier = modifier2;
		this.content = function3;
		this.rowCount = n;
		this.columnCount = n2;
	}
}
