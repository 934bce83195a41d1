/* Stand-in for the host (Minecraft b1.7.3, the entity), not part of the mod: plain fields under the game's intermediary names. */
package net.minecraft;

/**
 * Each method here returns a constant and the constructor only stores the world, unlike the game's
 * entity.
 */
public class class_57 {
	public int field_1591;
	public class_18 field_1596;
	public double field_1600, field_1601, field_1602;
	public double field_1597, field_1598, field_1599;
	public double field_1637, field_1638, field_1639;
	public double field_1603, field_1604, field_1605;
	public float field_1606, field_1607, field_1608, field_1609;
	public int field_1645;
	public float field_1632 = 0.6F, field_1633 = 1.8F, field_1636;
	public boolean field_1623, field_1630, field_1642;
	public class_57 field_1594, field_1595;

	public class_57(class_18 world) {
		this.field_1596 = world;
	}

	public float method_1378() {
		return 0;
	}

	public boolean method_1373() {
		return false;
	}

	public boolean method_1359() {
		return false;
	}

	public boolean method_1334() {
		return false;
	}

	public boolean method_1335() {
		return false;
	}

	public boolean method_1333() {
		return false;
	}

	public float method_1394(float partialTick) {
		return 1;
	}
}
