/*
 * Retained-scope component that holds the application component and a factory made once per
 * instance by memoizing a RetainedProvider constructed with 3.
 */
package app.di4;

public final class SubComponent implements managers.RetainedLifecycleEntryPoint, managers.ActivityBuilderEntryPoint,
        generated.ComponentMarker {
    public final SubComponent self = this;
    public final AppComponent parent;
    public final inject.InstanceProvider factory;

    public SubComponent(AppComponent appComponent) {
        this.parent = appComponent;
        this.factory = inject.Memoizer.memoize(new retained.RetainedProvider(3));
    }
}
