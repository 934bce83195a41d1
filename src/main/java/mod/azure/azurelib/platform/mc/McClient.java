/*
 * Client-only reads and calls of the game, kept apart from Mc so that nothing on a server touches
 * them. The client is the game instance the loader holds.
 */
package mod.azure.azurelib.platform.mc;

import javax.annotation.Nullable;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_127;
import net.minecraft.class_17;
import net.minecraft.class_31;
import net.minecraft.client.Minecraft;

/**
 * Static accessors for the client.
 */
public final class McClient {

	private McClient() {
		throw new UnsupportedOperationException();
	}

	/** The client, or null when the game is not a client. */
	@Nullable
	public static Minecraft client() {
		return FabricLoader.getInstance().getGameInstance() instanceof Minecraft client ? client : null;
	}

	/** Draws {@code stack} the vanilla way, through the client's held-item renderer. */
	public static void renderVanillaItem(@Nullable class_127 entity, class_31 stack) {
		client().heldItemRenderer.method_1862(entity, stack);
	}

	/** Whether the stack is a block item drawn as a 3D block. */
	public static boolean isBlockItem3D(class_31 stack) {
		int id = Mc.itemId(Mc.item(stack));
		return id < class_17.BY_ID.length && class_17.BY_ID[id] != null && class_17.BY_ID[id].drawsAs3D;
	}
}
