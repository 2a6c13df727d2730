/*
 * Implements a two-argument suspend lambda over a TransactionScope that does one of two jobs,
 * chosen by mode: it checks a key set against the stored entries, or it prunes a stored name set.
 * create builds a fresh instance with the same key set and mode and stores the scope argument in
 * builder. invoke calls create and then runs invokeSuspend at once, so each call works on its own
 * instance. Mode 0 returns a Boolean; any other mode returns the scope or a rebuilt copy. Neither
 * branch ever suspends.
 */
package app.state2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import ff1.i_2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;
import search.DefaultSearchState;
import search.PreferenceEntry;
import settings.TransactionKey;
import settings.TransactionScope;

public final class ExcludeKeysContinuation extends i_2 implements Function2 {
    /**
     * Holds the TransactionScope passed to create; invokeSuspend casts it back, so it must be set
     * before invokeSuspend runs.
     */
    public Object builder;
    /**
     * 0 selects the key check and every other value selects the pruning branch; create normalises
     * any nonzero mode to 1.
     */
    public final int mode;
    public final Set excludedKeys;

    public ExcludeKeysContinuation(Set set, df1.a_2 continuation, int mode) {
        // Arity 2 matches the two arguments of Function2.invoke.
        super(2, continuation);
        this.mode = mode;
        this.excludedKeys = set;
    }

    @Override
    public final df1.a_2 create(Object obj, df1.a_2 continuation) {
        switch (this.mode) {
            case 0:
                ExcludeKeysContinuation excludeKeysContinuation = new ExcludeKeysContinuation(this.excludedKeys, continuation, 0);
                excludeKeysContinuation.builder = obj;
                return excludeKeysContinuation;
            default:
                ExcludeKeysContinuation otherContinuation = new ExcludeKeysContinuation(this.excludedKeys, continuation, 1);
                otherContinuation.builder = obj;
                return otherContinuation;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuationArg) {
        int currentMode = this.mode;
        TransactionScope policy = (TransactionScope) obj;
        df1.a_2 transaction = (df1.a_2) continuationArg;
        switch (currentMode) {
            case 0:
                return ((ExcludeKeysContinuation) create(policy, transaction)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ExcludeKeysContinuation) create(policy, transaction)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int currentMode = this.mode;
        Set key = this.excludedKeys;
        switch (currentMode) {
            case 0:
                ef1.a_2 coroutineSingletons = ef1.a_2.COROUTINE_SUSPENDED;
                qc1.a_2.r0(result);
                // Collects the names of all stored entry keys, so the given strings are compared
                // by name and not by key object.
                Iterable entryKeys = (Iterable) ((TransactionScope) this.builder).getEntries().keySet();
                ArrayList names = new ArrayList(CollectionsKt.k(entryKeys));
                Iterator it = entryKeys.iterator();
                while (it.hasNext()) {
                    names.add(((TransactionKey) it.next()).name);
                }
                // True for the ALL sentinel, or when any of the given keys is missing from the stored entries.
                boolean z = true;
                Set validKeys = key;
                // This is an identity comparison with KeySelection.ALL, so a set that is only
                // equal to it still goes through the name loop.
                if (validKeys != KeySelection.ALL) {
                    Iterable keys = (Iterable) validKeys;
                    boolean anyMissing = false;
                    // An empty collection skips the loop and leaves anyMissing false, so an empty
                    // key set yields false. For example, keys {"a","b"} against stored names ["a"]
                    // finds "b" missing and yields true.
                    if (!(keys instanceof Collection) || !((Collection) keys).isEmpty()) {
                        Iterator keyIterator = keys.iterator();
                        while (keyIterator.hasNext()) {
                            String element = (String) keyIterator.next();
                            if (!names.contains(element)) {
                                anyMissing = true;
                                break;
                            }
                        }
                    }
                    z = anyMissing;
                }
                // The primitive is autoboxed, so callers receive a Boolean object as the lambda
                // result.
                return z;
            default:
                ef1.a_2 coroutineSingletons2 = ef1.a_2.COROUTINE_SUSPENDED;
                qc1.a_2.r0(result);
                TransactionScope state = (TransactionScope) this.builder;
                Set queries = (Set) state.getValue(DefaultSearchState.namesKey);
                // namesKey has no value here, so the scope is returned unchanged.
                if (queries != null) {
                    Iterable queryItems = (Iterable) queries;
                    ArrayList outsideKeys = new ArrayList();
                    for (Object value : queryItems) {
                        // Collects the stored names that are not in the given set, in iteration
                        // order; stored {"a","b","c"} with key set {"a"} gives ["b","c"].
                        if (!key.contains((String) value)) {
                            outsideKeys.add(value);
                        }
                    }
                    // Stored names missing from the given set are taken out of the stored set.
                    if (!outsideKeys.isEmpty()) {
                        TransactionScope nextStateDefinition = state.toBuilder();
                        // Continuing the example, the stored set becomes {"a"}, and the loop below
                        // adds one entryKey entry for each removed name, "b" and "c".
                        nextStateDefinition.setValue(DefaultSearchState.namesKey, SetsKt.minus(queries, outsideKeys));
                        Iterator outsideIterator = outsideKeys.iterator();
                        while (outsideIterator.hasNext()) {
                            String addQuery = (String) outsideIterator.next();
                            nextStateDefinition.addEntry(PreferenceEntry.of(DefaultSearchState.entryKey, addQuery));
                        }
                        return nextStateDefinition.build();
                    }
                    // No stored name lies outside the given set, so the same scope instance is
                    // returned without building a copy.
                    return state;
                }
                return state;
        }
    }
}
