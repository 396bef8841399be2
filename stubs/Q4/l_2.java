// Stand-in for an obfuscated collections helper that no registry serves: list building, handed on to the JDK.
package Q4;

import java.util.ArrayList;
import java.util.Arrays;

public final class l_2 {
    /** A new mutable list of the elements. */
    public static <T> ArrayList<T> f(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
