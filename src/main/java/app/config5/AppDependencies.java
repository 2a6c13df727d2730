/*
 * A container of dependency slots with no logic. Most fields are javax.inject.Provider references;
 * the rest hold concrete components such as ActionState or AudioModeButtons without a Provider
 * around them. There is no constructor, method or initializer, so every slot starts as null until
 * assigned. The fields are public, mutable and not volatile, so a slot written on one thread is
 * only guaranteed to be visible on another after some synchronizing action.
 */
package app.config5;

import app.callbacks5.ServiceFactory;
import app.debug.DebugState;
import javax.inject.Provider;
import app.di2.DependencyProvider;
import app.media.callback.ServiceProvider;
import app.metrics.AudioModeButtons;
import app.dispatch7.ActionCallback;
import app.dispatch7.ActionState;
import app.lookalike.LookalikeModuleFactory;
import app.modules.ModuleHolder;
import analytics6.EventTrackerFactory;

public final class AppDependencies {
    /**
     * A Provider slot yields its object through get(). Nothing here calls get, so when and how
     * often an object is built depends on the Provider placed in the slot.
     */
    public Provider providerA;
    public Provider providerA0;
    public Provider providerB;
    public Provider providerB0;
    public Provider providerC;
    public Provider providerC0;
    public Provider providerD;
    /**
     * Not every slot is a Provider. Check the declared type, since slots like this one hold a
     * component directly.
     */
    public ServiceProvider componentD0;
    public Provider providerE;
    public Provider providerE0;
    public Provider providerF;
    public Provider providerF0;
    public Provider providerG;
    public Provider providerG0;
    public Provider providerH;
    /**
     * One of three AudioModeButtons slots, along with componentR0 and componentU0. Matching slots
     * by type alone cannot tell them apart, so choose by name.
     */
    public AudioModeButtons componentH0;
    public Provider providerI;
    public Provider providerI0;
    public Provider providerJ;
    public Provider providerJ0;
    public Provider providerK;
    public ActionCallback componentK0;
    /**
     * The ActionState slots are componentL, componentLowerK and componentLowerW; unlike most
     * slots, their names end without a digit.
     */
    public ActionState componentL;
    public Provider providerL0;
    public Provider providerM;
    public Provider providerM0;
    public Provider providerN;
    public Provider providerN0;
    public Provider providerO;
    public Provider providerO0;
    /**
     * ServiceProvider appears three times: here, in componentD0 and in componentLowerD0.
     */
    public ServiceProvider componentP;
    public Provider providerP0;
    public Provider providerQ;
    public Provider providerQ0;
    public ConvivaConnector componentR;
    public AudioModeButtons componentR0;
    public Provider providerS;
    public ModuleHolder componentS0;
    public Provider providerT;
    public Provider providerT0;
    public Provider providerU;
    public AudioModeButtons componentU0;
    public Provider providerV;
    public ConfigComponent componentV0;
    public Provider providerW;
    /**
     * LookalikeModuleFactory fills three slots: this one, componentLowerA0 and componentLowerV0.
     */
    public LookalikeModuleFactory componentW0;
    public Provider providerX;
    public Provider providerX0;
    public Provider providerY;
    public Provider providerY0;
    public Provider providerZ;
    public Provider providerZ0;
    public Provider providerLowerA;
    public LookalikeModuleFactory componentLowerA0;
    /**
     * Lower A has three slots: providerLowerA, componentLowerA0 and componentLowerA1. It is the
     * only letter with a 1-suffixed component; lower B and lower C each have a 1-suffixed provider
     * instead.
     */
    public EventTrackerFactory componentLowerA1;
    public Provider providerLowerB;
    public ConfigBinding componentLowerB0;
    public Provider providerLowerB1;
    /**
     * Typed as DependencyProvider, the same class that FlagKeys instantiates with its integer
     * arguments.
     */
    public DependencyProvider componentLowerC;
    public Provider providerLowerC0;
    public Provider providerLowerC1;
    public Provider providerLowerD;
    public ServiceProvider componentLowerD0;
    public Provider providerLowerE;
    public ConfigFactory componentLowerE0;
    public Provider providerLowerF;
    public ServiceFactory componentLowerF0;
    public Provider providerLowerG;
    public Provider providerLowerG0;
    public Provider providerLowerH;
    public ConvivaConnector componentLowerH0;
    public Provider providerLowerI;
    public Provider providerLowerI0;
    public Provider providerLowerJ;
    public Provider providerLowerJ0;
    public ActionState componentLowerK;
    public Provider providerLowerK0;
    public Provider providerLowerL;
    public Provider providerLowerL0;
    public Provider providerLowerM;
    public Provider providerLowerM0;
    public Provider providerLowerN;
    public Provider providerLowerN0;
    public Provider providerLowerO;
    public Provider providerLowerO0;
    public Provider providerLowerP;
    public Provider providerLowerP0;
    public Provider providerLowerQ;
    public Provider providerLowerQ0;
    public Provider providerLowerR;
    public DebugState componentLowerR0;
    public Provider providerLowerS;
    public Provider providerLowerS0;
    public Provider providerLowerT;
    public Provider providerLowerT0;
    public Provider providerLowerU;
    public Provider providerLowerU0;
    public Provider providerLowerV;
    public LookalikeModuleFactory componentLowerV0;
    public ActionState componentLowerW;
    public Provider providerLowerW0;
    public Provider providerLowerX;
    public Provider providerLowerX0;
    public Provider providerLowerY;
    public Provider providerLowerY0;
    public Provider providerLowerZ;
    public Provider providerLowerZ0;
}
