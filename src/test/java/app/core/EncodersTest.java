/*
 * Runs the telemetry encoders against a context that records each write as name#tag=value, with
 * the tag read from the field descriptor's ProtoField property, so assertions see names, tags and
 * write order at once. ErrorCodeEncoder writes one field and StatsEncoder three in tag order,
 * while the four unsupported encoders must throw for every input, null included, and write
 * nothing.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EncodersTest {
    /**
     * Read by both the context lambda and the assertions; JUnit builds a new test instance per
     * test, so it starts empty each time.
     */
    private final List<String> written = new ArrayList<>();
    /** The encoding caller's context: records each field's name, tag and value. */
    private final s3.e_2 context = (field, value) -> written.add(field.name + "#" + ((ProtoField) field.properties.get(ProtoField.class)).tag() + "=" + value);

    @Test
    public void errorCodeEncoderWritesTheCodeUnderTagOne() throws IOException {
        ErrorCodeEncoder.instance.a(new ErrorDetails(42), context);
        assertEquals(List.of("errorCode#1=42"), written);
    }

    @Test
    public void statsEncoderWritesItsFieldsInTagOrder() throws IOException {
        StatsEncoder.instance.a(new EventStats("scan", 7L, "p50=12ms"), context);
        assertEquals(List.of("logEventKey#1=scan", "eventCount#2=7", "inferenceDurationStats#3=p50=12ms"), written);
    }

    @Test
    public void unsupportedEncodersRefuseEveryInput() {
        for (s3.d_2 encoder : new s3.d_2[]{UnsupportedEventEncoder.instance, UnsupportedFrameEncoder.instance, UnsupportedMetaEncoder.instance, UnsupportedSnapshotEncoder.instance}) {
            for (Object input : new Object[]{new ErrorDetails(1), "text", null}) {
                assertThrows(UnsupportedOperationException.class, () -> encoder.a(input, context));
            }
        }
        assertTrue(written.isEmpty());
    }
}
