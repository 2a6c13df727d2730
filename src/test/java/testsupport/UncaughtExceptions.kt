package testsupport

import org.junit.runner.notification.RunListener

/**
 * The test JVM's default handler of uncaught exceptions, which an Android process always has (its
 * runtime's) and a JVM lacks: it prints the exception, as the JVM does without one. Crashlytics
 * wraps the default handler that it finds at its start, and ends the process where it finds none.
 * Surefire makes this listener when the run starts (pom.xml's surefire configuration names it).
 */
class UncaughtExceptions : RunListener() {
    init {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.print("Exception in thread \"" + thread.name + "\" ")
                error.printStackTrace(System.err)
            }
        }
    }
}
