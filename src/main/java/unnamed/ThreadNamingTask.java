package unnamed;

import q.n_2;

import s.f1.h.o_2;
import s.f1.h.s_2;

/** Position 1 runs a connection's settings callback under a temporary thread name; position 0 resumes a continuation. */
public final class ThreadNamingTask implements Runnable {
  public final int position;
  public final Object argument;
  public final Object target;

  @Override public final void run() {
    int position = this.position;
    if (position != 0) {
      if (position != 1) {
        // Positions other than 0 and 1 throw a NullPointerException.
        throw null;
      }
      String name = (String) this.argument;
      Thread thread = Thread.currentThread();
      String oldName = thread.getName();
      // The new name lasts only for the callback. The finally block restores the old name even if
      // the callback throws.
      thread.setName(name);
      try {
        s_2 connection = ((o_2) this.target).d;
        connection.d.a(connection);
      } finally {
        thread.setName(oldName);
      }
      return;
    }
    r.a.i continuation = (r.a.i) this.target;
    r.a.n2.c dispatcher = (r.a.n2.c) this.argument;
    n_2 unit = n_2.a;
    ((r.a.j) continuation).t(dispatcher, unit);
  }

  public ThreadNamingTask(int position, Object argument, Object target) {
    this.position = position;
    this.argument = argument;
    this.target = target;
  }
}
