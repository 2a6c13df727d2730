package app.config5;

import app.callbacks5.ServiceFactory;
import app.debug.DebugState;
import app.di.scoped.Provider2;
import app.di2.DependencyProvider;
import app.media.callback.ServiceProvider;
import app.metrics.AudioModeButtons;
import app.dispatch7.ActionCallback;
import app.dispatch7.ActionState;
import app.lookalike.LookalikeModuleFactory;
import app.modules.ModuleHolder;
import analytics6.EventTrackerFactory;

/**
 * Plain holder: every field is public, mutable and starts null, and nothing in this class assigns
 * one, so each reader must expect null until something has assigned it.
 */
public final class AppDependencies {
    /**
     * Fields come in letter pairs such as providerA and providerA0. Each slot is a separate field
     * and holds its own value.
     */
    public Provider2 providerA;
    public Provider2 providerA0;
    public Provider2 providerB;
    public Provider2 providerB0;
    public Provider2 providerC;
    public Provider2 providerC0;
    public Provider2 providerD;
    /**
     * Not every slot is a Provider2. Check the declared type, since slots like this one hold a
     * component directly.
     */
    public ServiceProvider componentD0;
    public Provider2 providerE;
    public Provider2 providerE0;
    public Provider2 providerF;
    public Provider2 providerF0;
    public Provider2 providerG;
    public Provider2 providerG0;
    public Provider2 providerH;
    public AudioModeButtons componentH0;
    public Provider2 providerI;
    public Provider2 providerI0;
    public Provider2 providerJ;
    public Provider2 providerJ0;
    public Provider2 providerK;
    public ActionCallback componentK0;
    /**
     * ActionState appears in three slots: componentL, componentLowerK and componentLowerW. They
     * are separate fields and may hold different instances.
     */
    public ActionState componentL;
    public Provider2 providerL0;
    public Provider2 providerM;
    public Provider2 providerM0;
    public Provider2 providerN;
    public Provider2 providerN0;
    public Provider2 providerO;
    public Provider2 providerO0;
    public ServiceProvider componentP;
    public Provider2 providerP0;
    public Provider2 providerQ;
    public Provider2 providerQ0;
    public ConvivaConnector componentR;
    public AudioModeButtons componentR0;
    public Provider2 providerS;
    public ModuleHolder componentS0;
    public Provider2 providerT;
    public Provider2 providerT0;
    public Provider2 providerU;
    public AudioModeButtons componentU0;
    public Provider2 providerV;
    public ConfigComponent componentV0;
    public Provider2 providerW;
    public LookalikeModuleFactory componentW0;
    public Provider2 providerX;
    public Provider2 providerX0;
    public Provider2 providerY;
    public Provider2 providerY0;
    public Provider2 providerZ;
    public Provider2 providerZ0;
    public Provider2 providerLowerA;
    public LookalikeModuleFactory componentLowerA0;
    public EventTrackerFactory componentLowerA1;
    public Provider2 providerLowerB;
    public ConfigBinding componentLowerB0;
    public Provider2 providerLowerB1;
    /**
     * Typed as DependencyProvider, the same class FlagKeys uses for its constants; a value
     * assigned here need not be one of those.
     */
    public DependencyProvider componentLowerC;
    public Provider2 providerLowerC0;
    public Provider2 providerLowerC1;
    public Provider2 providerLowerD;
    public ServiceProvider componentLowerD0;
    public Provider2 providerLowerE;
    public ConfigFactory componentLowerE0;
    public Provider2 providerLowerF;
    public ServiceFactory componentLowerF0;
    public Provider2 providerLowerG;
    public Provider2 providerLowerG0;
    public Provider2 providerLowerH;
    public ConvivaConnector componentLowerH0;
    public Provider2 providerLowerI;
    public Provider2 providerLowerI0;
    public Provider2 providerLowerJ;
    public Provider2 providerLowerJ0;
    public ActionState componentLowerK;
    public Provider2 providerLowerK0;
    public Provider2 providerLowerL;
    public Provider2 providerLowerL0;
    public Provider2 providerLowerM;
    public Provider2 providerLowerM0;
    public Provider2 providerLowerN;
    public Provider2 providerLowerN0;
    public Provider2 providerLowerO;
    public Provider2 providerLowerO0;
    public Provider2 providerLowerP;
    public Provider2 providerLowerP0;
    public Provider2 providerLowerQ;
    public Provider2 providerLowerQ0;
    public Provider2 providerLowerR;
    public DebugState componentLowerR0;
    public Provider2 providerLowerS;
    public Provider2 providerLowerS0;
    public Provider2 providerLowerT;
    public Provider2 providerLowerT0;
    public Provider2 providerLowerU;
    public Provider2 providerLowerU0;
    public Provider2 providerLowerV;
    public LookalikeModuleFactory componentLowerV0;
    public ActionState componentLowerW;
    public Provider2 providerLowerW0;
    public Provider2 providerLowerX;
    public Provider2 providerLowerX0;
    public Provider2 providerLowerY;
    public Provider2 providerLowerY0;
    public Provider2 providerLowerZ;
    public Provider2 providerLowerZ0;
}
