/*
 * Where an item is being drawn, so its renderer and display transforms can differ by place.
 */
package mod.azure.azurelib.render.item;

/**
 * The places an item is drawn.
 */
public enum AzItemDisplayContext {
	FIRST_PERSON_RIGHT_HAND,
	THIRD_PERSON_RIGHT_HAND
}
