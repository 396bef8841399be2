/*
 * An s3.d_2 encoder that rejects every object: its a method always throws the exception built by
 * EncoderSupport.unsupported for the source. The static block builds property maps for tags 1 to 3
 * with default integer encoding and passes each one to applyProperties, keeping no field
 * descriptor.
 */
package app.core;

import support.EncoderSupport;

public final class UnsupportedEventEncoder implements s3.d_2 {
    public static final UnsupportedEventEncoder instance = new UnsupportedEventEncoder();

    static {
        EncoderSupport.applyProperties(EncoderSupport.propertyMap(ProtoField.class, new ProtoFieldValue(1, IntEncoding.DEFAULT)));
        EncoderSupport.applyProperties(EncoderSupport.propertyMap(ProtoField.class, new ProtoFieldValue(2, IntEncoding.DEFAULT)));
        EncoderSupport.applyProperties(EncoderSupport.propertyMap(ProtoField.class, new ProtoFieldValue(3, IntEncoding.DEFAULT)));
    }

    @Override
    public void a(Object source, Object encoderContext) {
        throw EncoderSupport.unsupported(source);
    }
}
