// Stand-in for Minecraft 1.19.2's ByteTag (not the game's code): only what mctweakparadise calls.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private final byte data;

    private ByteTag(byte data) {
        this.data = data;
    }

    public static ByteTag m_128266_(byte data) {
        return new ByteTag(data);
    }

    public static ByteTag m_128273_(boolean data) {
        return new ByteTag((byte) (data ? 1 : 0));
    }

    @Override
    public byte m_7060_() {
        return 1;
    }

    @Override
    public Number m_8103_() {
        return data;
    }

    @Override
    public String toString() {
        return data + "b";
    }
}
