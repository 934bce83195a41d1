/*
 * A namespaced name, written namespace:path, that names the mod's packet channels.
 */
package mod.azure.azurelib.util;

/**
 * A namespace and a path.
 */
public record ResourceLocation(String namespace, String path) {

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
