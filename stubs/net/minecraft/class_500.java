/* Stand-in for the host (Minecraft b1.7.3, an armor item), not part of the mod. */
package net.minecraft;

public class class_500 extends class_124 {
	/** Armor slot type, 0 helmet .. 3 boots. */
	public final int field_2083;
	public final int field_2085;

	public class_500(int id, int textureIndex, int slot) {
		super(id);
		this.field_2085 = textureIndex;
		this.field_2083 = slot;
	}
}
