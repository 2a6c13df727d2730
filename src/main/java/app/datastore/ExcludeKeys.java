/*
 * Runs one of two suspend bodies over a preferences snapshot, chosen by variant: variant 0 reports
 * whether work is needed, and variant 1 prunes stored names. create copies keys and variant into a
 * new instance and binds the snapshot as receiver. invoke does that and then runs invokeSuspend at
 * once, so each call works on its own instance while the keys set is shared. Neither body
 * suspends; both return their answer directly.
 */
package app.datastore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

import app.core.AppCompatDelegateBase;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kq.EventSink;
import kq.PreferenceKey;
import app.continuation2.SuspendLambda;
import app.layout5.ContentParams;
import app.layout5.EntityConverters;

public final class ExcludeKeys extends SuspendLambda
        implements Function2 {
    /**
     * Snapshot to work on. create sets it before invokeSuspend reads it, and invokeSuspend casts
     * it to EventSink.
     */
    public Object receiver;
    public final Set keys;
    /**
     * 0 selects the key-presence check and any other value selects the pruning body; create keeps
     * 0 as 0 and turns every other value into 1.
     */
    public final int variant;

    public ExcludeKeys(Set set, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.keys = set;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        int i = this.variant;
        Set set = this.keys;
        switch (i) {
            case 0:
                ExcludeKeys excludeKeys = new ExcludeKeys(set, continuation, 0);
                excludeKeys.receiver = object;
                return excludeKeys;
            default:
                ExcludeKeys excludeKeys2 = new ExcludeKeys(set, continuation, 1);
                excludeKeys2.receiver = object;
                return excludeKeys2;
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int i = this.variant;
        Continuation continuation = (Continuation) object2;
        switch (i) {
            case 0:
                return ((ExcludeKeys)create((EventSink)object, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ExcludeKeys)create((EventSink)object, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ArrayList arrayList1;
        ArrayList arrayList;
        int i = this.variant;
        Set set = this.keys;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(object);
                EventSink eventSink = (EventSink) this.receiver;
                Iterable iterable = (Iterable)eventSink.asMap().keySet();
                boolean needsUpdate = false;
                // Names of every key present in the snapshot, with the list sized from the key
                // set. The membership tests below are linear in this list.
                arrayList1 = new ArrayList(CollectionsKt.k(iterable));
                for (PreferenceKey item7 : (Iterable<PreferenceKey>) iterable) {
                    arrayList1.add(item7.name);
                }
                LinkedHashSet linkedHashSet = KeyRegistry.keys;
                // the shared registry set is matched by identity and always counts as needing an update;
                // otherwise an update is needed when any requested key is absent
                if (set != linkedHashSet) {
                    Iterable iterable2 = (Iterable)set;
                    // An empty requested set leaves needsUpdate false. Example: keys {a,b} against
                    // a snapshot holding only a gives true, because b is absent.
                    boolean bl = iterable2 instanceof Collection && ((Collection)iterable2).isEmpty();
                    if (!bl) {
                        Iterator iterator4 = iterable2.iterator();
                        while (iterator4.hasNext()) {
                            Object item11 = iterator4.next();
                            if (!arrayList1.contains((String)item11)) {
                                needsUpdate = true;
                                break;
                            }
                        }
                    }
                } else {
                    needsUpdate = true;
                }
                // The result is returned as a boxed Boolean in place of a snapshot.
                return needsUpdate;
            default:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(object);
                EventSink eventSink2 = (EventSink) this.receiver;
                // If nothing is stored under keyNames, the snapshot is returned untouched.
                Set storedSet = (Set)eventSink2.get(ContentParams.keyNames);
                if (storedSet != null) {
                    Iterable iterable4 = (Iterable)storedSet;
                    arrayList = new ArrayList();
                    for (Object item__3 : iterable4) {
                        String item_2 = (String)item__3;
                        // Names that are in keys are kept; only the other names are collected for
                        // removal.
                        if (set.contains(item_2)) continue;
                        arrayList.add(item__3);
                    }
                    if (!arrayList.isEmpty()) {
                        EventSink mutable = eventSink2.toMutable();
                        // Example: stored {a,b,c} with keys {a} writes {a} back, then drops the
                        // per-name entries built from keyTemplate for b and for c.
                        mutable.set(ContentParams.keyNames, SetsKt.minus(storedSet, (Iterable)arrayList));
                        for (String item_3 : (ArrayList<String>) arrayList) {
                            mutable.remove(EntityConverters.keyFor(ContentParams.keyTemplate, (String)item_3));
                        }
                        // Changes go to a mutable copy and come back as a new immutable snapshot.
                        // When nothing is pruned, the original object is returned as is.
                        eventSink2 = mutable.toImmutable();
                    }
                }
                return eventSink2;
        }
    }
}
