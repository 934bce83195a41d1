/*
 * A bone as a pose modifier sees it. A name the model does not hold gives a missing bone, on which
 * reads give zero and writes do nothing, so a modifier needs no check of its own.
 */
package mod.azure.azurelib.animation.pose;

import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.util.math.Vector3f;

/**
 * A bone of the pose, or a missing one. Rotations are in radians.
 */
public final class AzPoseBone {

    private final AzBone bone;

    AzPoseBone(AzBone bone) {
        this.bone = bone;
    }

    public boolean exists() {
        return bone != null;
    }

    /**
     * Whether writes reach a bone: false for a missing one.
     */
    public boolean isWritable() {
        return bone != null;
    }

    /** A copy of the rotation as posed so far this frame. */
    public Vector3f currentRotation() {
        return bone == null ? new Vector3f() : bone.getRotation().copy();
    }

    /** A copy of the bind rotation. */
    public Vector3f bindRotation() {
        return bone == null ? new Vector3f() : bone.getBindRotation().copy();
    }

    /** Adds to the rotation. */
    public void rotate(float x, float y, float z) {
        if (bone != null) {
            Vector3f r = bone.getRotation();
            r.set(r.x + x, r.y + y, r.z + z);
        }
    }

    public void setRotation(float x, float y, float z) {
        if (bone != null) {
            bone.getRotation().set(x, y, z);
        }
    }
}
