/*
 * Maps points between an entity's model frame and the world for rendering-time work. Position and
 * yaw are interpolated by partialTick between the last tick and the current one, so a point
 * computed during a frame follows the entity smoothly. modelToEntity rotates by the render yaw and
 * then scales. entityToModel removes the scale and then rotates back. The world methods subtract
 * or add the interpolated render position around those two. Instances are immutable and carry only
 * the two scales.
 */
package mod.azure.azurelib.animation.pose;

import mod.azure.azurelib.platform.mc.Mc;
import mod.azure.azurelib.util.math.Mth;
import mod.azure.azurelib.util.math.Vec3;
import mod.azure.azurelib.util.math.Vector3f;

import net.minecraft.class_127;
import net.minecraft.class_57;

/**
 * Conversion between model space, entity space and world space for one entity and render.
 * <p>
 * Model space is rotated by the entity's render yaw and scaled by a width and a height scale. {@link #DEFAULT} uses unit scale;
 * {@link #scaled} gives other scales.
 */
public final class AzEntityModelSpace {

    /**
     * Shared unit-scale instance. scaled returns it for (1, 1) instead of allocating a new one.
     */
    public static final AzEntityModelSpace DEFAULT = new AzEntityModelSpace(1, 1);

    private final float widthScale;
    private final float heightScale;

    private AzEntityModelSpace(float widthScale, float heightScale) {
        this.widthScale = widthScale;
        this.heightScale = heightScale;
    }

    /**
     * A model space scaled along its horizontal and vertical axes. {@link #DEFAULT} when both are unit.
     */
    public static AzEntityModelSpace scaled(float widthScale, float heightScale) {
        if (widthScale == 1 && heightScale == 1) return DEFAULT;
        return new AzEntityModelSpace(widthScale, heightScale);
    }

    /**
     * The yaw an entity renders at, in degrees: the interpolated body yaw for living entities, otherwise the interpolated yaw.
     */
    public static float renderYaw(class_57 animatable, float partialTick) {
        if (animatable instanceof class_127 le) {
            return Mth.rotLerp(partialTick, Mc.prevBodyYaw(le), Mc.bodyYaw(le));
        }
        return Mth.rotLerp(partialTick, animatable.field_1608, animatable.field_1606);
    }

    /**
     * Model space to entity space, written into {@code modelSpacePoint} and returned.
     */
    public Vector3f modelToEntity(class_57 animatable, float partialTick, Vector3f modelSpacePoint) {
        // The rotation angle is 180 minus the yaw, in radians. At yaw 180 the angle is 0 and the
        // point passes through unrotated. At yaw 90 the angle is 90 degrees, giving rx = z and rz
        // = -x.
        float angle = (180.0F - renderYaw(animatable, partialTick)) * (float) (Math.PI / 180.0);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float rx = cos * modelSpacePoint.x + sin * modelSpacePoint.z;
        float rz = -sin * modelSpacePoint.x + cos * modelSpacePoint.z;

        // The input vector is overwritten, so callers that need the original must pass a copy, as
        // modelToWorld does.
        return AzVectors.set(modelSpacePoint, rx * widthScale, modelSpacePoint.y * heightScale, rz * widthScale);
    }

    /**
     * Entity space to model space, written into {@code entitySpacePoint} and returned, inverting {@link #modelToEntity}.
     * A zero scale maps its axes to zero.
     */
    public Vector3f entityToModel(class_57 animatable, float partialTick, Vector3f entitySpacePoint) {
        // A zero scale would divide by zero, so those axes are set to 0 instead of becoming
        // infinite or NaN.
        float ux = widthScale == 0 ? 0 : entitySpacePoint.x / widthScale;
        float uy = heightScale == 0 ? 0 : entitySpacePoint.y / heightScale;
        // Both horizontal axes share one scale. A scale that is uniform in the x-z plane commutes
        // with the yaw rotation, so dividing first and rotating second exactly inverts
        // modelToEntity.
        float uz = widthScale == 0 ? 0 : entitySpacePoint.z / widthScale;

        // Negating the angle reverses the rotation in modelToEntity: for the same yaw, cos stays
        // the same and sin flips sign.
        float angle = -(180.0F - renderYaw(animatable, partialTick)) * (float) (Math.PI / 180.0);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);

        return AzVectors.set(entitySpacePoint, cos * ux + sin * uz, uy, -sin * ux + cos * uz);
    }

    /**
     * World space to model space. The offset from the entity's render position to the point is taken through
     * {@link #entityToModel}. Written into {@code modelSpacePoint}.
     */
    public Vector3f worldToModel(class_57 animatable, float partialTick, double worldX, double worldY, double worldZ, Vector3f modelSpacePoint) {
        Vec3 origin = new Vec3(renderX(animatable, partialTick), renderY(animatable, partialTick), renderZ(animatable, partialTick));
        // The world point is turned into an offset from the interpolated render position before it
        // is rotated and unscaled.
        modelSpacePoint.set((float) (worldX - origin.x), (float) (worldY - origin.y), (float) (worldZ - origin.z));

        return entityToModel(animatable, partialTick, modelSpacePoint);
    }

    /**
     * Model space back to world space. The given point is not modified.
     */
    public Vec3 modelToWorld(class_57 animatable, float partialTick, Vector3f modelSpacePoint) {
        // Converting a copy leaves the caller's vector untouched, unlike the other conversions.
        final Vector3f offset = modelToEntity(animatable, partialTick, modelSpacePoint.copy());
        return new Vec3(renderX(animatable, partialTick), renderY(animatable, partialTick), renderZ(animatable, partialTick)).add(offset.x, offset.y, offset.z);
    }

    /**
     * Linear interpolation: a last-tick x of 10, a current x of 14 and a partialTick of 0.25 give
     * 11. The y and z versions work the same way.
     */
    public static double renderX(class_57 animatable, float partialTick) {
        return Mc.lastTickX(animatable) + (Mc.x(animatable) - Mc.lastTickX(animatable)) * partialTick;
    }

    public static double renderY(class_57 animatable, float partialTick) {
        return Mc.lastTickY(animatable) + (Mc.y(animatable) - Mc.lastTickY(animatable)) * partialTick;
    }

    public static double renderZ(class_57 animatable, float partialTick) {
        return Mc.lastTickZ(animatable) + (Mc.z(animatable) - Mc.lastTickZ(animatable)) * partialTick;
    }
}
