// Stand-in for Minecraft 1.19.2's ResourceLocationException (not the game's code): only what mctweakparadise calls.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) {
        super(message);
    }
}
