/*
 * Which side an animation command came from, so an action can tell a command the server sent
 * from one the client ran itself.
 */
package mod.azure.azurelib.animation.dispatch;

/**
 * The side a command was dispatched from.
 */
public enum AzDispatchSide {
    CLIENT,
    SERVER
}
