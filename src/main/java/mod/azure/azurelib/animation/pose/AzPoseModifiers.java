/*
 * Factory methods that build AzPoseModifier steps to adjust bones after animation has produced a
 * pose. Each factory validates its arguments once and returns a lambda or object that reads the
 * pose context on every apply. The steps are a head look from the entity's yaw and pitch, a sine
 * sway from animation time, rotation copied between bones, and a damped spring whose velocity
 * persists in per-pose state across frames. Entity angles are in degrees and are converted to
 * radians for the bone rotations.
 */
package mod.azure.azurelib.animation.pose;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import mod.azure.azurelib.util.math.Mth;
import mod.azure.azurelib.util.math.Vector3f;

import net.minecraft.class_127;

/**
 * Procedural posing steps applied on top of a runtime pose.
 */
public final class AzPoseModifiers {

    private static final float DEG_TO_RAD = (float) (Math.PI / 180);
    private static final double TWO_PI = 2 * Math.PI;

    private AzPoseModifiers() {}

    /**
     * Turns named bones toward where the entity is looking, with the body yaw subtracted.
     */
    public static <T extends class_127> HeadLook<T> headLook(String... bones) {
        return new HeadLook<>(Arrays.asList(bones));
    }

    /**
     * A steady oscillation around the current pose, driven by the animation time in ticks.
     * <p>
     * Amplitudes are in radians.
     */
    public static <T> AzPoseModifier<T> sway(String bone, float xRadians, float yRadians, float zRadians, double periodTicks, double phase) {
        Objects.requireNonNull(bone, "boneName");
        // The period divides the animation time, so a zero or negative period is rejected up
        // front.
        if (periodTicks <= 0) throw new IllegalArgumentException("periodTicks must be positive");
        return pose -> {
            // The phase is measured in cycles because it is added to time over period. With period
            // 40, time 10 and phase 0, the sine is 1 and the full amplitude applies, while a phase
            // of 0.5 shifts the sway by half a period.
            float wave = (float) Math.sin(TWO_PI * (pose.animTime() / periodTicks + phase));
            pose.bone(bone).rotate(xRadians * wave, yRadians * wave, zRadians * wave);
        };
    }

    /**
     * Makes one bone follow the rotation another has accumulated above its bind rotation, scaled by {@code strength}.
     */
    public static <T> AzPoseModifier<T> followRotation(String source, String target, float strength) {
        Objects.requireNonNull(source, "source");
        Objects.requireNonNull(target, "target");
        return pose -> {
            AzPoseBone sourceBone = pose.bone(source);
            // A missing source bone leaves the target untouched.
            if (!sourceBone.exists()) return;
            Vector3f now = sourceBone.currentRotation();
            Vector3f rest = sourceBone.bindRotation();
            // Example: a source x of 0.5 now and 0.2 at bind, with strength 0.5, rotates the
            // target by 0.15 on x.
            pose.bone(target).rotate((now.x() - rest.x()) * strength, (now.y() - rest.y()) * strength, (now.z() - rest.z()) * strength);
        };
    }

    /**
     * A spring on one bone's rotation with stiffness 0.35 and damping 0.45.
     */
    public static <T> AzPoseModifier<T> spring(String bone) {
        return spring(bone, 0.35F, 0.45F);
    }

    /**
     * A spring on one bone's rotation. Stiffness and damping are clamped to {@code [0, 1]} and applied per tick.
     */
    public static <T> AzPoseModifier<T> spring(String bone, float stiffness, float damping) {
        Objects.requireNonNull(bone, "boneName");
        // Clamping keeps 1 - c * dt within [0, 1] for steps of at most one tick, so damping
        // shrinks the velocity but never reverses it.
        float k = Mth.clamp(stiffness, 0, 1);
        float c = Mth.clamp(damping, 0, 1);
        return pose -> {
            AzPoseBone springBone = pose.bone(bone);
            if (!springBone.isWritable()) return;
            // The target is the bone's rotation as animated this frame. The spring lags behind it,
            // and its output replaces it.
            Vector3f target = springBone.currentRotation();
            SpringState state = pose.state(SpringState::new);
            // After a discontinuity the spring jumps to the target with zero velocity instead of
            // swinging in from stale state.
            if (pose.isDiscontinuous()) state.snap(target.x(), target.y(), target.z());
            else state.step(target.x(), target.y(), target.z(), k, c, pose.deltaTicks());
            springBone.setRotation(state.x, state.y, state.z);
        };
    }

    /**
     * Head look with the result split evenly across the named bones.
     */
    public static final class HeadLook<T extends class_127> implements AzPoseModifier<T> {

        private final String[] bones;

        /**
         * Defaults are in degrees. limits replaces them with absolute values, so negative limits
         * behave like positive ones.
         */
        private float maxYaw = 85;
        private float maxPitch = 90;
        private float yawSign = 1;
        private float pitchSign = 1;

        private HeadLook(List<String> bones) {
            if (bones.isEmpty()) throw new IllegalArgumentException("headLook needs at least one bone");
            this.bones = bones.toArray(new String[0]);
        }

        public HeadLook<T> limits(float maxYawDegrees, float maxPitchDegrees) {
            this.maxYaw = Math.abs(maxYawDegrees);
            this.maxPitch = Math.abs(maxPitchDegrees);
            return this;
        }

        public HeadLook<T> invertYaw() {
            // Each call flips the sign, so calling twice restores the original direction.
            this.yawSign = -this.yawSign;
            return this;
        }

        public HeadLook<T> invertPitch() {
            this.pitchSign = -this.pitchSign;
            return this;
        }

        @Override
        public void apply(AzPoseContext<T> pose) {
            T entity = pose.animatable();
            float pt = pose.partialTick();
            // Head yaw relative to the body yaw, clamped to the limits.
            float bodyYaw = Mth.rotLerp(pt, entity.field_1013, entity.field_1012);
            float headYaw = Mth.rotLerp(pt, entity.field_1608, entity.field_1606);
            // Example: a body yaw of 30 and a head yaw of 100 give 70, inside the default 85,
            // while a difference of 120 would be clamped to 85.
            float yaw = Mth.clamp(Mth.wrapDegrees(headYaw - bodyYaw), -maxYaw, maxYaw);
            // Pitch is absolute rather than relative to the body, and is clamped only to the pitch
            // limit.
            float pitch = Mth.clamp(Mth.lerp(pt, entity.field_1609, entity.field_1607), -maxPitch, maxPitch);

            // Split the look evenly across the bones.
            float share = 1f / bones.length;
            // With three bones and a clamped yaw of 60, each bone turns 20 degrees, about 0.349
            // radians, so the chain adds up to the full look.
            float x = pitch * pitchSign * share * DEG_TO_RAD;
            float y = yaw * yawSign * share * DEG_TO_RAD;

            for (String name : bones) {
                pose.bone(name).rotate(x, y, 0);
            }
        }
    }

    /**
     * Spring position and velocity per axis, starting at zero and kept between applies through the
     * pose state.
     */
    private static final class SpringState {

        private float x;
        private float y;
        private float z;

        private float vx;
        private float vy;
        private float vz;

        void snap(float tx, float ty, float tz) {
            this.x = tx;
            this.y = ty;
            this.z = tz;
            this.vx = this.vy = this.vz = 0;
        }

        void step(float tx, float ty, float tz, float k, float c, double deltaTicks) {
            float remaining = (float) deltaTicks;
            // Large deltas are split into steps of at most one tick to keep the integration
            // stable, so 2.5 ticks runs steps of 1, 1 and 0.5. A residue at or below 1e-4 ticks,
            // or a zero or negative delta, does nothing.
            while (remaining > 1e-4f) {
                float dt = Math.min(remaining, 1);
                // Velocity gains stiffness times the distance to the target, then loses the
                // damping fraction. From rest, 1 away, with k 0.35, c 0.45 and dt 1, the velocity
                // becomes 0.35 * 0.55 = 0.1925 and the position moves by that much.
                this.vx = (this.vx + (tx - this.x) * k * dt) * (1 - c * dt);
                this.vy = (this.vy + (ty - this.y) * k * dt) * (1 - c * dt);
                this.vz = (this.vz + (tz - this.z) * k * dt) * (1 - c * dt);
                this.x += this.vx * dt;
                this.y += this.vy * dt;
                this.z += this.vz * dt;
                remaining -= dt;
            }
        }
    }
}
