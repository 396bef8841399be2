/*
 * Builds a J.t_2 camera selection from a list of camera ids and a P.k value. selectionFor pulls
 * the ids and the P.k value from two P.c_2 objects and hands them to createSelection.
 */
package app.core;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class CameraRequests {
    public static J.t_2 createSelection(String primaryCameraId, String auxiliaryCameraId, P.k compatibilityId) {
        // The primary id is always the first element, so the auxiliary id, when present, sits at
        // index 1.
        ArrayList cameraIds = CollectionsKt.arrayListOf(primaryCameraId);
        if (auxiliaryCameraId != null) {
            cameraIds.add(auxiliaryCameraId);
        }
        return new J.t_2(cameraIds, compatibilityId);
    }

    public static J.t_2 selectionFor(P.c_2 primaryCapturingCamera, P.c_2 auxiliaryCapturingCamera) {
        String auxiliaryCameraId;
        if (auxiliaryCapturingCamera != null) {
            auxiliaryCameraId = auxiliaryCapturingCamera.j.h();
        } else {
            auxiliaryCameraId = null;
        }
        // The primary camera's l must be a P.B_2, or this cast throws ClassCastException.
        P.k compatibilityId = ((P.B_2) primaryCapturingCamera.l).N;
        String primaryCameraId = primaryCapturingCamera.j.h();
        return createSelection(primaryCameraId, auxiliaryCameraId, compatibilityId);
    }
}
