package support;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class EncoderSupport {
    /** A map of the one property. */
    public static Map propertyMap(Class<?> type, Object value) {
        Map properties = new HashMap();
        properties.put(type, value);
        return properties;
    }

    public static Map readOnly(Map properties) {
        return Collections.unmodifiableMap(properties);
    }

    /** The read-only property set, as a field descriptor holds it. */
    public static Map applyProperties(Map properties) {
        return readOnly(properties);
    }

    /** The error an encoder throws for a source it does not encode, naming the source's class. */
    public static RuntimeException unsupported(Object source) {
        return new UnsupportedOperationException("no encoder for " + (source == null ? null : source.getClass().getName()));
    }
}
