/*
 * Holds a map, two sets and a list given by the caller, and reports one shared ScalarAdapter as
 * its key. The constructor stores the given references directly, so later changes made through
 * them show up in the snapshot.
 */
package app.billing3;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImmutableSnapshot implements PaywallDebugState {

        public static final ScalarAdapter DEFAULT_KEY;

        public static final ImmutableSnapshot EMPTY_INSTANCE;

        public final Map entries;

        public final Set keys;

        public final Set values;

        public final List items;

        static {
            ScalarAdapter key = new ScalarAdapter(5);
            DEFAULT_KEY = key;
            // The shared empty instance has an empty map but null keys, values and items, so code
            // reading those fields from it must handle null.
            EMPTY_INSTANCE = new ImmutableSnapshot(new LinkedHashMap(), (Set) null, (Set) null, (List) null);
             new LinkedHashMap();
        }

        /**
         * path becomes entries, hash keys, fn values and updateTransactionFn items; the
         * LinkedHashMap type keeps entries in insertion order.
         */
        public ImmutableSnapshot(LinkedHashMap path, Set hash, Set fn, List updateTransactionFn) {

            this.keys = hash;
            this.values = fn;
            this.items = updateTransactionFn;
            this.entries = path;
        }

        /**
         * Every instance returns the same DEFAULT_KEY object, whatever its contents.
         */
        @Override
        public LiskovThemeTokens getKey() {
            return DEFAULT_KEY;
        }


}
