package norlavo;

/**
 * Single method with no arguments or result, so a lambda can implement it.
 */
public interface SimpleAction {

    void execute();
}
