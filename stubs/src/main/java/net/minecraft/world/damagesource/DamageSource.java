// Stand-in for Minecraft 1.19.2's DamageSource (not the game's code): only what mctweakparadise and the stand-ins call.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSource {
    public static final DamageSource f_19310_ = new DamageSource("inWall").m_19380_();
    public static final DamageSource f_19312_ = new DamageSource("drown").m_19380_();
    public static final DamageSource f_19313_ = new DamageSource("starve").m_19380_().m_19382_();
    public static final DamageSource f_19318_ = new DamageSource("generic").m_19380_();
    public final String f_19326_;
    private final Entity entity;
    /**
     * These flags are set but unreadable here; Minecraft exposes them through getters such as
     * isBypassArmor.
     */
    private boolean bypassArmor;
    private boolean bypassMagic;
    private boolean bypassEnchantments;
    private boolean scalesWithDifficulty;

    public DamageSource(String msgId) {
        this(msgId, null);
    }

    protected DamageSource(String msgId, Entity entity) {
        this.f_19326_ = msgId;
        this.entity = entity;
    }

    /**
     * Minecraft returns an EntityDamageSource here; this stub gives a plain DamageSource.
     */
    public static DamageSource m_19344_(Player player) {
        return new DamageSource("player", player);
    }

    public static DamageSource mobAttack(Entity mob) {
        return new DamageSource("mob", mob);
    }

    public Entity m_7639_() {
        return entity;
    }

    public DamageSource m_19380_() {
        bypassArmor = true;
        return this;
    }

    public DamageSource m_19382_() {
        bypassMagic = true;
        return this;
    }

    public DamageSource m_238403_() {
        bypassEnchantments = true;
        return this;
    }

    public DamageSource m_19386_() {
        scalesWithDifficulty = true;
        return this;
    }

    @Override
    public String toString() {
        return "DamageSource (" + f_19326_ + ")";
    }
}
