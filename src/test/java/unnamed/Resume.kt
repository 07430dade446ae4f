/*
 * Gives HelpersTest a blocking call that returns once ThreadNamingTask 0 resumes the suspended
 * coroutine, or throws after 5 seconds.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/** Suspends until ThreadNamingTask 0 resumes the coroutine on the main-looper dispatcher. */
fun resumeThroughTask(): Unit = runBlocking {
    val dispatcher = Handler(Looper.getMainLooper()).asCoroutineDispatcher()
    withTimeout(5000) { suspendCancellableCoroutine { ThreadNamingTask(0, dispatcher, it).run() } }
}
