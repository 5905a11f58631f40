// Stand-in for Minecraft 1.19.2's Entity (not the game's code): only what mctweakparadise and the stand-ins call.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private final Set<String> tags = new LinkedHashSet<>();
    public Level f_19853_;
    public int f_19797_;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private Entity vehicle;
    private CompoundTag persistentData;
    private RemovalReason removalReason;
    private boolean glowing;
    private int remainingFireTicks;
    private int airSupply = 300;
    private Component customName;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.f_19853_ = level;
        gatherCapabilities();
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public Level m_9236_() {
        return f_19853_;
    }

    public Level m_20193_() {
        return f_19853_;
    }

    /**
     * Only the tick count and fire time move here; the game's entity tick also hurts a burning
     * entity once a second, which never happens in this stub.
     */
    public void tick() {
        f_19797_++;
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return new BlockPos(Math.floor(x), Math.floor(y), Math.floor(z));
    }

    public BlockPos m_20097_() {
        return new BlockPos(Math.floor(x), Math.floor(y - 0.2), Math.floor(z));
    }

    public float m_20206_() {
        return type.getHeight();
    }

    public float m_20192_() {
        return m_20206_() * 0.85F;
    }

    public void m_20256_(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void m_19920_(float speed, Vec3 input) {
        double lengthSqr = input.f_82479_ * input.f_82479_ + input.f_82480_ * input.f_82480_ + input.f_82481_ * input.f_82481_;
        if (lengthSqr < 1.0E-7) {
            return;
        }
        double scale = (lengthSqr > 1.0 ? 1.0 / Math.sqrt(lengthSqr) : 1.0) * speed;
        double sin = Math.sin(yRot * Math.PI / 180.0);
        double cos = Math.cos(yRot * Math.PI / 180.0);
        double ix = input.f_82479_ * scale;
        double iz = input.f_82481_ * scale;
        m_20256_(deltaMovement.m_82520_(ix * cos - iz * sin, input.f_82480_ * scale, iz * cos + ix * sin));
    }

    public Entity m_20202_() {
        return vehicle;
    }

    /**
     * Only refuses riding itself and records the vehicle; the game also checks whether riding is
     * allowed, posts Forge's mount event and adds this entity to the vehicle's passenger list,
     * none of which this stub does.
     */
    public boolean startRiding(Entity vehicle) {
        if (vehicle == this) {
            return false;
        }
        this.vehicle = vehicle;
        return true;
    }

    public Component m_7755_() {
        return customName != null ? customName : Component.m_237115_(type.m_20675_());
    }

    public void m_213846_(Component message) {
    }

    public Set<String> m_19880_() {
        return tags;
    }

    public boolean m_20049_(String tag) {
        return tags.size() < 1024 && tags.add(tag);
    }

    public void m_142687_(RemovalReason reason) {
        if (removalReason != null) {
            return;
        }
        removalReason = reason;
        if (f_19853_ != null && f_19853_.getEntities().remove(this)) {
            MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(this, f_19853_));
        }
    }

    public void discard() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public RemovalReason m_146911_() {
        return removalReason;
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public void m_146915_(boolean glowing) {
        this.glowing = glowing;
    }

    public void m_20254_(int seconds) {
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) {
            remainingFireTicks = ticks;
        }
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0;
    }

    public int m_20146_() {
        return airSupply;
    }

    public void setAirSupply(int airSupply) {
        this.airSupply = airSupply;
    }

    /**
     * The game sets a default pickup delay on the dropped item and lets Forge capture drops; this
     * stub does neither, so the item can be picked up at once.
     */
    public ItemEntity m_19998_(ItemLike item) {
        ItemStack stack = new ItemStack(item);
        if (stack.m_41619_() || f_19853_ == null || f_19853_.f_46443_) {
            return null;
        }
        ItemEntity itemEntity = new ItemEntity(f_19853_, x, y, z, stack);
        f_19853_.m_7967_(itemEntity);
        return itemEntity;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /**
     * Writes only the subclass data and Forge capabilities, while the game also saves position,
     * motion, rotation, UUID, tags and Forge's persistent data.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        m_7380_(tag);
        tag.m_128365_("ForgeCaps", serializeCaps());
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_7378_(tag);
        if (tag.m_128441_("ForgeCaps")) {
            deserializeCaps(tag.m_128469_("ForgeCaps"));
        }
    }

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]";
    }

    public enum RemovalReason {
        KILLED(true, false),
        DISCARDED(true, false),
        UNLOADED_TO_CHUNK(false, true),
        UNLOADED_WITH_PLAYER(false, false),
        CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }
    }
}
