/* Stand-in for the host (StationAPI's packet helper), not part of the mod: as in singleplayer, sendTo hands the packet, written to bytes and read back, to the listener registered for its identifier at once. */
package net.modificationstation.stationapi.api.network.packet;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_54;
import net.modificationstation.stationapi.api.registry.MessageListenerRegistry;
import net.modificationstation.stationapi.api.util.Identifier;

public final class PacketHelper {
	private PacketHelper() {
	}

	public static void sendTo(class_54 player, MessagePacket packet) {
		byte[] id = packet.identifier.toString().getBytes(StandardCharsets.UTF_8);
		ByteBuffer wire = ByteBuffer.allocate(8 + id.length + packet.bytes.length).putInt(id.length).put(id).putInt(packet.bytes.length).put(packet.bytes).flip();
		byte[] readId = new byte[wire.getInt()];
		wire.get(readId);
		MessagePacket received = new MessagePacket(Identifier.of(new String(readId, StandardCharsets.UTF_8)));
		received.bytes = new byte[wire.getInt()];
		wire.get(received.bytes);
		MessageListenerRegistry.INSTANCE.get(received.identifier).accept(player, received);
	}
}
