/* Stand-in for the host (Minecraft b1.7.3, the player), not part of the mod: plain fields. */
package net.minecraft;

public class class_54 extends class_127 {
	public final class_136 field_519 = new class_136();
	public boolean field_526;
	public String field_528;

	public class_54(class_18 world, String name) {
		super(world);
		this.field_528 = name;
	}
}
