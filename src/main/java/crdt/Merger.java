/*
 * Combines two Lists under a SizedValue, and two Deferred values using a CollectionAdapter.
 */
package crdt;

import java.util.List;

public interface Merger {

   List mergeLists(SizedValue size, List left, List right);

   Object mergeValues(Deferred left, Deferred right, CollectionAdapter adapter);
}
