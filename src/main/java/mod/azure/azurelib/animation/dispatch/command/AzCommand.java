/*
 * An animation command: a list of actions, each playing an animation on a named controller. The
 * server sends one for an item stack held by an entity: the stack gets an id when it has none, and
 * the packet carries that id with the holder's entity id and the item id, so the client can find
 * the stack even when it knows it under another id.
 */
package mod.azure.azurelib.animation.dispatch.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.animation.dispatch.AzDispatchSide;
import mod.azure.azurelib.network.AzByteBuf;
import mod.azure.azurelib.network.packet.AzItemStackDispatchCommandPacket;
import mod.azure.azurelib.platform.mc.Mc;
import mod.azure.azurelib.platform.services.AzureLibNetwork;
import mod.azure.azurelib.util.AzItemIds;

import net.minecraft.class_127;
import net.minecraft.class_31;

/**
 * Actions to run on animators.
 */
public record AzCommand(List<Action> actions) {

    /**
     * Plays {@code animation} on {@code controller}.
     */
    public record Action(String controller, String animation) {

        public void handle(AzDispatchSide side, AzAnimator<?, ?> animator) {
            animator.play(controller, animation);
        }
    }

    /** Writes the action count, then each controller and animation. */
    public static final BiConsumer<AzByteBuf, AzCommand> ENCODER = (buf, command) -> {
        buf.writeInt(command.actions.size());
        for (Action action : command.actions) {
            buf.writeUtf(action.controller);
            buf.writeUtf(action.animation);
        }
    };

    public static final Function<AzByteBuf, AzCommand> DECODER = buf -> {
        int count = buf.readInt();
        List<Action> actions = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            actions.add(new Action(buf.readUtf(), buf.readUtf()));
        }
        return new AzCommand(actions);
    };

    /** A command of one action. */
    public static AzCommand play(String controller, String animation) {
        return new AzCommand(List.of(new Action(controller, animation)));
    }

    /**
     * Sends this command from the server to the players of the holder's world, for {@code stack}
     * held (or worn) by {@code holder}, to every view of its animators.
     */
    public void sendForItem(class_127 holder, class_31 stack) {
        AzItemStackDispatchCommandPacket packet = new AzItemStackDispatchCommandPacket(AzItemIds.getOrCreate(stack), this, Optional.empty(),
                Mc.entityId(holder), Mc.itemId(Mc.item(stack)));
        AzureLibNetwork.sendToPlayersOf(Mc.world(holder), packet);
    }
}
