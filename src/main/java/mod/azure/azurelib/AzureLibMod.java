/*
 * The class the Fabric loader starts. It joins the parts that need registering before the game
 * uses them: the Molang query functions and the client receiver of the item-stack command packet.
 */
package mod.azure.azurelib;

import mod.azure.azurelib.animation.molang.functions.EquippedItemAllTags;
import mod.azure.azurelib.animation.molang.functions.EquippedItemAnyTag;
import mod.azure.azurelib.animation.molang.functions.IsItemNameAny;
import mod.azure.azurelib.animation.molang.functions.IsNameAny;
import mod.azure.azurelib.core.molang.MolangParser;
import mod.azure.azurelib.platform.services.AzureLibNetwork;

import net.fabricmc.api.ModInitializer;

/**
 * The mod's entrypoint.
 */
public final class AzureLibMod implements ModInitializer {

	@Override
	public void onInitialize() {
		MolangParser.register("query.is_name_any", IsNameAny::new);
		MolangParser.register("query.is_item_name_any", IsItemNameAny::new);
		MolangParser.register("query.equipped_item_any_tag", EquippedItemAnyTag::new);
		MolangParser.register("query.equipped_item_all_tags", EquippedItemAllTags::new);
		AzureLibNetwork.registerClientReceiver();
	}
}
