/*
 * Plays the host and a mod that uses the library: it fills the item registry and tags, builds a
 * world with a player and a living entity of its own, starts the mod as the loader would, then runs
 * each part of the library on that input and prints one line per result. Every number printed is
 * computed by the library from this input.
 */
package example;

import java.util.List;
import java.util.UUID;

import mod.azure.azurelib.AzureLibMod;
import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.animation.AzAnimatorAccessor;
import mod.azure.azurelib.animation.cache.AzIdentifiableItemStackAnimatorCache;
import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.impl.AzItemAnimatorView;
import mod.azure.azurelib.animation.molang.AzMolangQueryContext;
import mod.azure.azurelib.animation.pose.AzEntityModelSpace;
import mod.azure.azurelib.animation.pose.AzPoseModifiers;
import mod.azure.azurelib.core.math.IValue;
import mod.azure.azurelib.core.molang.MolangParser;
import mod.azure.azurelib.hitbox.AzHitbox;
import mod.azure.azurelib.hitbox.AzHitboxDamageTracker;
import mod.azure.azurelib.hitbox.AzHitboxHolder;
import mod.azure.azurelib.hitbox.AzHitboxes;
import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.model.AzBoneLocator;
import mod.azure.azurelib.platform.mc.Mc;
import mod.azure.azurelib.render.AzRendererPipeline;
import mod.azure.azurelib.render.item.AzItemDisplayContext;
import mod.azure.azurelib.render.item.AzItemDisplayTransforms;
import mod.azure.azurelib.render.item.AzItemRendererAdapter;
import mod.azure.azurelib.render.item.AzItemRendererRegistry;
import mod.azure.azurelib.render.vertex.LightTexture;
import mod.azure.azurelib.socket.AzAttachment;
import mod.azure.azurelib.socket.AzBoneSocket;
import mod.azure.azurelib.socket.AzBoneSockets;
import mod.azure.azurelib.util.AzBlockState;
import mod.azure.azurelib.util.AzEquipmentHolder;
import mod.azure.azurelib.util.AzItemIds;
import mod.azure.azurelib.util.client.AzRenderTick;
import mod.azure.azurelib.util.client.ClientUtils;
import mod.azure.azurelib.util.math.Vec3;
import mod.azure.azurelib.util.math.Vector3f;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_127;
import net.minecraft.class_17;
import net.minecraft.class_18;
import net.minecraft.class_206;
import net.minecraft.class_31;
import net.minecraft.class_500;
import net.minecraft.class_54;
import net.minecraft.class_556;
import net.minecraft.class_57;
import net.minecraft.client.Minecraft;
import net.modificationstation.stationapi.api.registry.ItemRegistry;
import net.modificationstation.stationapi.api.tag.TagKey;
import net.modificationstation.stationapi.api.util.Identifier;

import org.lwjgl.opengl.GL11;

public final class Example {

	/** The example mod's own entity: it holds its equipment and its hitboxes itself. */
	static final class Golem extends class_127 implements AzEquipmentHolder, AzHitboxHolder {
		/**
		 * Five slots, indexed directly by getAzEquipment with no bounds check, so a slot outside 0
		 * to 4 throws. main fills only slot 0. The server golem holds a stack built with 280 and
		 * the client golem one built with 2000; the other slots stay null.
		 */
		final class_31[] equipment = new class_31[5];
		/**
		 * Built once per Golem as an immutable list: a head box with offset (0, 4, -3), size 8 and
		 * damage multiplier 2, plus the box that HAND_ANCHORED declares through serverHitbox.
		 * HAND_ANCHORED is a static field of Example, and it is set before main creates any Golem.
		 */
		final List<AzHitbox> hitboxes = List.of(AzHitbox.builder("head", "head").offset(0, 4, -3).size(8).damageMultiplier(2).build(), HAND_ANCHORED.toAnchorHitbox());

		Golem(class_18 world) {
			super(world);
		}

		@Override
		public class_31 getAzEquipment(int slot) {
			// Returns whatever the array holds, including null for an empty slot.
			return equipment[slot];
		}

		@Override
		public List<AzHitbox> getAzHitboxes() {
			// The same list object is returned on every call.
			return hitboxes;
		}

		@Override
		public void onHitboxDamaged(AzHitbox hitbox, int amount) {
			// Overrides the holder callback. It only prints, so the hitbox name and amount show up
			// in the output of hurt.
			System.out.printf("  golem told: hitbox %s took %d%n", hitbox.name(), amount);
		}
	}

	/**
	 * item registers each instance under its name when Example is initialised and returns the same
	 * object, so these constants are the registered instances. Stacks built in main with 276, 280,
	 * 306 and 2000 use the same numbers these constructors take.
	 */
	static final class_124 STICK = item(new class_124(280), "stick");
	static final class_124 DIAMOND_SWORD = item(new class_124(276), "diamond_sword");
	static final class_124 IRON_HELMET = item(new class_500(306, 2, 0), "iron_helmet");
	static final class_124 WAND = item(new class_124(2000), "example:wand");
	/**
	 * Not passed to item, unlike STONE_ITEM; sockets uses it for the block attachment.
	 */
	static final class_17 STONE = new class_17(1);
	static final class_124 STONE_ITEM = item(new class_124(1), "stone");

	/**
	 * Hangs off bone "arm" with offset (0, -10, -2) and rotation (-90, 0, 0). HAND_ANCHORED
	 * repeats these exact values and adds a server hitbox.
	 */
	static final AzBoneSocket HAND = AzBoneSocket.bone("hand", "arm").offset(0, -10, -2).rotation(-90, 0, 0).build();
	/**
	 * Named after the "muzzle" locator that golemModel adds to the head bone.
	 */
	static final AzBoneSocket MUZZLE = AzBoneSocket.locator("muzzle").build();
	/** The hand socket again, with the server hitbox that follows it off the client. */
	static final AzBoneSocket HAND_ANCHORED = AzBoneSocket.bone("hand", "arm").offset(0, -10, -2).rotation(-90, 0, 0).serverHitbox("hand").build();

	/**
	 * The order is needed. The tag and the entity name are set before anything reads them. Both
	 * worlds and the client game instance exist before the mod starts. onInitialize registers the
	 * four query functions and the client receiver before molang parses them and commands sends
	 * packets.
	 */
	public static void main(String[] args) {
		// molang queries this tag both as 'swords' and as '#swords'.
		TagKey.of(ItemRegistry.KEY, Identifier.of("swords")).add(DIAMOND_SWORD);
		class_206.NAMES.put(Golem.class, "golem");
		class_18 world = new class_18(false);
		// Entity id 1 at (10, 64, -5) facing yaw 90. The player's main slot 0 and armour slot 3
		// are filled just below.
		class_54 steve = spawn(world, new class_54(world, "Steve"), 1, 10, 64, -5, 90);
		steve.field_519.main[0] = new class_31(276, 1, 0);
		steve.field_519.field_746[3] = new class_31(306, 1, 0);
		// Entity id 2 at (4, 64, 8) with yaw 30. This is the yaw the later section headers quote.
		Golem golem = spawn(world, new Golem(world), 2, 4, 64, 8, 30);
		golem.equipment[0] = new class_31(280, 1, 0);

		// The client holds its own world, with its own objects for the same entity ids.
		class_18 clientWorld = new class_18(true);
		// Same ids and positions as on the server. A command packet names the holder by entity id,
		// so the client copies must carry the same ids.
		class_54 clientSteve = spawn(clientWorld, new class_54(clientWorld, "Steve"), 1, 10, 64, -5, 90);
		clientSteve.field_519.main[0] = new class_31(276, 1, 0);
		Golem clientGolem = spawn(clientWorld, new Golem(clientWorld), 2, 4, 64, 8, 30);
		// The client golem holds the 2000 stack (WAND), not the server's 280. The sockets section
		// draws it through the wand renderer.
		clientGolem.equipment[0] = new class_31(2000, 1, 0);
		Minecraft client = new Minecraft();
		client.world = clientWorld;
		// The held-item renderer is bound to the client player; heldItems and sockets read its
		// drawn list.
		client.heldItemRenderer = new class_556(clientSteve);
		FabricLoader.getInstance().setGameInstance(client);

		new AzureLibMod().onInitialize();

		// Order matters between sections. sockets registers the WAND renderer that heldItems later
		// looks up. pose attaches the animator the server golem keeps for hitboxes. commands runs
		// last because it changes both players' selected slot.
		modelSpace(steve, golem);
		molang(steve, golem);
		pose(golem);
		sockets(clientGolem, clientSteve, client.heldItemRenderer);
		hitboxes(golem);
		heldItems(clientSteve, client.heldItemRenderer);
		commands(steve, clientSteve);
	}

	static void modelSpace(class_54 steve, Golem golem) {
		System.out.println("== model space ==");
		// One model-space point is sent through each space and back for both entities. Comparing
		// "model" with the returned "back" shows whether the two directions agree.
		Vector3f point = new Vector3f(0.5F, 1.5F, -0.25F);
		for (class_127 entity : new class_127[] {steve, golem}) {
			for (AzEntityModelSpace space : new AzEntityModelSpace[] {AzEntityModelSpace.DEFAULT, AzEntityModelSpace.scaled(2, 0.5F)}) {
				Vec3 world = space.modelToWorld(entity, 1, point);
				// The fresh Vector3f is the output target that worldToModel fills.
				Vector3f back = space.worldToModel(entity, 1, world.x, world.y, world.z, new Vector3f());
				System.out.printf("%s yaw %.0f %s: model %s -> world %s -> model %s%n", Mc.displayName(entity), Mc.bodyYaw(entity),
						space == AzEntityModelSpace.DEFAULT ? "unit" : "scaled(2, 0.5)", point, world, back);
			}
		}
		// Armour slot 3 is filled on the server player but not on the golem.
		System.out.println("Mc.armor(Steve, 3) = " + Mc.itemIdentifier(Mc.item(Mc.armor(steve, 3))) + ", Mc.armor(golem, 3) = " + Mc.armor(golem, 3));
		// Entity id 2 in the server world is the golem added by spawn.
		System.out.println("Mc.entityById(world, 2) = " + Mc.displayName(Mc.entityById(Mc.world(steve), 2)));
		// The printed line calls this value health 0. It is restored to 20 right after, so later
		// sections see the golem unchanged.
		golem.field_1036 = 0;
		System.out.println("Mc.isAlive(golem) at health 0 = " + Mc.isAlive(golem) + ", Mc.isAlive(Steve) = " + Mc.isAlive(steve));
		golem.field_1036 = 20;
	}

	static void molang(class_54 steve, Golem golem) {
		System.out.println("== Molang queries (Steve: diamond sword, iron helmet; golem: stick) ==");
		// The cases cover slot names ('main_hand', 'mainhand', 'hand', 'slot.armor.head'), a
		// numeric slot, names with and without a namespace, a tag with and without '#', a
		// malformed tag, and a call with no tag.
		String[] expressions = {
				"query.is_name_any('Alex', 'Steve')",
				"query.is_item_name_any('main_hand', 0, 'diamond_sword')",
				"query.is_item_name_any('slot.armor.head', 0, 'minecraft:iron_helmet')",
				"query.is_item_name_any(0, 0, 'stick', 'diamond_sword')",
				"query.equipped_item_any_tag(0, 'logs', '#swords')",
				"query.equipped_item_all_tags('mainhand', 'swords', 'logs')",
				"query.is_item_name_any('hand', 0, 'diamond_sword')",
				"query.equipped_item_any_tag('main_hand', 'Bad Tag!')",
				"query.equipped_item_any_tag('main_hand')",
		};
		for (String expression : expressions) {
			try {
				// Each expression is parsed once, then evaluated against a fresh context for each
				// entity.
				IValue value = MolangParser.parse(expression);
				System.out.printf("%s = %.0f on Steve, %.0f on golem%n", expression,
						new AzMolangQueryContext(steve).evaluate(value), new AzMolangQueryContext(golem).evaluate(value));
			}
			catch (Exception e) {
				// Catching per expression means one that fails to parse does not stop the ones
				// after it.
				System.out.println(expression + " -> parse error: " + e.getMessage());
			}
		}
	}

	/** The golem's model: body, then neck and head (with a muzzle locator), an arm and a tail bound at 0.3 on X. */
	static AzBakedModel golemModel() {
		// The muzzle locator sits at (0, 2, -6) from the head, turned 90 on Y.
		AzBone head = new AzBone("head", new Vector3f(0, 24, -6), new Vector3f()).addLocator("muzzle", new AzBoneLocator(0, 2, -6, 0, 90, 0));
		AzBone neck = new AzBone("neck", new Vector3f(0, 20, -4), new Vector3f()).addChild(head);
		AzBone arm = new AzBone("arm", new Vector3f(-6, 18, 0), new Vector3f());
		// The tail's bind rotation is 0.3 on X. Every animate first puts the rotation back to this
		// value.
		AzBone tail = new AzBone("tail", new Vector3f(0, 14, 6), new Vector3f(0.3F, 0, 0));
		// A new bone tree is built on each call, so the animators made by pose and by sockets
		// never share bones.
		return new AzBakedModel(new AzBone("body", new Vector3f(0, 12, 0), new Vector3f()).addChild(neck).addChild(arm).addChild(tail));
	}

	/** The golem's animator, with the four pose modifiers. */
	static AzAnimator<Object, Golem> golemAnimator() {
		// AzAnimator runs modifiers in the order added: headLook, then sway, then followRotation,
		// then spring. Each one sees the bones as the previous ones left them.
		return new AzAnimator<Object, Golem>(golemModel())
				.addPoseModifier(AzPoseModifiers.headLook("neck", "head").limits(60, 30))
				.addPoseModifier(AzPoseModifiers.sway("body", 0, 0.2F, 0.1F, 8, 0))
				.addPoseModifier(AzPoseModifiers.followRotation("body", "tail", 0.5F))
				.addPoseModifier(AzPoseModifiers.spring("tail"));
	}

	static void pose(Golem golem) {
		System.out.println("== pose modifiers (body yaw 30, head yaw 100, pitch 40; rotations in radians) ==");
		AzAnimator<Object, Golem> animator = golemAnimator();
		// Attached to the server golem, which hitboxes later uses as well.
		AzAnimatorAccessor.set(golem, animator);
		// Both fields were set to the spawn yaw of 30. Here they become 100, and the living yaw
		// fields keep 30, which matches the header's body yaw 30 and head yaw 100.
		golem.field_1606 = golem.field_1608 = 100;
		golem.field_1607 = golem.field_1609 = 40;
		// Time 2 comes twice, the second time after 6.5. animate resets every bone to its bind
		// rotation first, so any difference between the two t=2 lines can only come from state
		// kept inside a modifier.
		for (double time : new double[] {0, 1, 2, 3, 6.5, 2}) {
			animator.animate(golem, time, 0);
			StringBuilder line = new StringBuilder(String.format("t=%.1f", time));
			// One line per bone, in the order getBonesByName returns them, each with its rotation
			// after this frame.
			for (AzBone bone : animator.bakedModel().getBonesByName().values()) {
				line.append(' ').append(bone.getName()).append(bone.getRotation());
			}
			System.out.println(line);
		}
	}

	static void sockets(Golem golem, class_54 steve, class_556 heldItemRenderer) {
		System.out.println("== sockets and attachments (client world, golem yaw 30, block light 12, sky light 6) ==");
		// The renderer prints its display context, the GL origin, the red colour component and the
		// render tick, so each draw through the registry can be seen.
		AzItemRendererRegistry.register(WAND, (stack, context) -> System.out.printf("  wand renderer: %s at %s, colour %.2f, tick %.2f%n",
				context, at(GL11.origin()), GL11.color()[0], AzRenderTick.get()));
		// Only the third-person right-hand transform is set here; heldItems adds the first-person
		// one.
		AzItemDisplayTransforms.register(WAND).set(AzItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
				new AzItemDisplayTransforms.Transform(new Vector3f(0, 0.5F, 0), new Vector3f(0, 45, 0), new Vector3f(0.5F, 0.5F, 0.5F)));
		AzAnimatorAccessor.set(golem, golemAnimator());
		// The HAND attachment ignores its argument and always shows the client player's held
		// stack. MUZZLE gets two attachments: the golem's own held item and a stone block.
		AzRendererPipeline<Object, Golem> pipeline = new AzRendererPipeline<Object, Golem>()
				.attach(HAND, AzAttachment.item(g -> Mc.heldItem(steve), AzItemDisplayContext.THIRD_PERSON_RIGHT_HAND))
				.attach(MUZZLE, AzAttachment.item(Mc::heldItem, AzItemDisplayContext.THIRD_PERSON_RIGHT_HAND))
				.attach(MUZZLE, AzAttachment.block(g -> new AzBlockState(STONE, 0)));
		// Socket positions are printed before any render, then after each frame, so what the first
		// render changes shows up.
		printSockets("before the first frame", golem);
		for (int frame = 1; frame <= 2; frame++) {
			System.out.println("frame " + frame + ":");
			// The host's entity renderer: the camera at the world origin, GL at the entity's render position.
			GL11.glLoadIdentity();
			// spawn stored the golem's position in these three fields, so GL starts at the
			// entity's position.
			GL11.glTranslatef((float) golem.field_1600, (float) golem.field_1601, (float) golem.field_1602);
			// Partial tick 1, with light packed from block 12 and sky 6.
			pipeline.render(golem, 1, LightTexture.pack(12, 6));
			for (class_556.Drawn drawn : heldItemRenderer.drawn) {
				System.out.printf("  vanilla held-item renderer: %s at %s, colour %.2f%n", Mc.itemIdentifier(Mc.item(drawn.stack())), at(drawn.at()), drawn.color());
			}
			// Cleared after printing, so each frame lists only its own vanilla draws.
			heldItemRenderer.drawn.clear();
			printSockets("after frame " + frame, golem);
		}
	}

	static void printSockets(String when, Golem golem) {
		System.out.printf("%s: hand at %s, muzzle at %s%n", when, AzBoneSockets.position(golem, HAND, 1), AzBoneSockets.position(golem, MUZZLE, 1));
	}

	static void hitboxes(Golem golem) {
		System.out.println("== hitboxes (server world, golem yaw 30) ==");
		// On the server world this position comes from the hand hitbox, because HAND_ANCHORED
		// declares one.
		System.out.println("hand socket from its hitbox: " + AzBoneSockets.position(golem, HAND_ANCHORED, 1));
		var head = AzHitboxes.getWorldBox(golem, "head");
		System.out.printf("head box: centre %s, axes %s %s %s, half size %.3f%n", new Vec3(head.centerX(), head.centerY(), head.centerZ()), head.axisX(), head.axisY(), head.axisZ(), head.halfSize());
		// The mark is set before each hurt that should count as a head hit; the second hurt runs
		// without one.
		AzHitboxDamageTracker.markHit(golem, "head");
		hurt(golem, 3, "marked on head");
		hurt(golem, 3, "no mark");
		AzHitboxDamageTracker.markHit(golem, "head");
		// The printed label calls this still hurt (refused); the last hurt shows what a refused
		// hit does with the mark.
		golem.field_1038 = 10;
		hurt(golem, 3, "marked on head, still hurt (refused)");
	}

	/** What the game runs around method_1355 with the hitbox damage mixin applied. */
	static void hurt(Golem golem, int amount, String what) {
		System.out.printf("hurt %d, %s:%n", amount, what);
		// The sequence is tracker adjust, method_1355 with the adjusted amount, then fireDamaged
		// with its result. It mirrors the mixin, and fireDamaged needs to know whether the hit
		// went through.
		int taken = AzHitboxDamageTracker.applyHurt(golem, amount);
		boolean damaged = golem.method_1355(null, taken);
		AzHitboxDamageTracker.fireDamaged(golem, damaged);
		System.out.printf("  amount %d, went through %s, health %d%n", taken, damaged, Mc.health(golem));
	}

	static void heldItems(class_54 steve, class_556 heldItemRenderer) {
		System.out.println("== held items (the held-item renderer with its mixin applied) ==");
		// Adds the first-person transform to the same WAND entry that sockets registered.
		AzItemDisplayTransforms.register(WAND).set(AzItemDisplayContext.FIRST_PERSON_RIGHT_HAND,
				new AzItemDisplayTransforms.Transform(new Vector3f(0.25F, -0.2F, -0.5F), new Vector3f(0, -30, 0), new Vector3f(1, 1, 1)));
		// GL is reset to identity with a white colour, and the render tick is set, before any
		// draw, so each printed draw starts from the same state.
		GL11.glLoadIdentity();
		GL11.glColor4f(1, 1, 1, 1);
		// method_1860's head hook records the frame's tick at the start of the first-person pass.
		AzRenderTick.set(0.25F);
		for (var type : AzItemRendererAdapter.ItemRenderType.values()) {
			// Each render type is tried with WAND (2000) and with a stack built with 276. Only
			// WAND had a renderer registered, in sockets.
			for (class_31 stack : new class_31[] {new class_31(2000, 1, 0), new class_31(276, 1, 0)}) {
				System.out.println(type + " " + Mc.itemIdentifier(Mc.item(stack)) + ":");
				// method_1862's head hook: an adapter that handles the type draws and cancels vanilla.
				AzItemRendererAdapter adapter = AzItemRendererRegistry.adapterOrNull(Mc.item(stack));
				// An adapter is used only when it handles this type. Otherwise the vanilla
				// renderer draws the stack.
				if (adapter != null && adapter.handles(type)) {
					adapter.renderItem(type, stack, steve);
				}
				else {
					heldItemRenderer.method_1862(steve, stack);
					System.out.println("  no adapter: the vanilla held-item renderer drew it (" + heldItemRenderer.drawn.size() + " draw)");
					// Cleared so the next count covers only the next call.
					heldItemRenderer.drawn.clear();
				}
			}
		}
	}

	/** What a mod's item renderer does when it draws a stack in first person: the animator of that stack and view, with its arms linked. */
	static AzAnimator<UUID, class_31> renderFirstPerson(class_31 stack) {
		// The factory runs once per stack id and view. When it does, getOrCreate runs any commands
		// queued for that id first. Later calls return the same animator without running the
		// factory.
		return AzIdentifiableItemStackAnimatorCache.getInstance().getOrCreate(stack, AzItemAnimatorView.FIRST_PERSON, () -> {
			AzAnimator<UUID, class_31> animator = new AzAnimator<>(new AzBakedModel(new AzBone("item", new Vector3f(), new Vector3f())));
			// The arms animator is linked, so forEachLinkedAnimator reaches it.
			animator.link(new AzAnimator<UUID, class_54>(new AzBakedModel(new AzBone("arms", new Vector3f(), new Vector3f()))));
			return animator;
		});
	}

	static void commands(class_54 steve, class_54 clientSteve) {
		System.out.println("== item-stack animation commands (server to client) ==");
		class_31 clientSword = Mc.heldItem(clientSteve);
		// Rendering first gives the client sword an id of its own. The packet then brings the
		// server's id, and the before and after lines show the change.
		AzAnimator<UUID, class_31> sword = renderFirstPerson(clientSword);
		System.out.println("client sword id before: " + AzItemIds.getOrNull(clientSword));
		AzCommand.play("base", "fire").sendForItem(steve, Mc.heldItem(steve));
		System.out.println("server sword id: " + AzItemIds.getOrNull(Mc.heldItem(steve)) + ", client sword id after: " + AzItemIds.getOrNull(clientSword));
		// Prints the base controller of the sword animator and of its linked arms animator after
		// the command.
		sword.forEachLinkedAnimator(arms -> System.out.println("sword animator base: " + sword.currentAnimation("base") + ", linked arms animator base: " + arms.currentAnimation("base")));

		steve.field_519.main[1] = new class_31(280, 1, 0);
		clientSteve.field_519.main[1] = new class_31(280, 1, 0);
		// Both sides select slot 1, which holds a stack built with 280 that was never rendered on
		// the client.
		steve.field_519.selected = clientSteve.field_519.selected = 1;
		AzCommand.play("base", "swing").sendForItem(steve, Mc.heldItem(steve));
		UUID stickId = AzItemIds.getOrNull(Mc.heldItem(clientSteve));
		System.out.println("client stick took the server's id " + stickId + "; an animator for it yet: " + AzIdentifiableItemStackAnimatorCache.getInstance().contains(stickId));
		// The first render creates the stick animator, and getOrCreate runs the queued swing on it
		// right away.
		AzAnimator<UUID, class_31> stick = renderFirstPerson(Mc.heldItem(clientSteve));
		System.out.println("stick animator base after its first render: " + stick.currentAnimation("base"));
		stick.play("base", "idle");
		// This second render finds the existing animator, and getOrCreate removed each queued
		// entry before running it. So nothing runs again, and base stays at idle.
		renderFirstPerson(Mc.heldItem(clientSteve));
		System.out.println("after the client plays idle and renders again: " + stick.currentAnimation("base") + " (the queued swing ran once)");

		// Entity id 9 is added only to the server world, so the client has no holder with that id.
		Golem gone = spawn(Mc.world(steve), new Golem(Mc.world(steve)), 9, 0, 64, 0, 0);
		gone.equipment[0] = new class_31(280, 1, 0);
		AzCommand.play("base", "swing").sendForItem(gone, gone.equipment[0]);
		UUID goneId = AzItemIds.getOrNull(gone.equipment[0]);
		System.out.println("holder gone from the client world (entity 9 there: " + Mc.entityById(ClientUtils.getLevel(), 9) + "): an animator for "
				+ goneId + ": " + AzIdentifiableItemStackAnimatorCache.getInstance().contains(goneId) + ", so the command waits queued under that id");
	}

	static String at(org.joml.Vector3f v) {
		// Three decimals for each component.
		return String.format("(%.3f, %.3f, %.3f)", v.x, v.y, v.z);
	}

	/**
	 * Generic, so a subtype such as class_500 comes back with its own type.
	 */
	static <I extends class_124> I item(I item, String name) {
		ItemRegistry.INSTANCE.register(Identifier.of(name), item);
		return item;
	}

	/** Adds the entity to the world at a position, facing {@code yaw} degrees, as the host's spawn does. */
	static <E extends class_57> E spawn(class_18 world, E entity, int id, double x, double y, double z, float yaw) {
		entity.field_1591 = id;
		// The same coordinate goes into three fields on each axis, so they all hold the same
		// value.
		entity.field_1600 = entity.field_1637 = entity.field_1597 = x;
		entity.field_1601 = entity.field_1638 = entity.field_1598 = y;
		entity.field_1602 = entity.field_1639 = entity.field_1599 = z;
		entity.field_1606 = entity.field_1608 = yaw;
		// Living entities also get the yaw in two more fields. pose overwrites field_1606 and
		// field_1608 but leaves these two at the spawn yaw.
		if (entity instanceof class_127 living) {
			living.field_1012 = living.field_1013 = yaw;
		}
		// Every entity goes into field_198; players are also added to field_200.
		world.field_198.add(entity);
		if (entity instanceof class_54 player) {
			world.field_200.add(player);
		}
		return entity;
	}
}
