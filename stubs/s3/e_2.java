// Stand-in for the telemetry library's encoder context (obfuscated, not served by any registry); the encoding caller implements it.
package s3;

import java.io.IOException;

public interface e_2 {
    void a(c_2 field, Object value) throws IOException;
}
