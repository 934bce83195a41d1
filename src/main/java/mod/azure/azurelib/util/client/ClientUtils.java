/*
 * Reads of the client that code shared with the server needs, such as a packet's handler.
 */
package mod.azure.azurelib.util.client;

import javax.annotation.Nullable;

import mod.azure.azurelib.platform.mc.McClient;

import net.minecraft.class_18;
import net.minecraft.client.Minecraft;

/**
 * Client helpers.
 */
public final class ClientUtils {

	private ClientUtils() {
	}

	/** The client's world, or null when there is no client or no world loaded. */
	@Nullable
	public static class_18 getLevel() {
		Minecraft client = McClient.client();
		return client == null ? null : client.world;
	}
}
