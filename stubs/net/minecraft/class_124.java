/* Stand-in for the host (Minecraft b1.7.3, an item), not part of the mod. The names BY_ID and handheld are the stand-in's. */
package net.minecraft;

public class class_124 {
	public static final class_124[] BY_ID = new class_124[32000];
	public final int field_461;
	public boolean handheld;

	public class_124(int id) {
		this.field_461 = id;
		BY_ID[id] = this;
	}

	public boolean method_448() {
		return handheld;
	}

	public boolean method_449() {
		return false;
	}
}
