/*
 * Checks hitboxes, their world boxes and the damage tracker on a living entity with a two-bone
 * skeleton. One test compares a socket resolved through its anchor hitbox before any render with
 * the same socket resolved from rendered matrices. Another traces damage scaling and holder
 * notification. The last checks that a locator socket cannot make an anchor hitbox.
 */
package mod.azure.azurelib.hitbox;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.animation.AzAnimatorAccessor;
import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.render.AzRendererPipeline;
import mod.azure.azurelib.socket.AzBoneSocket;
import mod.azure.azurelib.socket.AzBoneSockets;
import mod.azure.azurelib.socket.AzSocketTransform;
import mod.azure.azurelib.util.math.Vector3f;

import net.minecraft.class_127;
import net.minecraft.class_18;

import org.junit.jupiter.api.Test;

class AzHitboxesTest {

	/**
	 * Sits at x 5, z -3 with field_1012 and field_1013 at 30, and its model is "body" with child
	 * "arm". told records each onHitboxDamaged call as name and amount, so the tracker test can
	 * see what was reported.
	 */
	static final class Holder extends class_127 implements AzHitboxHolder {
		final List<AzHitbox> hitboxes = new ArrayList<>();
		final List<String> told = new ArrayList<>();

		Holder(boolean client) {
			super(new class_18(client));
			field_1600 = field_1637 = 5;
			field_1602 = field_1639 = -3;
			field_1012 = field_1013 = 30;
			AzBone arm = new AzBone("arm", new Vector3f(-5, 20, 1), new Vector3f());
			AzAnimatorAccessor.set(this, new AzAnimator<Object, Holder>(new AzBakedModel(new AzBone("body", new Vector3f(0, 12, 0), new Vector3f()).addChild(arm))));
		}

		@Override
		public List<AzHitbox> getAzHitboxes() {
			return hitboxes;
		}

		@Override
		public void onHitboxDamaged(AzHitbox hitbox, int amount) {
			told.add(hitbox.name() + " " + amount);
		}
	}

	@Test
	void hitboxFallbackAgreesWithTheSkeletonForAnUnrotatedBone() {
		Holder holder = new Holder(true);
		AzBoneSocket socket = AzBoneSocket.bone("grip", "arm").offset(2, -8, 1).rotation(0, 90, 0).serverHitbox("grip_box").build();
		holder.hitboxes.add(socket.toAnchorHitbox());
		holder.hitboxes.add(AzHitbox.builder("ghost", "no_such_bone").build());
		assertEquals(1 / 32.0, AzHitboxes.getWorldBox(holder, "grip_box").halfSize(), 1e-9);
		// A hitbox on a bone the model lacks and a name no hitbox has both give null.
		assertNull(AzHitboxes.getWorldBox(holder, "ghost"));
		assertNull(AzHitboxes.getWorldBox(holder, "unknown"));

		AzSocketTransform fromHitbox = new AzSocketTransform();
		// Nothing has rendered yet, so this resolve comes from the anchor hitbox.
		assertTrue(AzBoneSockets.resolve(holder, socket, 1, fromHitbox));
		AzRendererPipeline<Object, Holder> pipeline = new AzRendererPipeline<>();
		// The first render records no matrix for the socket. Asking for its position between the
		// renders lets the second render leave matrices, so the next resolve reads the skeleton.
		pipeline.render(holder, 1, 0);
		AzBoneSockets.position(holder, socket, 1);
		pipeline.render(holder, 1, 0);
		AzSocketTransform fromSkeleton = new AzSocketTransform();
		assertTrue(AzBoneSockets.resolve(holder, socket, 1, fromSkeleton));
		assertArrayEquals(fromHitbox.basis(), fromSkeleton.basis(), 1e-5F);
		assertEquals(fromHitbox.position().x, fromSkeleton.position().x, 1e-5);
		assertEquals(fromHitbox.position().y, fromSkeleton.position().y, 1e-5);
		assertEquals(fromHitbox.position().z, fromSkeleton.position().z, 1e-5);
		// The arm pivot's 20 pixels plus the offset's -8, over 16, above the entity at y 0.
		assertEquals(12 / 16.0, fromHitbox.position().y, 1e-5);
	}

	@Test
	void trackerScalesMarkedHurtsAndTellsTheHolderOnlyWhenTheyGoThrough() {
		Holder holder = new Holder(false);
		holder.hitboxes.add(AzHitbox.builder("head", "arm").damageMultiplier(1.5F).build());
		// A mark scales the next applyHurt by 1.5, and 3 becomes 5 from 4.5. fireDamaged(true)
		// then reports "head 5" and clears the mark, so the next hurt is a plain 3. With nothing
		// marked, fireDamaged(true) reports nothing. fireDamaged(false) clears the mark behind the
		// 6 without reporting it.
		AzHitboxDamageTracker.markHit(holder, "head");
		assertEquals(5, AzHitboxDamageTracker.applyHurt(holder, 3));
		AzHitboxDamageTracker.fireDamaged(holder, true);
		assertEquals(3, AzHitboxDamageTracker.applyHurt(holder, 3));
		AzHitboxDamageTracker.fireDamaged(holder, true);
		AzHitboxDamageTracker.markHit(holder, "head");
		assertEquals(6, AzHitboxDamageTracker.applyHurt(holder, 4));
		AzHitboxDamageTracker.fireDamaged(holder, false);
		assertEquals(4, AzHitboxDamageTracker.applyHurt(holder, 4));
		assertEquals(List.of("head 5"), holder.told);
	}

	@Test
	void aLocatorSocketHasNoAnchorHitbox() {
		// A locator socket, unlike the bone socket above, throws IllegalStateException here.
		assertThrows(IllegalStateException.class, () -> AzBoneSocket.locator("tip").serverHitbox("box").build().toAnchorHitbox());
	}
}
