/* Stand-in for the host (StationAPI's tag key), not part of the mod: membership is data the host holds, so add (the stand-in's) puts values in a tag. */
package net.modificationstation.stationapi.api.tag;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.modificationstation.stationapi.api.util.Identifier;

public record TagKey<T>(Class<T> registry, Identifier id) {
	private static final Map<TagKey<?>, Set<Object>> MEMBERS = new HashMap<>();

	public static <T> TagKey<T> of(Class<T> registry, Identifier id) {
		return new TagKey<>(registry, id);
	}

	public void add(T value) {
		MEMBERS.computeIfAbsent(this, key -> new HashSet<>()).add(value);
	}

	public boolean contains(Object value) {
		return MEMBERS.getOrDefault(this, Set.of()).contains(value);
	}
}
