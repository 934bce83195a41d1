/* Stand-in for the host (the Fabric loader's entrypoint type), not part of the mod. */
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
