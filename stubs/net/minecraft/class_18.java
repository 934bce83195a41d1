/* Stand-in for the host (Minecraft b1.7.3, the world), not part of the mod: entity and player lists, an empty terrain. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_18 {
	/** True for a client world. */
	public final boolean field_180;
	public final List<class_57> field_198 = new ArrayList<>();
	public final List<class_54> field_200 = new ArrayList<>();

	public class_18(boolean client) {
		this.field_180 = client;
	}

	public long method_256() {
		return 0;
	}

	public class_55 method_1777(int x, int y, int z) {
		return null;
	}

	public float method_252(int x, int y, int z) {
		return 1;
	}

	public int method_1778(int x, int y, int z) {
		return 0;
	}

	public int method_1776(int x, int y, int z) {
		return 0;
	}
}
