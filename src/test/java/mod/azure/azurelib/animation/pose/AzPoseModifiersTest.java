/*
 * Runs pose modifiers through AzAnimator.animate and checks AzPoseContext's per-frame state. The
 * first test chains built-in modifiers with lambdas that set their inputs, then animates at times
 * 0, 1, 2 and back to 1.5. The second checks that the context drops the animatable after each run.
 */
package mod.azure.azurelib.animation.pose;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.util.math.Vector3f;

import net.minecraft.class_127;
import net.minecraft.class_18;

import org.junit.jupiter.api.Test;

class AzPoseModifiersTest {

    static AzBone bone(String name, float bindX) {
        return new AzBone(name, new Vector3f(), new Vector3f(bindX, 0, 0));
    }

    static void assertRotation(AzBone bone, float x, float y, float z) {
        assertEquals(x, bone.getRotation().x, 1e-5);
        assertEquals(y, bone.getRotation().y, 1e-5);
        assertEquals(z, bone.getRotation().z, 1e-5);
    }

    @Test
    void eachModifierThroughAnimate() {
        AzBakedModel model = new AzBakedModel(bone("neck", 0), bone("head", 0), bone("swaying", 0), bone("source", 0.2F), bone("target", 0), bone("spring", 0));
        class_127 entity = new class_127(new class_18(true));
        // Each angle fills both fields of its pair, so it is the same whichever field is read:
        // head yaw 150 minus 30 gives the 120 used below, and pitch is -45.
        entity.field_1012 = entity.field_1013 = 30;
        entity.field_1606 = entity.field_1608 = 150;
        entity.field_1607 = entity.field_1609 = -45;
        // Each lambda runs before the modifier that reads its result. "source" is rotated before
        // followRotation, and the spring's target (0 before time 1, then 1) is set before spring.
        // The last three name absent bones and must be passed over without throwing.
        AzAnimator<Object, class_127> animator = new AzAnimator<Object, class_127>(model)
                .addPoseModifier(AzPoseModifiers.headLook("neck", "head").limits(60, 30))
                .addPoseModifier(AzPoseModifiers.sway("swaying", 0, 0.5F, 0, 4, 0))
                .addPoseModifier(pose -> pose.bone("source").rotate(0.3F, 0, 0))
                .addPoseModifier(AzPoseModifiers.followRotation("source", "target", 0.5F))
                .addPoseModifier(pose -> pose.bone("spring").rotate(pose.animTime() >= 1 ? 1 : 0, 0, 0))
                .addPoseModifier(AzPoseModifiers.spring("spring"))
                .addPoseModifier(AzPoseModifiers.followRotation("missing", "target", 1))
                .addPoseModifier(AzPoseModifiers.sway("missing", 1, 1, 1, 4, 0))
                .addPoseModifier(AzPoseModifiers.spring("missing"));
        animator.animate(entity, 0, 0);
        // Yaw 120 clamps to 60 and pitch -45 to -30, split over two bones: 30 and -15 degrees each.
        AzBone neck = model.getBoneOrNull("neck");
        assertRotation(neck, (float) Math.toRadians(-15), (float) Math.toRadians(30), 0);
        assertRotation(model.getBoneOrNull("head"), (float) Math.toRadians(-15), (float) Math.toRadians(30), 0);
        // 0.15 is followRotation's 0.5 times the 0.3 passed to rotate for "source", so source's
        // 0.2 base value is not followed. The spring's target is still 0, so it stays at rest.
        assertRotation(model.getBoneOrNull("target"), 0.15F, 0, 0);
        assertRotation(model.getBoneOrNull("spring"), 0, 0, 0);

        // A quarter period of sway; the spring takes its first step towards a target 1 away.
        animator.animate(entity, 1, 0);
        assertRotation(model.getBoneOrNull("swaying"), 0, 0.5F, 0);
        assertRotation(model.getBoneOrNull("spring"), 0.1925F, 0, 0);
        // These are the same angles as at time 0, so head look sets them from the entity each
        // frame instead of adding to the last pose.
        assertRotation(neck, (float) Math.toRadians(-15), (float) Math.toRadians(30), 0);
        animator.animate(entity, 2, 0);
        assertRotation(model.getBoneOrNull("spring"), 0.1925F + 0.26131875F, 0, 0);
        // Time going back snaps the spring onto its target.
        animator.animate(entity, 1.5, 0);
        assertRotation(model.getBoneOrNull("spring"), 1, 0, 0);
    }

    @Test
    void contextLetsGoOfTheAnimatableWhenTheFrameEnds() {
        // The animatable is cleared after a normal run. It is also cleared after a run whose
        // modifier throws, and that exception still reaches the caller.
        AzPoseContext<Object> context = new AzPoseContext<>(new AzBakedModel());
        Object animatable = new Object();
        context.run(animatable, 0, 0, List.of(pose -> assertSame(animatable, pose.animatable())));
        assertNull(context.animatable());
        assertThrows(IllegalStateException.class, () -> context.run(animatable, 1, 0, List.of(pose -> {
            throw new IllegalStateException();
        })));
        assertNull(context.animatable());
    }
}
