/*
 * An s3.d_2 encoder that never writes: its a method always throws the exception from
 * EncoderSupport.unsupported for the source. When the class loads, property maps for tags 1 to 4
 * with default integer encoding are built and passed to applyProperties, and none of them is
 * stored.
 */
package app.core;

import support.EncoderSupport;

public final class UnsupportedSnapshotEncoder implements s3.d_2 {
    public static final UnsupportedSnapshotEncoder instance = new UnsupportedSnapshotEncoder();

    static {
        EncoderSupport.applyProperties(EncoderSupport.propertyMap(ProtoField.class, new ProtoFieldValue(1, IntEncoding.DEFAULT)));
        EncoderSupport.applyProperties(EncoderSupport.propertyMap(ProtoField.class, new ProtoFieldValue(2, IntEncoding.DEFAULT)));
        EncoderSupport.applyProperties(EncoderSupport.propertyMap(ProtoField.class, new ProtoFieldValue(3, IntEncoding.DEFAULT)));
        EncoderSupport.applyProperties(EncoderSupport.propertyMap(ProtoField.class, new ProtoFieldValue(4, IntEncoding.DEFAULT)));
    }

    @Override
    public void a(Object source, Object encoderContext) {
        throw EncoderSupport.unsupported(source);
    }
}
