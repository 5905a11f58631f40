// Stand-in for Minecraft 1.19.2's RangedAttribute (not the game's code): only what mctweakparadise and the stand-ins call.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double minValue;
    private final double maxValue;

    public RangedAttribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
        super(descriptionId, defaultValue);
        this.minValue = minValue;
        this.maxValue = maxValue;
        if (minValue > maxValue || defaultValue < minValue || defaultValue > maxValue) {
            // One message covers all three cases, where Minecraft names each one.
            throw new IllegalArgumentException("Bad range for attribute " + descriptionId);
        }
    }

    @Override
    public double m_6740_(double value) {
        return Double.isNaN(value) ? minValue : Math.max(minValue, Math.min(maxValue, value));
    }
}
