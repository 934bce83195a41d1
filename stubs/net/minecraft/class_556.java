/* Stand-in for the host (Minecraft b1.7.3, the held-item renderer), not part of the mod: it draws nothing and records each stack it was asked to draw, where the GL stand-in's matrix put it and in which colour. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;
import org.lwjgl.opengl.GL11;

public class class_556 {
	public record Drawn(class_127 entity, class_31 stack, Vector3f at, float color) {
	}

	/** The draws so far; the name is the stand-in's. */
	public final List<Drawn> drawn = new ArrayList<>();
	private final class_54 player;

	public class_556(class_54 player) {
		this.player = player;
	}

	/** First-person pass: draws the player's held stack. */
	public void method_1860(float partialTick) {
		method_1862(player, player.field_519.method_675());
	}

	public void method_1862(class_127 entity, class_31 stack) {
		drawn.add(new Drawn(entity, stack, GL11.origin(), GL11.color()[0]));
	}
}
