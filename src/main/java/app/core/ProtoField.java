package app.core;

/** A field's protobuf property, keyed by ProtoField.class in a field descriptor's properties. */
public interface ProtoField {
    int tag();

    IntEncoding intEncoding();
}
