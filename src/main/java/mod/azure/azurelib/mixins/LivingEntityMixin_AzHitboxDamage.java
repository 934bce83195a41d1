/*
 * For entities that implement AzHitboxHolder, this mixin changes the int amount argument of
 * method_1355 before the method body runs, replacing it with the value
 * AzHitboxDamageTracker.applyHurt returns. Once the method returns, it passes the method's boolean
 * result to fireDamaged.
 */
package mod.azure.azurelib.mixins;

import mod.azure.azurelib.hitbox.AzHitboxDamageTracker;
import mod.azure.azurelib.hitbox.AzHitboxHolder;

import net.minecraft.class_127;
import net.minecraft.class_57;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_127.class)
public abstract class LivingEntityMixin_AzHitboxDamage {

	// The incoming amount is adjusted up front and the result is broadcast when the call returns.

	@ModifyVariable(method = "method_1355(Lnet/minecraft/class_57;I)Z", at = @At("HEAD"), argsOnly = true, ordinal = 0)
	private int azurelib$applyHitboxes(int amount) {
		// Other entities pass through with their amount untouched.
		if (!(this instanceof AzHitboxHolder)) {
			return amount;
		}
		// The cast through Object is needed because, to the compiler, the mixin class is not a
		// class_127; whatever applyHurt returns is the amount the original body sees.
		return AzHitboxDamageTracker.applyHurt((class_127) (Object) this, amount);
	}

	@Inject(method = "method_1355(Lnet/minecraft/class_57;I)Z", at = @At("RETURN"))
	private void azurelib$fireHitboxDamaged(class_57 attacker, int amount, CallbackInfoReturnable<Boolean> cir) {
		if (this instanceof AzHitboxHolder) {
			// getReturnValueZ reads the primitive boolean result of method_1355, so fireDamaged
			// receives exactly what the original method returned.
			AzHitboxDamageTracker.fireDamaged((class_127) (Object) this, cir.getReturnValueZ());
		}
	}
}
