/*
 * Holds one attribute override read from a JSON object and applies it to one entity's attribute
 * instance; the override is either a fixed "value" or a "values" range with optional min and max.
 */
package com.zalretix.mctweakparadise.core.attributes;

import com.zalretix.mctweakparadise.helper.AttributeHelper;
import com.google.gson.JsonObject;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class CustomAttribute {
    String name;
    Attribute attribute;
    Float value;
    boolean isRangeValue = false;
    Float minValue;
    Float maxValue;

    /**
     * Absent keys leave their fields untouched, so a bare object produces an override that sets
     * nothing. A "values" key makes this a range even when "value" is also present, and
     * applyAttribute then uses the range.
     */
    public void deserializeFromJson(JsonObject jsonObject) {
        if (jsonObject.has("name")) {
            this.name = jsonObject.get("name").getAsString();
            this.attribute = AttributeHelper.getAttributeByDescriptionId(this.name);
        }
        if (jsonObject.has("value"))
            this.value = jsonObject.get("value").getAsFloat();

        if (jsonObject.has("values")) {
            this.isRangeValue = true;
            if (jsonObject.get("values").getAsJsonObject().has("min"))
                this.minValue = jsonObject.get("values").getAsJsonObject().get("min").getAsFloat();
            if (jsonObject.get("values").getAsJsonObject().has("max"))
                this.maxValue = jsonObject.get("values").getAsJsonObject().get("max").getAsFloat();
        }
    }

    @Override
    public String toString() {
        return "CustomAttribute [attribute=" + this.attribute + ", isRangeValue=" + this.isRangeValue + ", maxValue=" + this.maxValue + ", minValue=" + this.minValue + ", name=" + this.name + ", value=" + this.value + "]";
    }

    public void applyAttribute(LivingEntity entity) {
        // An entity without this attribute returns here before anything else runs.
        AttributeInstance attributeInstance = entity.m_21051_(this.attribute);
        if (attributeInstance == null)
            return;

        if (this.isRangeValue) {
            // a range with one bound only is that value
            if (this.minValue == null)
                this.minValue = this.maxValue;
            // The normalising writes back into the fields, so it also holds for later calls. With
            // min 4 and no max, the result is 4 every time; with min 10 and max 2, max is raised
            // to 10, so the result is always 10.
            if (this.maxValue == null || this.minValue > this.maxValue)
                this.maxValue = this.minValue;
            // Math.random lies in [0, 1), so min 2 and max 6 give a value from 2 up to but not
            // including 6. A new value is drawn for each entity.
            double randomValue = this.minValue + (this.maxValue - this.minValue) * Math.random();
            attributeInstance.m_22100_(randomValue);
        } else if (this.value != null) {
            attributeInstance.m_22100_(this.value);
        }

        // If MAX_HEALTH is changed, actually change the current health of the entity otherwise we will be stuck with the old health
        if (this.attribute.equals(Attributes.f_22276_)) {
            entity.m_21153_(entity.m_21233_());
        }
    }
}
