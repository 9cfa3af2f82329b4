package io.util;

import java.io.Closeable;

import kotlin.ExceptionsKt;

public abstract class Closeables {

  /**
   * Closes the receiver, properly handling exceptions: if another exception [error] was thrown before, it
   * is completed with any exception thrown during closing the resource. Otherwise the exception
   * during closing is thrown.
   */
  public static final void closeFinally(Closeable $this$closeFinally, Throwable error) {
    try {

      // A null resource is skipped, and error is neither thrown nor changed.
      if ($this$closeFinally != null) {
        if (error == null) {
          $this$closeFinally.close();
        } else {
          try {
            $this$closeFinally.close();
          } catch (Throwable closeException) {
            // The close failure is added to error as suppressed instead of propagating.
            ExceptionsKt.addSuppressed(error, closeException);
          }
        }
      }

    } catch (Throwable thrown) {
      // Checked exceptions from close escape unwrapped, although closeFinally declares none.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it as checked.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
