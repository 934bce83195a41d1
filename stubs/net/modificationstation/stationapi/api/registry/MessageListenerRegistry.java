/* Stand-in for the host (StationAPI's message listener registry), not part of the mod: identifier to listener. */
package net.modificationstation.stationapi.api.registry;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.class_54;
import net.modificationstation.stationapi.api.network.packet.MessagePacket;
import net.modificationstation.stationapi.api.util.Identifier;

public final class MessageListenerRegistry {
	public static final MessageListenerRegistry INSTANCE = new MessageListenerRegistry();
	private final Map<Identifier, BiConsumer<class_54, MessagePacket>> listeners = new HashMap<>();

	public void register(Identifier id, BiConsumer<class_54, MessagePacket> listener) {
		listeners.put(id, listener);
	}

	public BiConsumer<class_54, MessagePacket> get(Identifier id) {
		return listeners.get(id);
	}
}
