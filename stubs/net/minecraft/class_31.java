/* Stand-in for the host (Minecraft b1.7.3, an item stack, with StationAPI's NBT and tag calls), not part of the mod. The name itemId is the stand-in's. */
package net.minecraft;

import net.modificationstation.stationapi.api.tag.TagKey;

public class class_31 {
	public final int itemId;
	public int field_751;
	private final int meta;
	private final class_8 nbt = new class_8();

	public class_31(int id, int count, int meta) {
		this.itemId = id;
		this.field_751 = count;
		this.meta = meta;
	}

	public class_124 method_694() {
		return class_124.BY_ID[itemId];
	}

	public int method_722() {
		return meta;
	}

	public int method_723() {
		return 0;
	}

	public boolean method_717() {
		return false;
	}

	public class_31 method_724() {
		class_31 copy = new class_31(itemId, field_751, meta);
		copy.nbt.values.putAll(nbt.values);
		return copy;
	}

	public class_8 getStationNbt() {
		return nbt;
	}

	public boolean isIn(TagKey<class_124> tag) {
		return tag.contains(method_694());
	}
}
