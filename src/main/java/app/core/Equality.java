package app.core;

import java.util.Objects;

public abstract class Equality {
    /** Null-safe equality: two nulls are equal, and a null equals nothing else. */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
