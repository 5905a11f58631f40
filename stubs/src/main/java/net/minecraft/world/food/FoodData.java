// Stand-in for Minecraft 1.19.2's FoodData (not the game's code): the player's food level, kept as plain numbers.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private int lastFoodLevel = 20;
    private float saturationLevel = 5.0F;

    public int m_38702_() {
        return foodLevel;
    }

    public void m_38705_(int foodLevel) {
        this.foodLevel = Math.max(foodLevel, 0);
    }

    public int m_150377_() {
        return lastFoodLevel;
    }

    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.min(nutrition + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }

    public void tick() {
        lastFoodLevel = foodLevel;
    }
}
