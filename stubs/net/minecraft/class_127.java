/* Stand-in for the host (Minecraft b1.7.3, the living entity), not part of the mod: plain fields and a plain hurt. */
package net.minecraft;

public class class_127 extends class_57 {
	public int field_1036 = 20, field_1038, field_1041;
	public float field_1012, field_1013, field_1048, field_1049, field_1050;

	public class_127(class_18 world) {
		super(world);
	}

	public boolean method_943() {
		return false;
	}

	public float method_930(float partialTick) {
		return 0;
	}

	public class_31 method_909() {
		return null;
	}

	/** Hurt: health minus amount; refused (false) while the hurt time runs or once dead. */
	public boolean method_1355(class_57 attacker, int amount) {
		if (field_1038 > 0 || field_1036 <= 0) {
			return false;
		}
		field_1036 -= amount;
		return true;
	}
}
