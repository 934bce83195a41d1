/* Stand-in for the host (Minecraft b1.7.3, a block entity), not part of the mod. */
package net.minecraft;

public class class_55 {
	public class_18 field_1238;
	public int field_1239, field_1240, field_1241;
}
