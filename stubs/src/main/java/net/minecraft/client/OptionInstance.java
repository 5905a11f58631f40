// Stand-in for Minecraft 1.19.2's OptionInstance (not the game's code): one option's value.
package net.minecraft.client;

public class OptionInstance<T> {
    private T value;

    public OptionInstance(T initialValue) {
        this.value = initialValue;
    }

    public T m_231551_() {
        return value;
    }
}
