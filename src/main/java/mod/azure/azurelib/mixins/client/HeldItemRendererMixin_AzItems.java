/*
 * The same hooks are applied to the game's own held-item renderer class_556. method_1860(F) marks
 * the first-person pass with a static flag and records its tick delta through AzRenderTick.
 * method_1862 then asks AzItemRendererRegistry for an adapter for the stack's item and lets that
 * adapter draw it in place of the vanilla code, but only when the adapter handles the current
 * render type.
 */
package mod.azure.azurelib.mixins.client;

import mod.azure.azurelib.platform.mc.Mc;
import mod.azure.azurelib.render.item.AzItemRendererAdapter;
import mod.azure.azurelib.render.item.AzItemRendererRegistry;
import mod.azure.azurelib.util.client.AzRenderTick;

import net.minecraft.class_127;
import net.minecraft.class_31;
import net.minecraft.class_556;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_556.class)
public abstract class HeldItemRendererMixin_AzItems {

	/**
	 * This flag is kept apart from the one in the Arsenic mixin; each is raised and lowered only
	 * by its own renderer's first-person method.
	 */
	@Unique
	private static boolean azurelib$firstPerson;

	/**
	 * With require = 0, a missing target method does not fail loading; in that case all item
	 * renders count as EQUIPPED.
	 */
	@Inject(method = "method_1860(F)V", at = @At("HEAD"), require = 0)
	private void azurelib$beginFirstPerson(float tickDelta, CallbackInfo ci) {
		azurelib$firstPerson = true;
		AzRenderTick.set(tickDelta);
	}

	/**
	 * Clearing the flag at return means any method_1862 call outside method_1860, such as one for
	 * another entity's held item, gets EQUIPPED.
	 */
	@Inject(method = "method_1860(F)V", at = @At("RETURN"), require = 0)
	private void azurelib$endFirstPerson(float tickDelta, CallbackInfo ci) {
		azurelib$firstPerson = false;
	}

	@Inject(method = "method_1862(Lnet/minecraft/class_127;Lnet/minecraft/class_31;)V", at = @At("HEAD"), cancellable = true, require = 0)
	private void azurelib$renderAzItem(class_127 entity, class_31 stack, CallbackInfo ci) {
		AzItemRendererAdapter adapter = AzItemRendererRegistry.adapterOrNull(Mc.item(stack));
		AzItemRendererAdapter.ItemRenderType renderType = azurelib$firstPerson ? AzItemRendererAdapter.ItemRenderType.EQUIPPED_FIRST_PERSON : AzItemRendererAdapter.ItemRenderType.EQUIPPED;
		// When no adapter is registered, or the adapter declines this type, the method returns
		// without cancelling, and vanilla rendering runs as usual.
		if (adapter == null || !adapter.handles(renderType)) {
			return;
		}
		adapter.renderItem(renderType, stack, entity);
		// After the adapter has drawn the stack, cancelling prevents vanilla method_1862 from
		// drawing it a second time.
		ci.cancel();
	}
}
