// Stand-in for Minecraft 1.19.2's Mob (not the game's code): only what mctweakparadise and the stand-ins call.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final LookControl lookControl = new LookControl(this);
    private final PathNavigation navigation = new PathNavigation(this);
    private LivingEntity target;
    private MobSpawnType spawnType;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        this.target = event.getNewTarget();
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    /**
     * Only fills an empty slot; the game can also replace worse gear with better and drop the old
     * item, so here an occupied slot always gives false.
     */
    public boolean m_21540_(ItemStack stack) {
        EquipmentSlot slot = m_147233_(stack);
        if (!getItemBySlot(slot).m_41619_()) {
            return false;
        }
        setItemSlot(slot, stack);
        return true;
    }

    // getEquipmentSlotForItem: Forge's hook first, then the item's own slot (armour, elytra, shield), else MAINHAND
    public static EquipmentSlot m_147233_(ItemStack stack) {
        EquipmentSlot slot = stack.m_41720_().getEquipmentSlot(stack);
        return slot != null ? slot : stack.m_41720_().defaultEquipmentSlot();
    }

    /**
     * The game also adds a random follow-range bonus and may make the mob left-handed here; this
     * stub only records the spawn type.
     */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  SpawnGroupData spawnData, CompoundTag dataTag) {
        this.spawnType = spawnType;
        return spawnData;
    }
}
