/*
 * Supplies one of two activation lists from a ContextMenuItems map when invoked. The kind passed
 * to the constructor picks the list: kind 0 reads the "dfp_contextual" entry, and any other kind
 * reads "dfp".
 */
package activations;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import app.pageview.ContextMenuItems;

public final class ActivationListSupplier implements Function0 {
	public final ContextMenuItems activations;
	public final int kind;

	public ActivationListSupplier(ContextMenuItems activations2, int i) {
		this.kind = i;
		this.activations = activations2;
	}

	@Override
	public final Object invoke() {
		int i = this.kind;
		ContextMenuItems activations2 = this.activations;
		switch (i) {
			case 0:
				List list = (List) activations2.getCurrentActivations().get("dfp_contextual");
				// A missing key gives an empty list instead of null, so callers can iterate the
				// result without a check.
				if (list == null) {
					return CollectionsKt.emptyList();
				}
				return list;
			default:
				List list2 = (List) activations2.getCurrentActivations().get("dfp");
				if (list2 == null) {
					return CollectionsKt.emptyList();
				}
				return list2;
		}
	}
}
