// Stand-in for the camera library's selection value (obfuscated, not served by any registry): camera ids and a compatibility id.
package J;

import java.util.List;

public final class t_2 {
    public final List ids;
    public final P.k compatibilityId;

    public t_2(List ids, P.k compatibilityId) {
        this.ids = ids;
        this.compatibilityId = compatibilityId;
    }
}
