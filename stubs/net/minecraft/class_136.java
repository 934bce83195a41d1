/* Stand-in for the host (Minecraft b1.7.3, the player's inventory), not part of the mod. The names main and selected are the stand-in's. */
package net.minecraft;

public class class_136 {
	public final class_31[] main = new class_31[36];
	public int selected;
	/** Armor, index 0 boots .. 3 helmet. */
	public final class_31[] field_746 = new class_31[4];

	public class_31 method_675() {
		return main[selected];
	}
}
