/*
 * Packs the arguments of NestedHomeTabsScreen or of a NavHost call into one Function2, so Compose
 * can replay the call with a new Composer. The generic fields hold different types per kind. Kind
 * 0 stores view models, the FragmentManagerImpl, LifecycleOwner and NavController. The NavHost
 * kinds store a BackStackDestination, ContentAlignment, KClass, Map and Function1 callbacks.
 * invoke() casts each field back to what the matching constructor took, so the fields and casts
 * must stay in step.
 */
package app.home.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;

import app.dispatch19.HomeNavViewModel;

import app.home3.HomeViewModel;

import app.player.ui.AudioPlayerViewModel;

import fragment.FragmentManagerImpl;

import navigation.BackStackDestination;
import navigation.NavController;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import modifier.ContentAlignment;
import androidx.compose.ui.Modifier;

import navhost.NavHostContent;

import reflect.KClass;

public final class NestedHomeTabsLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int kind;
    /**
     * HomeTabViewModel for kind 0, BackStackDestination for the NavHost kinds.
     */
    public final Object owner;
    /**
     * HomeViewModel for kind 0. For the NavHost kinds it is the start value, passed as a plain
     * Object in kind 1 but cast to KClass for any other kind.
     */
    public final Object screenState;
    public final Object tabState;
    public final Object items;
    public final Object itemMap;
    public final Object onSelect;
    public final Object onRetry;
    public final Object onBack;
    public final Object onOpen;
    public final Object onClose;
    public final Modifier theme;
    public final int changedFlags;
    public final int changedFlags1;
    /**
     * Third int mask, passed to the callee as stored, whereas both changed masks go through
     * updateChangedFlags.
     */
    public final int flags;
    public final Function1 onAction;

    /**
     * Builds a NavHost call; kind comes from the caller and picks between the two NavHost
     * branches. Kind 1 passes screenState as an Object, and values other than 0 and 1 cast it to
     * KClass.
     */
    public NestedHomeTabsLambda(BackStackDestination owner, Object screenState, Modifier theme, ContentAlignment tabState, KClass items, Map itemMap, Function1 onAction, Function1 onSelect, Function1 onRetry, Function1 onBack, Function1 onOpen, Function1 onClose, int changedFlags, int changedFlags1, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.screenState = screenState;
        this.theme = theme;
        this.tabState = tabState;
        this.items = items;
        this.itemMap = itemMap;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.flags = flags;
    }

    /**
     * Builds kind 0, for NestedHomeTabsScreen: itemMap holds the FragmentManagerImpl, onSelect the
     * LifecycleOwner, onRetry the NavController and onBack a Function2.
     */
    public NestedHomeTabsLambda(HomeTabViewModel owner, HomeViewModel screenState, HomeNavViewModel tabState, AudioPlayerViewModel items, FragmentManagerImpl itemMap, LifecycleOwner onSelect, NavController onRetry, Function2 onBack, Function0 onOpen, Function0 onClose, Function1 onAction, Modifier theme, int changedFlags, int changedFlags1, int flags) {
        this.kind = 0;
        this.owner = owner;
        this.screenState = screenState;
        this.tabState = tabState;
        this.items = items;
        this.itemMap = itemMap;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onAction = onAction;
        this.theme = theme;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                // Both changed masks go through updateChangedFlags, and only the first has bit 0
                // set, which forces this replay to run instead of being skipped.
                NestedHomeTabsScreenKt.NestedHomeTabsScreen((HomeTabViewModel)this.owner, (HomeViewModel)this.screenState, (HomeNavViewModel)this.tabState, (AudioPlayerViewModel)this.items, (FragmentManagerImpl)this.itemMap, (LifecycleOwner)this.onSelect, (NavController)this.onRetry, (Function2)this.onBack, (Function0)this.onOpen, (Function0)this.onClose, this.onAction, this.theme, (Composer)object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), this.flags);
                return Unit.INSTANCE;
            }
            case 1: {
                // The two NavHost branches differ only in the static type given to screenState,
                // Object here and KClass below, which decides which NavHost signature Java binds
                // the call to.
                NavHostContent.NavHost((BackStackDestination)this.owner, this.screenState, this.theme, (ContentAlignment)this.tabState, (KClass)this.items, (Map)this.itemMap, this.onAction, (Function1)this.onSelect, (Function1)this.onRetry, (Function1)this.onBack, (Function1)this.onOpen, (Function1)this.onClose, (Composer)object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), this.flags);
                return Unit.INSTANCE;
            }
            default: {
                NavHostContent.NavHost((BackStackDestination)this.owner, (KClass)this.screenState, this.theme, (ContentAlignment)this.tabState, (KClass)this.items, (Map)this.itemMap, this.onAction, (Function1)this.onSelect, (Function1)this.onRetry, (Function1)this.onBack, (Function1)this.onOpen, (Function1)this.onClose, (Composer)object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), this.flags);
                return Unit.INSTANCE;
            }
        }
    }
}
