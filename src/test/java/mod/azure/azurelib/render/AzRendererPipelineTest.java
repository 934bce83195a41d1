/*
 * Renders an entity whose skeleton holds a bone socket and a locator socket, and checks that
 * attachments are drawn where AzBoneSockets reports. After the first render, positions are still
 * null. The second render, with the GL matrix at the entity's position, yields positions that must
 * match the draws.
 */
package mod.azure.azurelib.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.animation.AzAnimatorAccessor;
import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.model.AzBoneLocator;
import mod.azure.azurelib.render.item.AzItemDisplayContext;
import mod.azure.azurelib.render.vertex.GlStateManager;
import mod.azure.azurelib.render.vertex.LightTexture;
import mod.azure.azurelib.socket.AzAttachment;
import mod.azure.azurelib.socket.AzBoneSocket;
import mod.azure.azurelib.socket.AzBoneSockets;
import mod.azure.azurelib.util.math.Vec3;
import mod.azure.azurelib.util.math.Vector3f;

import net.minecraft.class_127;
import net.minecraft.class_18;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

class AzRendererPipelineTest {

	@Test
	void attachmentsDrawWhereTheirSocketsResolve() {
		class_127 entity = new class_127(new class_18(true));
		entity.field_1600 = entity.field_1637 = 5;
		entity.field_1601 = entity.field_1638 = 64;
		entity.field_1602 = entity.field_1639 = -3;
		entity.field_1012 = entity.field_1013 = 30;
		AzBone hand = new AzBone("hand", new Vector3f(-4, 12, 2), new Vector3f(0.2F, 0, 0)).addLocator("tip", new AzBoneLocator(1, -6, 0, 0, 45, 0));
		AzBone arm = new AzBone("arm", new Vector3f(-5, 20, 0), new Vector3f(0, 0.4F, 0.3F)).addChild(hand);
		AzAnimatorAccessor.set(entity, new AzAnimator<Object, class_127>(new AzBakedModel(arm)));
		AzBoneSocket onBone = AzBoneSocket.bone("grip", "arm").offset(1, -2, 3).rotation(10, 20, 30).build();
		AzBoneSocket onLocator = AzBoneSocket.locator("tip").offset(0, 1, 0).build();
		List<org.joml.Vector3f> drawn = new ArrayList<>();
		List<Float> colours = new ArrayList<>();
		// Records where the current matrix puts the origin and the first colour component. It then
		// pops the matrix that beginVanillaRender pushed, keeping the stack balanced.
		AzAttachment<class_127> probe = (context, bone) -> {
			AzAttachment.beginVanillaRender(context);
			drawn.add(GL11.origin());
			colours.add(GL11.color()[0]);
			GlStateManager.popMatrix();
		};
		// The item and block attachments get null from their suppliers. The render must get past
		// them and leave the matrix depth at 0.
		AzRendererPipeline<Object, class_127> pipeline = new AzRendererPipeline<Object, class_127>()
				.attach(onBone, probe)
				.attach(onLocator, probe)
				.attach(onBone, AzAttachment.item(e -> null, AzItemDisplayContext.THIRD_PERSON_RIGHT_HAND))
				.attach(onBone, AzAttachment.block(e -> null));

		pipeline.render(entity, 1, LightTexture.pack(3, 9));
		assertNull(AzBoneSockets.position(entity, onBone, 1));
		// A second socket of the same bone: tracking is on, but no frame has recorded the matrix.
		assertNull(AzBoneSockets.position(entity, AzBoneSocket.bone("strap", "arm").build(), 1));
		assertNull(AzBoneSockets.position(entity, onLocator, 1));
		assertTrue(arm.isTrackingMatrices() && hand.isTrackingMatrices());

		// Starting from identity and translating to the entity's x 5, y 64, z -3 puts the draws in
		// the same world coordinates as the socket positions.
		GL11.glLoadIdentity();
		GL11.glTranslatef(5, 64, -3);
		drawn.clear();
		pipeline.render(entity, 1, LightTexture.pack(3, 9));
		assertEquals(0, GL11.depth());
		// colours is not cleared, so entries 2 and 3 are the second render's two probe draws.
		assertEquals(List.of(0.6F, 0.6F), colours.subList(2, 4));
		AzBoneSocket[] sockets = {onBone, onLocator};
		for (int i = 0; i < 2; i++) {
			Vec3 position = AzBoneSockets.position(entity, sockets[i], 1);
			assertEquals(position.x, drawn.get(i).x, 1e-4);
			assertEquals(position.y, drawn.get(i).y, 1e-4);
			assertEquals(position.z, drawn.get(i).z, 1e-4);
		}
	}
}
