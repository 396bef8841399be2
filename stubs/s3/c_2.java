// Stand-in for the telemetry library's field descriptor (obfuscated, not served by any registry): a name and its properties.
package s3;

import java.util.Map;

public final class c_2 {
    public final String name;
    public final Map properties;

    public c_2(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
