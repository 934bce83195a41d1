/* Stand-in for the host (the Fabric loader), not part of the mod: it holds the game instance the host sets (setGameInstance is the stand-in's). */
package net.fabricmc.loader.api;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	private Object gameInstance;

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Object getGameInstance() {
		return gameInstance;
	}

	public void setGameInstance(Object gameInstance) {
		this.gameInstance = gameInstance;
	}
}
