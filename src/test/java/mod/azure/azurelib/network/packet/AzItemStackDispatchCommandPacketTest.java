/*
 * Checks the item-stack command packet and the item animator cache shared through CACHE. The first
 * test sends a command for a server stack and expects it on the client animators of the matching
 * stack, whose id follows the server's. The second round-trips the encoding. The third follows
 * queued actions across a rekey and checks how a view narrows dispatch.
 */
package mod.azure.azurelib.network.packet;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import mod.azure.azurelib.AzureLibMod;
import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.animation.cache.AzIdentifiableItemStackAnimatorCache;
import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.impl.AzItemAnimatorView;
import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.network.AzByteBuf;
import mod.azure.azurelib.util.AzItemIds;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_18;
import net.minecraft.class_31;
import net.minecraft.class_54;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class AzItemStackDispatchCommandPacketTest {

	static final AzIdentifiableItemStackAnimatorCache CACHE = AzIdentifiableItemStackAnimatorCache.getInstance();

	/**
	 * Puts item 3200 in main slot 0 and adds the player to both world lists. field_1591 is 1 on
	 * either side, so the server and client players match.
	 */
	static class_54 player(class_18 world) {
		class_54 player = new class_54(world, "Steve");
		player.field_1591 = 1;
		player.field_519.main[0] = new class_31(3200, 1, 0);
		world.field_198.add(player);
		world.field_200.add(player);
		return player;
	}

	static AzAnimator<UUID, class_31> animator() {
		return new AzAnimator<>(new AzBakedModel());
	}

	@Test
	void aCommandSentForAHeldStackReachesItsAnimatorsOnTheClient() {
		// Item 3200 must exist before its stacks look it up, and the mod's initializer runs before
		// any packet is sent.
		new class_124(3200);
		new AzureLibMod().onInitialize();
		class_54 server = player(new class_18(false));
		Minecraft client = new Minecraft();
		client.world = new class_18(true);
		FabricLoader.getInstance().setGameInstance(client);
		class_31 clientStack = player(client.world).field_519.main[0];
		AzAnimator<UUID, class_31> arms = animator();
		// The factory links "arms" to the first-person animator, so a command played there also
		// shows on arms.
		AzAnimator<UUID, class_31> item = CACHE.getOrCreate(clientStack, AzItemAnimatorView.FIRST_PERSON, () -> {
			AzAnimator<UUID, class_31> made = animator();
			made.link(arms);
			return made;
		});
		UUID clientId = AzItemIds.getOrNull(clientStack);

		// Sending gives the server stack an id, and the client stack adopts it. The cache entry
		// moves to the new id, so serverId is present and clientId gone.
		AzCommand.play("base", "fire").sendForItem(server, server.field_519.main[0]);
		UUID serverId = AzItemIds.getOrNull(server.field_519.main[0]);
		assertEquals(serverId, AzItemIds.getOrNull(clientStack));
		assertTrue(CACHE.contains(serverId));
		assertFalse(CACHE.contains(clientId));
		assertEquals("fire", item.currentAnimation("base"));
		assertEquals("fire", arms.currentAnimation("base"));
	}

	@Test
	void encodeThenReceiveKeepsEveryField() {
		// Absent and present views are both round-tripped, and an accented name covers non-ASCII
		// text. Re-encoding must give identical bytes.
		for (Optional<AzItemAnimatorView> view : List.of(Optional.<AzItemAnimatorView>empty(), Optional.of(AzItemAnimatorView.THIRD_PERSON))) {
			AzCommand command = new AzCommand(List.of(new AzCommand.Action("base", "fire"), new AzCommand.Action("arms", "réload")));
			AzByteBuf sent = new AzByteBuf();
			new AzItemStackDispatchCommandPacket(UUID.randomUUID(), command, view, 7, 42).encode(sent);
			AzByteBuf again = new AzByteBuf();
			AzItemStackDispatchCommandPacket.receive(new AzByteBuf(sent.toByteArray())).encode(again);
			assertArrayEquals(sent.toByteArray(), again.toByteArray());
		}
	}

	@Test
	void queuedActionsFollowARekeyAndANullViewReachesEveryView() {
		UUID oldId = UUID.randomUUID();
		UUID newId = UUID.randomUUID();
		// With no animator for oldId the action is queued. rekey moves the queue to newId, so an
		// oldId stack gets nothing. The action lands on the first animator made, the first-person
		// one, and not on the later third-person one.
		CACHE.dispatchOrQueue(oldId, null, animator -> animator.play("base", "queued"));
		CACHE.rekey(oldId, newId);
		class_31 old = new class_31(3200, 1, 0);
		AzItemIds.set(old, oldId);
		assertNull(CACHE.getOrCreate(old, AzItemAnimatorView.FIRST_PERSON, AzItemStackDispatchCommandPacketTest::animator).currentAnimation("base"));
		class_31 stack = new class_31(3200, 1, 0);
		AzItemIds.set(stack, newId);
		AzAnimator<UUID, class_31> first = CACHE.getOrCreate(stack, AzItemAnimatorView.FIRST_PERSON, AzItemStackDispatchCommandPacketTest::animator);
		AzAnimator<UUID, class_31> third = CACHE.getOrCreate(stack, AzItemAnimatorView.THIRD_PERSON, AzItemStackDispatchCommandPacketTest::animator);
		assertEquals("queued", first.currentAnimation("base"));
		assertNull(third.currentAnimation("base"));
		// A null view reaches both animators, while a named view reaches only its own.
		CACHE.dispatchOrQueue(newId, null, animator -> animator.play("base", "all"));
		CACHE.dispatchOrQueue(newId, AzItemAnimatorView.THIRD_PERSON, animator -> animator.play("base", "third"));
		assertEquals("all", first.currentAnimation("base"));
		assertEquals("third", third.currentAnimation("base"));
	}
}
