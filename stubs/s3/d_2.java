// Stand-in for the telemetry library's object encoder interface (obfuscated, not served by any registry).
package s3;

import java.io.IOException;

public interface d_2 {
    void a(Object source, Object context) throws IOException;
}
