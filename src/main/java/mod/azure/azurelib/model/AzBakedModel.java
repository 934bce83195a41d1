/*
 * A model ready to pose: its bone tree, with every bone indexed by name. Build the tree before the
 * model, since the index is taken once.
 */
package mod.azure.azurelib.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A baked model: top-level bones and a name index of all bones.
 */
public final class AzBakedModel {

	private final List<AzBone> topLevelBones;
	private final Map<String, AzBone> bonesByName = new LinkedHashMap<>();

	public AzBakedModel(AzBone... topLevelBones) {
		this.topLevelBones = List.of(topLevelBones);
		this.topLevelBones.forEach(this::index);
	}

	private void index(AzBone bone) {
		bonesByName.put(bone.getName(), bone);
		bone.getChildren().forEach(this::index);
	}

	public List<AzBone> getTopLevelBones() {
		return topLevelBones;
	}

	public AzBone getBoneOrNull(String name) {
		return bonesByName.get(name);
	}

	/** Every bone, depth first in tree order. */
	public Map<String, AzBone> getBonesByName() {
		return bonesByName;
	}
}
