// Stand-in for Minecraft 1.19.2's MobCategory (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER("monster"),
    CREATURE("creature"),
    AMBIENT("ambient"),
    AXOLOTLS("axolotls"),
    UNDERGROUND_WATER_CREATURE("underground_water_creature"),
    WATER_CREATURE("water_creature"),
    WATER_AMBIENT("water_ambient"),
    MISC("misc");

    private final String name;

    MobCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
