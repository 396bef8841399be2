/*
 * An s3.d_2 encoder that always throws EncoderSupport.unsupported for the given source. Its static
 * block passes property maps for tags 1 and 2, with default integer encoding, to applyProperties
 * without keeping them.
 */
package app.core;

import support.EncoderSupport;

public final class UnsupportedMetaEncoder implements s3.d_2 {
    public static final UnsupportedMetaEncoder instance = new UnsupportedMetaEncoder();

    static {
        EncoderSupport.applyProperties(EncoderSupport.propertyMap(ProtoField.class, new ProtoFieldValue(1, IntEncoding.DEFAULT)));
        EncoderSupport.applyProperties(EncoderSupport.propertyMap(ProtoField.class, new ProtoFieldValue(2, IntEncoding.DEFAULT)));
    }

    @Override
    public void a(Object source, Object encoderContext) {
        throw EncoderSupport.unsupported(source);
    }
}
