// Stand-in for the UI framework's method call (not served by any registry): a method name and its named arguments.
package D4;

import java.util.Map;

public final class m_2 {
    /** The method name. */
    public final String a;
    private final Map<String, ?> arguments;

    public m_2(String method, Map<String, ?> arguments) {
        this.a = method;
        this.arguments = arguments;
    }

    /** The named argument, or null when absent. */
    public Object a(String key) {
        return arguments.get(key);
    }
}
