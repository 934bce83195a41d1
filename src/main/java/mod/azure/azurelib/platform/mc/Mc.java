/*
 * Every method is a stateless static that reads or writes the live game object passed in, so
 * results always reflect current game state and nothing is cached. Most methods are single field
 * reads or method calls, grouped by target type. A few add logic of their own: null-safe item
 * lookups, a liveness test that combines the removed flag with health, slot mapping that differs
 * for AzEquipmentHolder, players and other entities, empty-list fallbacks for world lists, and
 * linear scans for entity and top-block lookups. Identifier and tag helpers go through
 * StationAPI's ItemRegistry.
 */
package mod.azure.azurelib.platform.mc;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import mod.azure.azurelib.util.AzEquipmentHolder;

import net.minecraft.class_121;
import net.minecraft.class_124;
import net.minecraft.class_127;
import net.minecraft.class_142;
import net.minecraft.class_17;
import net.minecraft.class_18;
import net.minecraft.class_206;
import net.minecraft.class_31;
import net.minecraft.class_500;
import net.minecraft.class_54;
import net.minecraft.class_55;
import net.minecraft.class_57;
import net.minecraft.class_8;
import net.modificationstation.stationapi.api.registry.ItemRegistry;
import net.modificationstation.stationapi.api.tag.TagKey;
import net.modificationstation.stationapi.api.util.Identifier;

/**
 * Static accessors for vanilla {@code net.minecraft.*} symbols, so the raw intermediary
 * {@code field_*} and {@code method_*} names are kept in one place.
 */
public final class Mc {

	/**
	 * maxHealth returns this value for every living entity, whatever its type.
	 */
	public static final int DEFAULT_MAX_HEALTH = 20;

	private Mc() {
		// Throwing here stops instances from being created even through reflection.
		throw new UnsupportedOperationException();
	}

	// ---------- Entity ----------

	/** Deterministic UUID derived from the entity id. */
	public static UUID entityUuid(class_57 entity) {
		// The high 64 bits are a fixed constant and the low 64 bits are the int id widened to
		// long; an id of 7 gives low bits 7, so equal ids always yield equal UUIDs.
		return new UUID(695784701952L, entityId(entity));
	}

	public static int entityId(class_57 entity) {
		return entity.field_1591;
	}

	/** Vanilla {@code Entity.world}. */
	public static class_18 world(class_57 entity) {
		return entity.field_1596;
	}

	public static double x(class_57 e) {
		return e.field_1600;
	}

	public static double y(class_57 e) {
		return e.field_1601;
	}

	public static double z(class_57 e) {
		return e.field_1602;
	}

	public static double prevX(class_57 e) {
		return e.field_1597;
	}

	public static double prevY(class_57 e) {
		return e.field_1598;
	}

	public static double prevZ(class_57 e) {
		return e.field_1599;
	}

	public static double lastTickX(class_57 e) {
		return e.field_1637;
	}

	public static double lastTickY(class_57 e) {
		return e.field_1638;
	}

	public static double lastTickZ(class_57 e) {
		return e.field_1639;
	}

	public static double velocityX(class_57 e) {
		return e.field_1603;
	}

	public static double velocityY(class_57 e) {
		return e.field_1604;
	}

	public static double velocityZ(class_57 e) {
		return e.field_1605;
	}

	public static float yaw(class_57 e) {
		return e.field_1606;
	}

	public static float prevYaw(class_57 e) {
		return e.field_1608;
	}

	public static float pitch(class_57 e) {
		return e.field_1607;
	}

	public static float prevPitch(class_57 e) {
		return e.field_1609;
	}

	public static int age(class_57 e) {
		return e.field_1645;
	}

	public static float width(class_57 e) {
		return e.field_1632;
	}

	public static float height(class_57 e) {
		return e.field_1633;
	}

	public static float eyeHeight(class_57 e) {
		return e.method_1378();
	}

	public static boolean onGround(class_57 e) {
		return e.field_1623;
	}

	public static boolean isRemoved(class_57 e) {
		return e.field_1630;
	}

	public static boolean isAlive(class_57 e) {
		// A removed entity is never alive; a non-living entity that has not been removed is alive;
		// a class_127 is alive only while its health is above 0, so 0 or a negative value counts
		// as dead.
		return !e.field_1630 && (!(e instanceof class_127) || health((class_127) e) > 0);
	}

	public static boolean isSneaking(class_57 e) {
		return e.method_1373();
	}

	public static boolean isOnFire(class_57 e) {
		return e.method_1359();
	}

	public static boolean isInWater(class_57 e) {
		// Same check as isTouchingWater.
		return e.method_1334();
	}

	public static boolean isTouchingWater(class_57 e) {
		return e.method_1334();
	}

	public static boolean isInLava(class_57 e) {
		return e.method_1335();
	}

	public static boolean noClip(class_57 e) {
		return e.field_1642;
	}

	public static boolean isSleeping(class_127 e) {
		return e.method_943();
	}

	public static boolean isTamed(class_57 e) {
		// Entities that are not class_121 return false without being cast; the same rule applies
		// to isSitting below.
		return e instanceof class_121 && ((class_121) e).method_425();
	}

	public static boolean isSitting(class_57 e) {
		return e instanceof class_121 && ((class_121) e).method_433();
	}

	public static boolean isWet(class_57 e) {
		return e.method_1333();
	}

	public static boolean isRiding(class_57 e) {
		// isRiding and vehicle read the same field, so isRiding is true exactly when vehicle
		// returns non-null.
		return e.field_1595 != null;
	}

	@Nullable
	public static class_57 vehicle(class_57 e) {
		return e.field_1595;
	}

	@Nullable
	public static class_57 passenger(class_57 e) {
		return e.field_1594;
	}

	public static boolean hasPassenger(class_57 e) {
		return e.field_1594 != null;
	}

	public static float fallDistance(class_57 e) {
		return e.field_1636;
	}

	/** Brightness at the entity for the given partial tick. */
	public static float brightness(class_57 e, float partialTick) {
		return e.method_1394(partialTick);
	}

	// ---------- LivingEntity ----------

	public static boolean isLiving(class_57 e) {
		return e instanceof class_127;
	}

	public static int health(class_127 e) {
		return e.field_1036;
	}

	public static int maxHealth(class_127 e) {
		// No max-health field is read; every living entity reports the default.
		return DEFAULT_MAX_HEALTH;
	}

	public static int hurtTime(class_127 e) {
		return e.field_1038;
	}

	public static int deathTime(class_127 e) {
		return e.field_1041;
	}

	public static float bodyYaw(class_127 e) {
		return e.field_1012;
	}

	public static float prevBodyYaw(class_127 e) {
		return e.field_1013;
	}

	/**
	 * headYaw and prevHeadYaw read the same fields as yaw and prevYaw, so head yaw and entity yaw
	 * are always equal here.
	 */
	public static float headYaw(class_127 e) {
		return e.field_1606;
	}

	public static float prevHeadYaw(class_127 e) {
		return e.field_1608;
	}

	public static float limbSwing(class_127 e) {
		return e.field_1050;
	}

	public static float limbSwingAmount(class_127 e) {
		return e.field_1049;
	}

	public static float prevLimbSwingAmount(class_127 e) {
		return e.field_1048;
	}

	/** b1.7.3 {@code swingProgress}. */
	public static float swingProgress(class_127 e, float partialTick) {
		return e.method_930(partialTick);
	}

	public static boolean isSwinging(class_54 e) {
		return e.field_526;
	}

	@Nullable
	public static class_31 heldItem(class_127 e) {
		// Slot 0 of an AzEquipmentHolder is the main hand.
		if (e instanceof AzEquipmentHolder) {
			return ((AzEquipmentHolder) e).getAzEquipment(0);
		}
		// Players read the selected stack from their inventory.
		if (e instanceof class_54) {
			return ((class_54) e).field_519.method_675();
		}
		// Living entities that are neither AzEquipmentHolder nor class_54 fall back to method_909.
		// AzEquipmentHolder is tested first, so it wins even for players.
		return e.method_909();
	}

	@Nullable
	public static class_31 armor(class_127 e, int armorIndex) {
		// Slot 0 is the mainhand (see heldItem), so armor occupies slots 1-4.
		if (e instanceof AzEquipmentHolder) {
			return ((AzEquipmentHolder) e).getAzEquipment(armorIndex + 1);
		}
		if (e instanceof class_54) {
			class_31[] armor = ((class_54) e).field_519.field_746;
			// For players, any index outside the armor array, including a negative one, returns
			// null instead of throwing.
			return armorIndex < 0 || armorIndex >= armor.length ? null : armor[armorIndex];
		}
		// Other living entities have no armor slots this method can read, so every index returns
		// null.
		return null;
	}

	public static boolean isPlayer(class_57 e) {
		return e instanceof class_54;
	}

	// ---------- World ----------

	public static boolean isClientSide(class_18 world) {
		return world.field_180;
	}

	public static long time(class_18 world) {
		return world.method_256();
	}

	public static List<class_57> entities(class_18 world) {
		// When the field is set, the world's own list is returned rather than a copy. A null field
		// becomes an immutable empty list, so callers can always iterate without a null check.
		return world.field_198 == null ? Collections.<class_57>emptyList() : world.field_198;
	}

	public static List<class_54> players(class_18 world) {
		// The same null rule as entities applies: a null player list becomes an immutable empty
		// list.
		return world.field_200 == null ? Collections.<class_54>emptyList() : world.field_200;
	}

	@Nullable
	public static class_57 entityById(class_18 world, int id) {
		// Linear scan over the world's entity list.
		for (class_57 entity : entities(world)) {
			if (entityId(entity) == id) {
				return entity;
			}
		}
		return null;
	}

	@Nullable
	public static class_55 blockEntity(class_18 world, int x, int y, int z) {
		return world.method_1777(x, y, z);
	}

	/** Brightness at a block position. */
	public static float brightness(class_18 world, int x, int y, int z) {
		return world.method_252(x, y, z);
	}

	/** Metadata of the block at {@code (x, y, z)}. */
	public static int blockMeta(class_18 world, int x, int y, int z) {
		return world.method_1778(x, y, z);
	}

	/** Block id at {@code (x, y, z)}; 0 (air) when empty. */
	public static int blockId(class_18 world, int x, int y, int z) {
		return world.method_1776(x, y, z);
	}

	/**
	 * Y just above the topmost non-air block at {@code (x, z)}, or 0 when none is found above
	 * y = 0. Scans downward from y = 127.
	 */
	public static int topBlockY(class_18 world, int x, int z) {
		// The scan checks y from 127 down to 1 and never tests y = 0. A column whose top block is
		// at 64 returns 65, and a column holding a block only at y = 0 returns 0.
		for (int y = 127; y > 0; y--) {
			if (world.method_1776(x, y, z) != 0) {
				return y + 1;
			}
		}
		return 0;
	}

	// ---------- BlockEntity ----------

	/** Vanilla {@code BlockEntity.world}. */
	public static class_18 world(class_55 be) {
		return be.field_1238;
	}

	public static int x(class_55 be) {
		return be.field_1239;
	}

	public static int y(class_55 be) {
		return be.field_1240;
	}

	public static int z(class_55 be) {
		return be.field_1241;
	}

	// ---------- ItemStack ----------

	/** Vanilla {@code ItemStack.getItem()} ({@code method_694}); null-safe. */
	@Nullable
	public static class_124 item(@Nullable class_31 stack) {
		return stack == null ? null : stack.method_694();
	}

	public static int count(class_31 stack) {
		return stack.field_751;
	}

	public static int damage(class_31 stack) {
		return stack.method_722();
	}

	public static int maxDamage(class_31 stack) {
		return stack.method_723();
	}

	public static boolean isDamageable(class_31 stack) {
		return stack.method_717();
	}

	/** Vanilla {@code ItemStack.copy()} ({@code method_724}). */
	public static class_31 copy(class_31 stack) {
		return stack.method_724();
	}

	// ---------- Item ----------

	public static int itemId(class_124 item) {
		return item.field_461;
	}

	/** Armor slot type of an armor item; -1 for anything else. */
	public static int armorType(@Nullable class_124 item) {
		// A null item fails the instanceof test and returns -1 without an exception;
		// armorTextureIndex below follows the same rule.
		return item instanceof class_500 ? ((class_500) item).field_2083 : -1;
	}

	// ---------- NbtCompound ----------

	/** An item stack's NBT compound, read through StationAPI's {@code getStationNbt}. */
	public static class_8 stackNbt(class_31 stack) {
		return stack.getStationNbt();
	}

	public static boolean nbtHas(class_8 nbt, String key) {
		return nbt.method_1023(key);
	}

	public static long nbtGetLong(class_8 nbt, String key) {
		return nbt.method_1028(key);
	}

	public static void nbtPutLong(class_8 nbt, String key, long value) {
		nbt.method_1016(key, value);
	}

	/** Texture index of an armor item ({@code class_500}); -1 for anything else. */
	public static int armorTextureIndex(@Nullable class_124 item) {
		return item instanceof class_500 ? ((class_500) item).field_2085 : -1;
	}

	// ---------- Block ----------

	public static int blockId(class_17 block) {
		return block.field_1915;
	}

	// ---------- holding pose ----------

	/** Vanilla {@code isHandheld} ({@code method_448}); null-safe. */
	public static boolean isHandheld(@Nullable class_124 item) {
		return item != null && item.method_448();
	}

	/** Vanilla {@code isHandheldRod} ({@code method_449}); null-safe. */
	public static boolean isHandheldRod(@Nullable class_124 item) {
		return item != null && item.method_449();
	}

	// ---------- item entity ----------

	/** Vanilla {@code EntityItem.stack} ({@code class_142#field_564}). */
	public static class_31 itemEntityStack(class_142 entity) {
		return entity.field_564;
	}

	/** Vanilla {@code EntityItem.hoverStart} ({@code class_142#field_567}), the per-entity bob offset. */
	public static float itemEntityHoverStart(class_142 entity) {
		return entity.field_567;
	}

	// ---------- misc ----------

	/** Entity type name; "player" for players. */
	@Nullable
	public static String entityTypeName(class_57 entity) {
		// Players always report "player"; any other entity uses class_206.method_734, which may
		// return null.
		return entity instanceof class_54 ? "player" : class_206.method_734(entity);
	}

	/** Player name for players, otherwise the entity type name. */
	@Nullable
	public static String displayName(class_57 entity) {
		// For players, the name field is returned in place of the type name.
		return entity instanceof class_54 ? ((class_54) entity).field_528 : entityTypeName(entity);
	}

	/** No attack target is read - always null. */
	@Nullable
	public static class_57 attackTarget(class_57 entity) {
		return null;
	}

	/** Registered item identifier (e.g. {@code minecraft:stick}); null when unregistered. */
	@Nullable
	public static String itemIdentifier(class_124 item) {
		// Unregistered items yield a null Identifier, which is mapped to null rather than a
		// string.
		Identifier id = ItemRegistry.INSTANCE.getId(item);
		return id == null ? null : id.toString();
	}

	/** Build an {@link class_124} tag key from an identifier string. */
	public static TagKey<class_124> itemTag(String id) {
		// Identifier.of parses the given string, and the resulting key is scoped to
		// ItemRegistry.KEY, so it can only match item tags.
		return TagKey.of(ItemRegistry.KEY, Identifier.of(id));
	}

	/** Tag check through StationAPI's {@code isIn}. */
	public static boolean isIn(class_31 stack, TagKey<class_124> tag) {
		return stack.isIn(tag);
	}
}
