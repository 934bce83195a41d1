/*
 * The mod's network, over StationAPI's message packets: a packet is encoded into the message's
 * bytes under its channel, and the client's receiver decodes and handles it.
 */
package mod.azure.azurelib.platform.services;

import mod.azure.azurelib.network.AbstractPacket;
import mod.azure.azurelib.network.AzByteBuf;
import mod.azure.azurelib.network.packet.AzItemStackDispatchCommandPacket;
import mod.azure.azurelib.platform.mc.Mc;
import mod.azure.azurelib.util.ResourceLocation;

import net.minecraft.class_18;
import net.minecraft.class_54;
import net.modificationstation.stationapi.api.network.packet.MessagePacket;
import net.modificationstation.stationapi.api.network.packet.PacketHelper;
import net.modificationstation.stationapi.api.registry.MessageListenerRegistry;
import net.modificationstation.stationapi.api.util.Identifier;

/**
 * Channels, the client receiver and sending.
 */
public final class AzureLibNetwork {

	public static final ResourceLocation AZ_ITEM_STACK_DISPATCH_COMMAND_SYNC_PACKET_ID = new ResourceLocation("azurelib", "item_stack_dispatch_command_sync");

	private AzureLibNetwork() {
	}

	/** Registers the client's receiver of the item-stack command packet. */
	public static void registerClientReceiver() {
		MessageListenerRegistry.INSTANCE.register(identifier(AZ_ITEM_STACK_DISPATCH_COMMAND_SYNC_PACKET_ID),
				(player, message) -> AzItemStackDispatchCommandPacket.receive(new AzByteBuf(message.bytes)).handle());
	}

	/** Sends {@code packet} to every player of {@code world}. */
	public static void sendToPlayersOf(class_18 world, AbstractPacket packet) {
		AzByteBuf buf = new AzByteBuf();
		packet.encode(buf);
		MessagePacket message = new MessagePacket(identifier(packet.getPacketID()));
		message.bytes = buf.toByteArray();
		for (class_54 player : Mc.players(world)) {
			PacketHelper.sendTo(player, message);
		}
	}

	private static Identifier identifier(ResourceLocation id) {
		return Identifier.of(id.toString());
	}
}
