/*
 * A bone of a baked model. Its pivot and bind rotation come from the model; its current rotation
 * is what the animator and the pose modifiers write each frame. When a socket asks for it, the
 * render pipeline records the bone's matrix each frame it draws.
 */
package mod.azure.azurelib.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mod.azure.azurelib.util.math.Matrix4f;
import mod.azure.azurelib.util.math.Vector3f;

/**
 * A named bone with its children, a pivot in model pixels, rotations in radians and its locators.
 */
public final class AzBone {

	private final String name;
	private final Vector3f pivot;
	private final Vector3f bindRotation;
	private final Vector3f rotation;
	private final List<AzBone> children = new ArrayList<>();
	private final Map<String, AzBoneLocator> locators = new LinkedHashMap<>();
	private boolean trackingMatrices;
	private Matrix4f localSpaceMatrix;

	public AzBone(String name, Vector3f pivot, Vector3f bindRotation) {
		this.name = name;
		this.pivot = pivot.copy();
		this.bindRotation = bindRotation.copy();
		this.rotation = bindRotation.copy();
	}

	/** Adds a child and returns this bone. */
	public AzBone addChild(AzBone child) {
		children.add(child);
		return this;
	}

	/** Adds a locator and returns this bone. */
	public AzBone addLocator(String name, AzBoneLocator locator) {
		locators.put(name, locator);
		return this;
	}

	public String getName() {
		return name;
	}

	public List<AzBone> getChildren() {
		return children;
	}

	public Vector3f getPivot() {
		return pivot;
	}

	public Vector3f getBindRotation() {
		return bindRotation;
	}

	/** The current rotation, written in place. */
	public Vector3f getRotation() {
		return rotation;
	}

	public Map<String, AzBoneLocator> getLocators() {
		return locators;
	}

	/** Whether the pipeline records this bone's matrix when it draws. */
	public boolean isTrackingMatrices() {
		return trackingMatrices;
	}

	public void setTrackingMatrices(boolean trackingMatrices) {
		this.trackingMatrices = trackingMatrices;
	}

	/**
	 * The bone's matrix as last drawn, relative to the entity's render position: its pivot is the
	 * origin and its axes the rotated model axes. Null until the pipeline first records it.
	 */
	public Matrix4f getLocalSpaceMatrix() {
		return localSpaceMatrix;
	}

	public void setLocalSpaceMatrix(Matrix4f localSpaceMatrix) {
		this.localSpaceMatrix = localSpaceMatrix;
	}
}
