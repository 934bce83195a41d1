/* Stand-in for the host (Minecraft b1.7.3, a block), not part of the mod. The names BY_ID and drawsAs3D are the stand-in's. */
package net.minecraft;

public class class_17 {
	public static final class_17[] BY_ID = new class_17[256];
	public final int field_1915;
	/** Whether its item draws as a 3D block. */
	public boolean drawsAs3D = true;

	public class_17(int id) {
		this.field_1915 = id;
		BY_ID[id] = this;
	}
}
