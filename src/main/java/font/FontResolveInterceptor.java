package font;

public interface FontResolveInterceptor {
    /**
     * Runs once, when the interface is first initialized.
     */
    boolean initialized = initialize();

    // Touches the holder so that it is loaded together with this interface.
    static boolean initialize() {
        InterceptorHolder holder = InterceptorHolder.instance;
        return true;
    }
}
