package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/** The process's lifecycle, for the services that follow the app in and out of the foreground. */
class AppLifecycleDispatcherHolder {
    val lifecycle: Lifecycle get() = ProcessLifecycleOwner.get().lifecycle
}
