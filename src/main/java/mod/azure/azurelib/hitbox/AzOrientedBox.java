/*
 * A hitbox placed in the world: its centre, its three unit axes and its half size.
 */
package mod.azure.azurelib.hitbox;

import net.minecraft.class_26;

/**
 * A world-space box turned with its entity.
 */
public record AzOrientedBox(double centerX, double centerY, double centerZ, class_26 axisX, class_26 axisY, class_26 axisZ, double halfSize) {
}
