// Stand-in for the camera library's camera config (obfuscated, not served by any registry): it holds the compatibility id.
package P;

public final class B_2 {
    public final k N;

    public B_2(k compatibilityId) {
        this.N = compatibilityId;
    }
}
