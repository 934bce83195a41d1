/* Stand-in for the host (Minecraft b1.7.3, a vector), not part of the mod. */
package net.minecraft;

public class class_26 {
	public double field_1585, field_1586, field_1587;

	public class_26(double x, double y, double z) {
		this.field_1585 = x;
		this.field_1586 = y;
		this.field_1587 = z;
	}

	@Override
	public String toString() {
		return String.format("(%.3f, %.3f, %.3f)", field_1585, field_1586, field_1587);
	}
}
