/*
 * The class the Fabric loader starts. It joins the parts that need registering before the game
 * uses them: the Molang query functions and the client receiver of the item-stack command packet.
 */
package mod.azure.azurelib;

import net.fabricmc.api.ModInitializer;

/**
 * The mod's entrypoint.
 */
public final class AzureLibMod implements ModInitializer {

	@Override
	public void onInitialize() {
	}
}
