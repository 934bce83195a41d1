/* Stand-in for the host (StationAPI's message packet), not part of the mod: an identifier and its bytes. */
package net.modificationstation.stationapi.api.network.packet;

import net.modificationstation.stationapi.api.util.Identifier;

public class MessagePacket {
	public final Identifier identifier;
	public byte[] bytes = new byte[0];

	public MessagePacket(Identifier identifier) {
		this.identifier = identifier;
	}
}
