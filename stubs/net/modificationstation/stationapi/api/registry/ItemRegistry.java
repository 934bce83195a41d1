/* Stand-in for the host (StationAPI's item registry), not part of the mod: a map from item to identifier that the host fills (register and KEY's type are the stand-in's). */
package net.modificationstation.stationapi.api.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_124;
import net.modificationstation.stationapi.api.util.Identifier;

public final class ItemRegistry {
	public static final ItemRegistry INSTANCE = new ItemRegistry();
	public static final Class<class_124> KEY = class_124.class;
	private final Map<class_124, Identifier> ids = new HashMap<>();

	public void register(Identifier id, class_124 item) {
		ids.put(item, id);
	}

	public Identifier getId(class_124 item) {
		return ids.get(item);
	}
}
