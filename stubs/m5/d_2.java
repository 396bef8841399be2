// Stand-in for an obfuscated string helper that no registry serves: prefix removal, handed on to the JDK.
package m5;

public final class d_2 {
    /** s without the prefix, or s unchanged when it does not start with it. */
    public static String q(String s, String prefix) {
        return s.startsWith(prefix) ? s.substring(prefix.length()) : s;
    }
}
