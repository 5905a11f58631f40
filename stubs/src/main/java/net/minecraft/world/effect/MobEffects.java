// Stand-in for Minecraft 1.19.2's MobEffects (not the game's code): the vanilla effects with their numeric ids.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;

public class MobEffects {
    private static final Map<Integer, MobEffect> BY_ID = new HashMap<>();
    private static final Map<MobEffect, Integer> IDS = new HashMap<>();

    /**
     * Unlike the game, none of these effects carries attribute modifiers (speed, slowness,
     * strength and others change attributes there), and absorption, health boost and bad omen are
     * plain MobEffect here rather than their own subclasses.
     */
    public static final MobEffect f_19596_ = register(1, "speed", new MobEffect(MobEffectCategory.BENEFICIAL, 8171462));
    public static final MobEffect f_19597_ = register(2, "slowness", new MobEffect(MobEffectCategory.HARMFUL, 5926017));
    public static final MobEffect f_19598_ = register(3, "haste", new MobEffect(MobEffectCategory.BENEFICIAL, 14270531));
    public static final MobEffect f_19599_ = register(4, "mining_fatigue", new MobEffect(MobEffectCategory.HARMFUL, 4866583));
    public static final MobEffect f_19600_ = register(5, "strength", new MobEffect(MobEffectCategory.BENEFICIAL, 9643043));
    public static final MobEffect f_19601_ = register(6, "instant_health", new InstantenousMobEffect(MobEffectCategory.BENEFICIAL, 16262179));
    public static final MobEffect f_19602_ = register(7, "instant_damage", new InstantenousMobEffect(MobEffectCategory.HARMFUL, 4393481));
    public static final MobEffect f_19603_ = register(8, "jump_boost", new MobEffect(MobEffectCategory.BENEFICIAL, 2293580));
    public static final MobEffect f_19604_ = register(9, "nausea", new MobEffect(MobEffectCategory.HARMFUL, 5578058));
    public static final MobEffect f_19605_ = register(10, "regeneration", new MobEffect(MobEffectCategory.BENEFICIAL, 13458603));
    public static final MobEffect f_19606_ = register(11, "resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 10044730));
    public static final MobEffect f_19607_ = register(12, "fire_resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 14981690));
    public static final MobEffect f_19608_ = register(13, "water_breathing", new MobEffect(MobEffectCategory.BENEFICIAL, 3035801));
    public static final MobEffect f_19609_ = register(14, "invisibility", new MobEffect(MobEffectCategory.BENEFICIAL, 8356754));
    public static final MobEffect f_19610_ = register(15, "blindness", new MobEffect(MobEffectCategory.HARMFUL, 2039587));
    public static final MobEffect f_19611_ = register(16, "night_vision", new MobEffect(MobEffectCategory.BENEFICIAL, 2039713));
    public static final MobEffect f_19612_ = register(17, "hunger", new MobEffect(MobEffectCategory.HARMFUL, 5797459));
    public static final MobEffect f_19613_ = register(18, "weakness", new MobEffect(MobEffectCategory.HARMFUL, 4738376));
    public static final MobEffect f_19614_ = register(19, "poison", new MobEffect(MobEffectCategory.HARMFUL, 5149489));
    public static final MobEffect f_19615_ = register(20, "wither", new MobEffect(MobEffectCategory.HARMFUL, 3484199));
    public static final MobEffect f_19616_ = register(21, "health_boost", new MobEffect(MobEffectCategory.BENEFICIAL, 16284963));
    public static final MobEffect f_19617_ = register(22, "absorption", new MobEffect(MobEffectCategory.BENEFICIAL, 2445989));
    public static final MobEffect f_19618_ = register(23, "saturation", new InstantenousMobEffect(MobEffectCategory.BENEFICIAL, 16262179));
    public static final MobEffect f_19619_ = register(24, "glowing", new MobEffect(MobEffectCategory.NEUTRAL, 9740385));
    public static final MobEffect f_19620_ = register(25, "levitation", new MobEffect(MobEffectCategory.HARMFUL, 13565951));
    public static final MobEffect f_19621_ = register(26, "luck", new MobEffect(MobEffectCategory.BENEFICIAL, 3381504));
    public static final MobEffect f_19590_ = register(27, "unluck", new MobEffect(MobEffectCategory.HARMFUL, 12624973));
    public static final MobEffect f_19591_ = register(28, "slow_falling", new MobEffect(MobEffectCategory.BENEFICIAL, 16773073));
    public static final MobEffect f_19592_ = register(29, "conduit_power", new MobEffect(MobEffectCategory.BENEFICIAL, 1950417));
    public static final MobEffect f_19593_ = register(30, "dolphins_grace", new MobEffect(MobEffectCategory.BENEFICIAL, 8954814));
    public static final MobEffect f_19594_ = register(31, "bad_omen", new MobEffect(MobEffectCategory.NEUTRAL, 745784));
    public static final MobEffect f_19595_ = register(32, "hero_of_the_village", new MobEffect(MobEffectCategory.BENEFICIAL, 4521796));
    public static final MobEffect f_216964_ = register(33, "darkness", new MobEffect(MobEffectCategory.HARMFUL, 2696993));

    /**
     * The numeric id is kept only in this class's two maps and is not passed to the registry,
     * whereas the game registers each effect in the effect registry under this raw id.
     */
    private static MobEffect register(int id, String name, MobEffect effect) {
        BY_ID.put(id, effect);
        IDS.put(effect, id);
        return Registry.f_122823_.register(new ResourceLocation("minecraft", name), effect);
    }

    static MobEffect byId(int id) {
        return BY_ID.get(id);
    }

    static int idOf(MobEffect effect) {
        Integer id = IDS.get(effect);
        return id == null ? -1 : id;
    }
}
