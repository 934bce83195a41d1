/*
 * The query context of an entity, which the equipment and name query functions read.
 */
package mod.azure.azurelib.animation.molang;

import mod.azure.azurelib.core.molang.MolangQueryContext;

import net.minecraft.class_127;
import net.minecraft.class_57;

/**
 * A query context built on an entity.
 */
public class AzMolangQueryContext extends MolangQueryContext {

    private final class_57 entity;

    public AzMolangQueryContext(class_57 entity) {
        this.entity = entity;
    }

    public class_57 entity() {
        return entity;
    }

    /**
     * The entity as a living entity, or {@code null} when it is not one.
     */
    public class_127 livingEntity() {
        return entity instanceof class_127 living ? living : null;
    }
}
