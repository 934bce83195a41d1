/*
 * Base of the mod's packets: each writes itself to a buffer, names its channel and knows what to
 * do once received.
 */
package mod.azure.azurelib.network;

import mod.azure.azurelib.util.ResourceLocation;

/**
 * A packet of the mod.
 */
public abstract class AbstractPacket {

	/** Writes the packet's fields to {@code buf}. */
	public abstract void encode(AzByteBuf buf);

	/** The channel the packet is sent on. */
	public abstract ResourceLocation getPacketID();

	/** Acts on the packet where it was received. */
	public abstract void handle();
}
