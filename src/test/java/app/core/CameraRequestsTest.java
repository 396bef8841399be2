/*
 * Checks that CameraRequests.selectionFor lists the primary camera's id before the auxiliary's and
 * takes the compatibility id, the very object, from the primary's config; a null auxiliary leaves
 * only the primary's id.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Test;

public class CameraRequestsTest {
    @Test
    public void selectionListsThePrimaryThenTheAuxiliaryWithThePrimarysCompatibilityId() {
        P.k primaryId = new P.k();
        P.c_2 primary = new P.c_2(() -> "0", new P.B_2(primaryId));
        P.c_2 auxiliary = new P.c_2(() -> "2", new P.B_2(new P.k()));
        J.t_2 both = CameraRequests.selectionFor(primary, auxiliary);
        assertEquals(List.of("0", "2"), both.ids);
        assertSame(primaryId, both.compatibilityId);
        assertEquals(List.of("0"), CameraRequests.selectionFor(primary, null).ids);
    }
}
