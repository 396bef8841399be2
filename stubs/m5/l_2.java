// Stand-in for an obfuscated string helper that no registry serves: prefix test, handed on to the JDK.
package m5;

public final class l_2 {
    /** Whether s starts with prefix, ignoring case when asked. */
    public static boolean i(String s, String prefix, boolean ignoreCase) {
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
