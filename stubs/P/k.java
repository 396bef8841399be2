// Stand-in for the camera library's compatibility id value (obfuscated, not served by any registry).
package P;

public final class k {
}
