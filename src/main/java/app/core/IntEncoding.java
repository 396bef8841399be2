/*
 * One constant, DEFAULT, the only int encoding a ProtoField can name.
 */
package app.core;

public enum IntEncoding {
    DEFAULT
}
