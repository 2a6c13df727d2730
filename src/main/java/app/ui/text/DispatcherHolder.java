package app.ui.text;

import dispatch.Dispatcher;
import dispatch.DispatcherRegistry;

import dispatchmain.MainDispatcherProvider;

import scheduler.SchedulerDispatcher;

public abstract class DispatcherHolder {

    /**
     * Main dispatcher read once at class load. Later reassignments of the provider field are not
     * picked up.
     */
    public static final Dispatcher dispatcher;

    static {
        // Reading the default dispatcher makes sure the registry is initialized first.
        SchedulerDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        dispatcher = MainDispatcherProvider.dispatcher;
    }
}
