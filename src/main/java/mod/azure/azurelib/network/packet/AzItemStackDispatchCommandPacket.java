/*
 * The packet carries an AzCommand for one item-stack UUID, together with the holder entity id and
 * the item id. encode writes the fields in a fixed order, and receive must read them back in that
 * same order. On the client, handle first makes sure the animator cache knows the stack id. If it
 * does not, adoptServerId finds the holder in the client level, chooses its held or armor stack
 * whose item id matches, writes the packet's UUID onto that stack and rekeys any cache entry
 * stored under the old id. The command then goes to dispatchOrQueue with a callback that runs each
 * action on the animator and on every linked animator, always tagged AzDispatchSide.SERVER.
 */
package mod.azure.azurelib.network.packet;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import mod.azure.azurelib.animation.cache.AzIdentifiableItemStackAnimatorCache;
import mod.azure.azurelib.animation.dispatch.AzDispatchSide;
import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.impl.AzItemAnimatorView;
import mod.azure.azurelib.network.AbstractPacket;
import mod.azure.azurelib.network.AzByteBuf;
import mod.azure.azurelib.platform.mc.Mc;
import mod.azure.azurelib.platform.services.AzureLibNetwork;
import mod.azure.azurelib.util.AzItemIds;
import mod.azure.azurelib.util.ResourceLocation;
import mod.azure.azurelib.util.client.ClientUtils;

import net.minecraft.class_127;
import net.minecraft.class_18;
import net.minecraft.class_31;
import net.minecraft.class_57;

/**
 * Sync packet for an {@link AzCommand} dispatch on an identified item stack.
 * <p>
 * The optional {@code view} is handed to the animator cache together with the command.
 */
public class AzItemStackDispatchCommandPacket extends AbstractPacket {

	private final UUID itemStackId;
	private final AzCommand dispatchCommand;
	private final Optional<AzItemAnimatorView> view;

	/**
	 * Entity id of the holder whose held or armor stack takes the server's id when the
	 * cache has no entry for it yet.
	 */
	private final int holderEntityId;

	/**
	 * Numeric id of the item, compared against Mc.itemId so that findStack picks the right stack
	 * from the holder's slots.
	 */
	private final int itemId;

	public AzItemStackDispatchCommandPacket(UUID itemStackId, AzCommand dispatchCommand, Optional<AzItemAnimatorView> view, int holderEntityId, int itemId) {
		this.itemStackId = itemStackId;
		this.dispatchCommand = dispatchCommand;
		this.view = view;
		this.holderEntityId = holderEntityId;
		this.itemId = itemId;
	}

	@Override
	public void encode(AzByteBuf buf) {
		// The write order here (UUID, command, view, holder id, item id) must match the read order
		// in receive; reordering either side corrupts every field that follows.
		buf.writeUniqueId(itemStackId);
		AzCommand.ENCODER.accept(buf, dispatchCommand);
		AzItemAnimatorView.encode(buf, view);
		buf.writeInt(holderEntityId);
		buf.writeInt(itemId);
	}

	@Override
	public ResourceLocation getPacketID() {
		return AzureLibNetwork.AZ_ITEM_STACK_DISPATCH_COMMAND_SYNC_PACKET_ID;
	}

	public static AzItemStackDispatchCommandPacket receive(AzByteBuf buf) {
		// Java evaluates constructor arguments from left to right, so the reads take place in the
		// same order as encode's writes.
		return new AzItemStackDispatchCommandPacket(buf.readUniqueId(), AzCommand.DECODER.apply(buf), AzItemAnimatorView.decode(buf), buf.readInt(), buf.readInt());
	}

	@Override
	public void handle() {
		AzIdentifiableItemStackAnimatorCache cache = AzIdentifiableItemStackAnimatorCache.getInstance();
		// The entity lookup runs only for an unknown id; a stack the cache already tracks goes
		// straight to dispatch.
		if (!cache.contains(this.itemStackId)) {
			this.adoptServerId();
		}
		// Applies the command's actions to the animator and to each of its linked animators.
		cache.dispatchOrQueue(this.itemStackId, this.view.orElse(null), animator -> {
			// Every action receives AzDispatchSide.SERVER, both for the main animator here and for
			// each linked animator on the next line.
			this.dispatchCommand.actions().forEach(action -> action.handle(AzDispatchSide.SERVER, animator));
			animator.forEachLinkedAnimator(linked -> this.dispatchCommand.actions().forEach(action -> action.handle(AzDispatchSide.SERVER, linked)));
		});
	}

	/**
	 * Stamps the server's id on the holder's matching stack and rekeys any cache entry
	 * stored under the stack's previous id.
	 */
	private void adoptServerId() {
		class_18 level = ClientUtils.getLevel();
		// When no client level is loaded, holder is null, and the instanceof check below returns
		// without doing anything.
		class_57 holder = level == null ? null : Mc.entityById(level, this.holderEntityId);
		if (!(holder instanceof class_127)) {
			return;
		}

		class_31 stack = this.findStack((class_127) holder);
		if (stack == null) {
			return;
		}

		// Reading the previous id before overwriting it keeps the client-side cache entry
		// reachable under the server id.
		UUID oldId = AzItemIds.getOrNull(stack);
		AzItemIds.set(stack, this.itemStackId);

		// The cache is rekeyed only when the stack already had a different id; a stack with no id,
		// or with the same id, just keeps the value set above.
		if (oldId != null && !oldId.equals(this.itemStackId)) {
			AzIdentifiableItemStackAnimatorCache.getInstance().rekey(oldId, this.itemStackId);
		}
	}

	/**
	 * The holder's stack of this packet's item - held item first, then armor. Matched by
	 * item id.
	 */
	@Nullable
	private class_31 findStack(class_127 holder) {
		// The held item is checked first, so a holder whose held item and helmet share the item id
		// returns the held stack.
		class_31 held = Mc.heldItem(holder);
		if (held != null && Mc.itemId(Mc.item(held)) == this.itemId) {
			return held;
		}
		// Armor indices 0 to 3 go to Mc.armor, which maps them to AzEquipmentHolder slots 1 to 4
		// or to a player's armor array.
		for (int i = 0; i < 4; i++) {
			class_31 armor = Mc.armor(holder, i);
			if (armor != null && Mc.itemId(Mc.item(armor)) == this.itemId) {
				return armor;
			}
		}
		return null;
	}
}
