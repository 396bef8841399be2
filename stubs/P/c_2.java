// Stand-in for the camera library's capturing camera (obfuscated, not served by any registry): its info j and its config l.
package P;

public final class c_2 {
    public final CameraInfo j;
    public final Object l;

    public c_2(CameraInfo info, Object config) {
        this.j = info;
        this.l = config;
    }
}
