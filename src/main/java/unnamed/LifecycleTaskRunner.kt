/*
 * Runs a suspend task on the IO dispatcher from a main-thread scope that is cancelled when the
 * owning lifecycle is destroyed. The runner observes a lifecycle only when the context is a
 * LifecycleOwner.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LifecycleTaskRunner(
    context: Context,
    private val task: suspend () -> Unit
) : LifecycleObserver {

    /**
     * SupervisorJob keeps one failed task from cancelling the scope for later launches.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    init {
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
    }

    fun launchTask() {
        scope.launch {
            withContext(Dispatchers.IO) {
                task.invoke()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancelling stops any running task, and later launchTask calls start nothing.
        scope.cancel()
    }
}
