/*
 * Lets a mod's living entity report its own equipment, which Mc.heldItem and Mc.armor read in
 * place of the vanilla fields.
 */
package mod.azure.azurelib.util;

import javax.annotation.Nullable;

import net.minecraft.class_31;

/**
 * An entity that holds its own equipment.
 */
public interface AzEquipmentHolder {

	/**
	 * The stack in {@code slot}: 0 is the main hand, 1 to 4 the armor ({@code Mc.armor} index + 1,
	 * so 1 is the boots and 4 the helmet); null when empty.
	 */
	@Nullable
	class_31 getAzEquipment(int slot);
}
