// Stand-in for the camera library's camera info (obfuscated, not served by any registry): h() gives the camera id.
package P;

public interface CameraInfo {
    String h();
}
