// Stand-in for Minecraft 1.19.2's Hoglin (not the game's code): keeps the IsImmuneToZombification flag.
package net.minecraft.world.entity.monster.hoglin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Hoglin extends Animal {
    private boolean immuneToZombification;

    public Hoglin(EntityType<? extends Hoglin> type, Level level) {
        super(type, level);
    }

    public boolean isImmuneToZombification() {
        return immuneToZombification;
    }

    public void setImmuneToZombification(boolean immune) {
        this.immuneToZombification = immune;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only this flag is saved; vanilla Hoglin also saves TimeInOverworld and CannotBeHunted.
        if (immuneToZombification) {
            tag.m_128379_("IsImmuneToZombification", true);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        immuneToZombification = tag.m_128471_("IsImmuneToZombification");
    }
}
