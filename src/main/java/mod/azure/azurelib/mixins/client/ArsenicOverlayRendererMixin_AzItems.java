/*
 * The mixin targets a StationAPI Arsenic renderer named by a string, and @Pseudo lets the game
 * load when that class is absent. The head and return hooks of renderItem(F) set and clear a
 * static flag around the first-person pass. The head hook of renderItem3D reads that flag to
 * choose between EQUIPPED_FIRST_PERSON and EQUIPPED. It then gives the stack to the adapter
 * registered for its item and cancels Arsenic's own drawing, but only when the adapter handles
 * that render type.
 */
package mod.azure.azurelib.mixins.client;

import mod.azure.azurelib.platform.mc.Mc;
import mod.azure.azurelib.render.item.AzItemRendererAdapter;
import mod.azure.azurelib.render.item.AzItemRendererRegistry;
import mod.azure.azurelib.util.client.AzRenderTick;

import net.minecraft.class_127;
import net.minecraft.class_31;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Routes held items with a registered AzureLib adapter through that adapter when Arsenic renders them.
 * Calls made during {@code renderItem(F)} are treated as first person, all others as equipped.
 */
@Pseudo
@Mixin(targets = "net/modificationstation/stationapi/impl/client/arsenic/renderer/render/ArsenicOverlayRenderer", remap = false)
public abstract class ArsenicOverlayRendererMixin_AzItems {

	/**
	 * Because the flag is static, every renderer instance shares it; it is true only between the
	 * head and return of renderItem(F).
	 */
	@Unique
	private static boolean azurelib$firstPerson;

	/**
	 * With require = 0, a missing renderItem(F) is skipped rather than treated as an error; the
	 * flag then never turns true, and every stack renders as EQUIPPED.
	 */
	@Inject(method = "renderItem(F)V", at = @At("HEAD"), require = 0, remap = false)
	private void azurelib$beginFirstPerson(float tickDelta, CallbackInfo ci) {
		azurelib$firstPerson = true;
		// The partial tick is stored before anything is drawn, so it is already set when
		// renderItem3D runs inside this call.
		AzRenderTick.set(tickDelta);
	}

	@Inject(method = "renderItem(F)V", at = @At("RETURN"), require = 0, remap = false)
	private void azurelib$endFirstPerson(float tickDelta, CallbackInfo ci) {
		azurelib$firstPerson = false;
	}

	@Inject(method = "renderItem3D", at = @At("HEAD"), cancellable = true, require = 0, remap = false)
	private void azurelib$renderAzItem(class_127 entity, class_31 stack, CallbackInfo ci) {
		AzItemRendererAdapter adapter = AzItemRendererRegistry.adapterOrNull(Mc.item(stack));
		AzItemRendererAdapter.ItemRenderType renderType = azurelib$firstPerson ? AzItemRendererAdapter.ItemRenderType.EQUIPPED_FIRST_PERSON : AzItemRendererAdapter.ItemRenderType.EQUIPPED;
		// For example, an adapter that handles only EQUIPPED, called during the first-person pass,
		// gets EQUIPPED_FIRST_PERSON, fails this check and leaves the stack to Arsenic.
		if (adapter == null || !adapter.handles(renderType)) {
			return;
		}
		adapter.renderItem(renderType, stack, entity);
		// Cancelling skips the original renderItem3D body, so the stack is not also drawn the
		// default way.
		ci.cancel();
	}
}
