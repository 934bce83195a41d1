/* Stand-in for the host (Minecraft b1.7.3, an NBT compound), not part of the mod: a map. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_8 {
	final Map<String, Object> values = new HashMap<>();

	public boolean method_1023(String key) {
		return values.containsKey(key);
	}

	public long method_1028(String key) {
		return values.get(key) instanceof Long value ? value : 0;
	}

	public void method_1016(String key, long value) {
		values.put(key, value);
	}
}
