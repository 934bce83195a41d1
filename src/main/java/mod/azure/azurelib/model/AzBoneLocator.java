/*
 * A named point inside a bone, such as a muzzle, that sockets can follow.
 */
package mod.azure.azurelib.model;

/**
 * A locator entry of a bone: an offset in model pixels from the bone's pivot and a rotation in
 * degrees.
 */
public record AzBoneLocator(float offsetX, float offsetY, float offsetZ, float rotationX, float rotationY, float rotationZ) {
}
