package app.privacy;

/**
 * Holds one shared ConsentStoreFactory in a static field.
 */
public abstract class ConsentStoreModule {
    public static final ConsentStoreFactory factory = new ConsentStoreFactory();
}
