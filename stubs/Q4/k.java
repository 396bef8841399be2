// Stand-in for an obfuscated collections helper that no registry serves: iterable to list, handed on to the JDK.
package Q4;

import java.util.ArrayList;
import java.util.List;

public final class k {
    /** A list of the elements in iteration order. */
    public static <T> List<T> E(Iterable<T> elements) {
        List<T> list = new ArrayList<>();
        elements.forEach(list::add);
        return list;
    }
}
