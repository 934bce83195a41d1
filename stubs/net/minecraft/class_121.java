/* Stand-in for the host (Minecraft b1.7.3, a tameable animal), not part of the mod. */
package net.minecraft;

public class class_121 extends class_127 {
	public class_121(class_18 world) {
		super(world);
	}

	public boolean method_425() {
		return false;
	}

	public boolean method_433() {
		return false;
	}
}
