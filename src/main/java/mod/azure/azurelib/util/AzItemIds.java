/*
 * Gives item stacks an id that lasts with them, kept in the stack's NBT as the two halves of a
 * UUID, so the server and the client can name the same stack.
 */
package mod.azure.azurelib.util;

import java.util.UUID;

import javax.annotation.Nullable;

import mod.azure.azurelib.platform.mc.Mc;

import net.minecraft.class_31;
import net.minecraft.class_8;

/**
 * Item stack ids.
 */
public final class AzItemIds {

	private static final String MOST = "azurelib_id_most";
	private static final String LEAST = "azurelib_id_least";

	private AzItemIds() {
	}

	/** The stack's id, or null when it has none. */
	@Nullable
	public static UUID getOrNull(class_31 stack) {
		class_8 nbt = Mc.stackNbt(stack);
		return Mc.nbtHas(nbt, MOST) ? new UUID(Mc.nbtGetLong(nbt, MOST), Mc.nbtGetLong(nbt, LEAST)) : null;
	}

	public static void set(class_31 stack, UUID id) {
		class_8 nbt = Mc.stackNbt(stack);
		Mc.nbtPutLong(nbt, MOST, id.getMostSignificantBits());
		Mc.nbtPutLong(nbt, LEAST, id.getLeastSignificantBits());
	}

	/** The stack's id, given a new random one first when it has none. */
	public static UUID getOrCreate(class_31 stack) {
		UUID id = getOrNull(stack);
		if (id == null) {
			id = UUID.randomUUID();
			set(stack, id);
		}
		return id;
	}
}
