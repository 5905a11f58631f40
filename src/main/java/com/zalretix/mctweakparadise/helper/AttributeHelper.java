/*
 * Exposes Minecraft attributes as a fixed list of thirteen Attributes constants, plus lookups over
 * the Forge attribute registry.
 */
package com.zalretix.mctweakparadise.helper;

import java.util.List;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

public class AttributeHelper {
    /**
     * Immutable through List.of; getAttributes returns the registry values, not this list.
     */
    public static final List<Attribute> attributes = List.of(
            Attributes.f_22276_,
            Attributes.f_22277_,
            Attributes.f_22278_,
            Attributes.f_22279_,
            Attributes.f_22280_,
            Attributes.f_22281_,
            Attributes.f_22282_,
            Attributes.f_22283_,
            Attributes.f_22284_,
            Attributes.f_22285_,
            Attributes.f_22286_,
            Attributes.f_22287_,
            Attributes.f_22288_
    );

    /**
     * Linear scan comparing each registered attribute's m_22087_() to the argument exactly; the
     * first match in registry order wins, and no match returns null.
     */
    public static Attribute getAttributeByDescriptionId(String descriptionId) {
        return ForgeRegistries.ATTRIBUTES.getValues().stream()
                .filter(attribute -> attribute.m_22087_().equals(descriptionId))
                .findFirst()
                .orElse(null);
    }

    public static Iterable<Attribute> getAttributes() {
        return ForgeRegistries.ATTRIBUTES.getValues();
    }
}
