/*
 * Holds a fixed triple parsed from an enchantment's effect object: a type, an arithmetic operation
 * and a numeric value. It only stores them, and CustomEnchantment reads the type to pick its
 * category and the value for its description.
 */
package com.zalretix.mctweakparadise.enchantments;

import com.google.gson.JsonObject;

public class CustomEnchantmentEffect {
	public enum EffectType {DAMAGE, DEFENSE}
	public enum EffectOperation {ADD, MULTIPLY, DIVIDE, SUBTRACT}

	private final EffectType type;
	private final EffectOperation operation;
	private final double value;

	public CustomEnchantmentEffect(EffectType type, EffectOperation operation, double value) {
		this.type = type;
		this.operation = operation;
		this.value = value;
	}

	public static CustomEnchantmentEffect loadFromJson(JsonObject effect) {
		// Falls back to a neutral effect when a field is missing
		if(!effect.has("type") || !effect.has("operation") || !effect.has("value")){
			return new CustomEnchantmentEffect(EffectType.DAMAGE, EffectOperation.ADD, 0);
		}

		// Names are upper-cased, so "multiply" is accepted; an unknown name throws
		// IllegalArgumentException, and a value that is not numeric fails in getAsDouble.
		return new CustomEnchantmentEffect(
				EffectType.valueOf(effect.get("type").getAsString().toUpperCase()),
				EffectOperation.valueOf(effect.get("operation").getAsString().toUpperCase()),
				effect.get("value").getAsDouble()
		);
	}

	public EffectType getType() {
		return type;
	}

	public EffectOperation getOperation() {
		return operation;
	}

	public double getValue() {
		return value;
	}
}
