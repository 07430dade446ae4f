/*
 * Runs one of two posted jobs chosen by type, with argument and target changing meaning by type.
 * Type 1 passes an HTTP/2 connection and its peer settings to the connection's listener while the
 * thread carries the name held in argument. Type 0 resumes a coroutine continuation with Unit
 * through a HandlerDispatcher.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerDispatcher;

import okhttp3.internal.http2.Http2Connection;

/** Type 1 runs a connection's settings callback under a temporary thread name; type 0 resumes a continuation. */
public final class ThreadNamingTask implements Runnable {
  public final int type;
  public final Object argument;
  public final Object target;

  @Override public final void run() {
    if (type != 0) {
      if (type != 1) {
        // Types other than 0 and 1 throw a NullPointerException.
        throw null;
      }
      String name = (String) this.argument;
      Thread thread = Thread.currentThread();
      String oldName = thread.getName();
      // The old name is restored in finally, even when onSettings throws.
      thread.setName(name);
      try {
        Http2Connection connection = (Http2Connection) this.target;
        connection.getListener$okhttp().onSettings(connection, connection.getPeerSettings());
      } finally {
        thread.setName(oldName);
      }
      return;
    }
    CancellableContinuation continuation = (CancellableContinuation) this.target;
    HandlerDispatcher dispatcher = (HandlerDispatcher) this.argument;
    // resumeUndispatched takes the dispatcher so the continuation resumes with Unit right here,
    // instead of being posted to that dispatcher again.
    continuation.resumeUndispatched(dispatcher, Unit.INSTANCE);
  }

  public ThreadNamingTask(int type, Object argument, Object target) {
    this.type = type;
    this.argument = argument;
    this.target = target;
  }
}
