/*
 * Tests AzEntityModelSpace on an entity placed and turned between two ticks. The model point is
 * turned by the interpolated yaw and scaled, then offset by the interpolated position to reach the
 * world. worldToModel must undo that. A horizontal scale of 0 flattens x and z while y passes
 * through.
 */
package mod.azure.azurelib.animation.pose;

import static org.junit.jupiter.api.Assertions.assertEquals;

import mod.azure.azurelib.util.math.Vec3;
import mod.azure.azurelib.util.math.Vector3f;

import net.minecraft.class_127;
import net.minecraft.class_18;

import org.junit.jupiter.api.Test;

class AzEntityModelSpaceTest {

    @Test
    void scaledRoundTripAtAYawAndZeroScale() {
        class_127 entity = new class_127(new class_18(false));
        // The x used is 10 + 0.25 * (14 - 10) = 11 at partial tick 0.25.
        entity.field_1637 = 10;
        entity.field_1600 = 14;
        // Both yaw fields are 90, so the interpolated yaw is 90 at any partial tick.
        entity.field_1012 = entity.field_1013 = 90;
        // The expected values show 2 scaling x and z (3 to 6, -1 to -2) and 0.5 scaling y (2 to
        // 1).
        AzEntityModelSpace space = AzEntityModelSpace.scaled(2, 0.5F);
        Vec3 world = space.modelToWorld(entity, 0.25F, new Vector3f(1, 2, 3));
        // Yaw 90: model (1, 2, 3) turns to (3, 2, -1), then scales to (6, 1, -2), from x = 11.
        assertEquals(17, world.x, 1e-5);
        assertEquals(1, world.y, 1e-5);
        assertEquals(-2, world.z, 1e-5);
        Vector3f back = space.worldToModel(entity, 0.25F, world.x, world.y, world.z, new Vector3f());
        assertEquals(1, back.x, 1e-5);
        assertEquals(2, back.y, 1e-5);
        assertEquals(3, back.z, 1e-5);
        // Delta-based checks on x and z allow for float trig leaving values near but not exactly
        // 0.
        Vector3f flat = AzEntityModelSpace.scaled(0, 1).entityToModel(entity, 0, new Vector3f(5, 6, 7));
        assertEquals(0, flat.x, 1e-6);
        assertEquals(6, flat.y);
        assertEquals(0, flat.z, 1e-6);
    }
}
