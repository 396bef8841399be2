package app.core;

import java.io.Closeable;

public abstract class Closeables {
    /**
     * Closes on a failure path: cause stays the exception to rethrow, and a failure to close is
     * added to it as suppressed.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
