/* Stand-in for the host (Minecraft b1.7.3, the entity names), not part of the mod: a map from class to name. The name NAMES is the stand-in's. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_206 {
	public static final Map<Class<?>, String> NAMES = new HashMap<>();

	public static String method_734(class_57 entity) {
		return NAMES.get(entity.getClass());
	}
}
