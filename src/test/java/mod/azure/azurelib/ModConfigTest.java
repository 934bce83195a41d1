/*
 * Checks that the mod's two JSON configs on the test classpath point at real classes. The "main"
 * entrypoint in fabric.mod.json must load and implement ModInitializer, and fabric.mod.json must
 * list azurelib.mixins.json as its mixin config. Every name in that config's "mixins" and "client"
 * arrays, joined to its "package", must load.
 */
package mod.azure.azurelib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ModInitializer;

import org.junit.jupiter.api.Test;

class ModConfigTest {

	static String read(String name) throws Exception {
		try (InputStream in = ModConfigTest.class.getResourceAsStream(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	void theModAndMixinConfigsNameClassesThatExist() throws Exception {
		String mod = read("/fabric.mod.json");
		// Only the first class of the "main" array is captured, and only when the JSON spacing
		// matches the pattern exactly.
		Matcher entrypoint = Pattern.compile("\"main\": \\[\"([\\w.]+)\"]").matcher(mod);
		assertTrue(entrypoint.find());
		assertTrue(ModInitializer.class.isAssignableFrom(Class.forName(entrypoint.group(1))));
		assertTrue(mod.contains("\"mixins\": [\"azurelib.mixins.json\"]"));

		String mixins = read("/azurelib.mixins.json");
		Matcher pkg = Pattern.compile("\"package\": \"([\\w.]+)\"").matcher(mixins);
		assertTrue(pkg.find());
		// Each match captures the raw text between one array's brackets; the names are split on
		// commas and stripped of spaces and quotes below.
		Matcher lists = Pattern.compile("\"(?:mixins|client)\": \\[([^\\]]*)]").matcher(mixins);
		int found = 0;
		while (lists.find()) {
			for (String name : lists.group(1).split(",")) {
				// Passing false loads the mixin class without running its static initializers, so
				// only the class's presence is checked.
				Class.forName(pkg.group(1) + "." + name.trim().replace("\"", ""), false, getClass().getClassLoader());
				found++;
			}
		}
		// The count covers both arrays together, so moving a mixin between "mixins" and "client"
		// keeps it at 3.
		assertEquals(3, found);
	}
}
