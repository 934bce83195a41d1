/* Stand-in for the host (Minecraft b1.7.3, an item entity), not part of the mod. */
package net.minecraft;

public class class_142 extends class_57 {
	public class_31 field_564;
	public float field_567;

	public class_142(class_18 world) {
		super(world);
	}
}
