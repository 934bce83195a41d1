/* Stand-in for the host (Minecraft b1.7.3, the client), not part of the mod. The field names are the stand-in's. */
package net.minecraft.client;

import net.minecraft.class_18;
import net.minecraft.class_556;

public class Minecraft {
	public class_18 world;
	public class_556 heldItemRenderer;
}
