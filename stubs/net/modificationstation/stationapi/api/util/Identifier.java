/* Stand-in for the host (StationAPI's identifier), not part of the mod: a namespace and a path. */
package net.modificationstation.stationapi.api.util;

import java.util.regex.Pattern;

public record Identifier(String namespace, String path) {
	private static final Pattern NAMESPACE = Pattern.compile("[a-z0-9_.-]+");
	private static final Pattern PATH = Pattern.compile("[a-z0-9_./-]+");

	/** Parses {@code ns:path}; a bare path gets {@code minecraft}; a malformed name throws. */
	public static Identifier of(String id) {
		int colon = id.indexOf(':');
		String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
		String path = id.substring(colon + 1);
		if (!NAMESPACE.matcher(namespace).matches() || !PATH.matcher(path).matches()) {
			throw new IllegalArgumentException("Malformed identifier: " + id);
		}
		return new Identifier(namespace, path);
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
