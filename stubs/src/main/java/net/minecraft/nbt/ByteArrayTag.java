// Stand-in for Minecraft 1.19.2's ByteArrayTag (not the game's code): only what mctweakparadise calls.
package net.minecraft.nbt;

import java.util.Arrays;

public class ByteArrayTag implements Tag {
    private final byte[] data;

    public ByteArrayTag(byte[] data) {
        this.data = data;
    }

    @Override
    public byte m_7060_() {
        return 7;
    }

    @Override
    public Tag m_6426_() {
        return new ByteArrayTag(data.clone());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteArrayTag other && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("[B;");
        for (int i = 0; i < data.length; i++) {
            out.append(i == 0 ? "" : ",").append(data[i]).append("B");
        }
        return out.append(']').toString();
    }
}
