/*
 * The equipment slots a query can name, each reading its stack through Mc. b1.7.3 has no off
 * hand, so that slot is always empty.
 */
package mod.azure.azurelib.util;

import javax.annotation.Nullable;

import mod.azure.azurelib.platform.mc.Mc;

import net.minecraft.class_127;
import net.minecraft.class_31;

/**
 * An equipment slot of a living entity.
 */
public enum AzEquipmentSlot {
	MAINHAND(-1),
	OFFHAND(-1),
	HEAD(3),
	CHEST(2),
	LEGS(1),
	FEET(0);

	/** The Mc.armor index, or -1 for a hand. */
	private final int armorIndex;

	AzEquipmentSlot(int armorIndex) {
		this.armorIndex = armorIndex;
	}

	/**
	 * The stack in this slot, or null when empty.
	 */
	@Nullable
	public class_31 getStack(class_127 entity) {
		if (this == MAINHAND) {
			return Mc.heldItem(entity);
		}
		return armorIndex < 0 ? null : Mc.armor(entity, armorIndex);
	}
}
