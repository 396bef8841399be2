// Stand-in for an obfuscated message-building helper bundled in a library that no registry serves.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class z0_2 {
    public static String g(int n, String a) {
        return a + n;
    }

    public static String h(int n, String a, String b) {
        return a + n + b;
    }

    public static String i(String a, String b, String c) {
        return a + b + c;
    }
}
