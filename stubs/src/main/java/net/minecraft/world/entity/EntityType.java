// Stand-in for Minecraft 1.19.2's EntityType (not the game's code): a short table of vanilla types, registered in Registry.f_122826_.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.entity.vehicle.ChestBoat;
import net.minecraft.world.level.Level;

import java.util.Optional;

public class EntityType<T extends Entity> {
    public static final EntityType<Boat> f_20552_ = register("boat", Boat::new, MobCategory.MISC, 1.375F, 0.5625F);
    public static final EntityType<ChestBoat> f_217016_ = register("chest_boat", ChestBoat::new, MobCategory.MISC, 1.375F, 0.5625F);
    public static final EntityType<Cod> f_20556_ = register("cod", Cod::new, MobCategory.WATER_AMBIENT, 0.5F, 0.3F);
    public static final EntityType<Cow> f_20557_ = register("cow", Cow::new, MobCategory.CREATURE, 0.9F, 1.4F);
    public static final EntityType<Creeper> f_20558_ = register("creeper", Creeper::new, MobCategory.MONSTER, 0.6F, 1.7F);
    public static final EntityType<EnderDragon> f_20565_ = register("ender_dragon", EnderDragon::new, MobCategory.MONSTER, 16.0F, 8.0F);
    public static final EntityType<Hoglin> f_20456_ = register("hoglin", Hoglin::new, MobCategory.MONSTER, 1.3964844F, 1.4F);
    public static final EntityType<ItemEntity> f_20461_ = register("item", ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<Pig> f_20510_ = register("pig", Pig::new, MobCategory.CREATURE, 0.9F, 0.9F);
    public static final EntityType<Piglin> f_20511_ = register("piglin", Piglin::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<PiglinBrute> f_20512_ = register("piglin_brute", PiglinBrute::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Silverfish> f_20523_ = register("silverfish", Silverfish::new, MobCategory.MONSTER, 0.4F, 0.3F);
    public static final EntityType<Skeleton> f_20524_ = register("skeleton", Skeleton::new, MobCategory.MONSTER, 0.6F, 1.99F);
    public static final EntityType<Slime> f_20526_ = register("slime", Slime::new, MobCategory.MONSTER, 2.04F, 2.04F);
    public static final EntityType<Spider> f_20479_ = register("spider", Spider::new, MobCategory.MONSTER, 1.4F, 0.9F);
    public static final EntityType<Vex> f_20491_ = register("vex", Vex::new, MobCategory.MONSTER, 0.4F, 0.8F);
    public static final EntityType<Zombie> f_20501_ = register("zombie", Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Player> f_20532_ = register("player", (type, level) -> null, MobCategory.MISC, 0.6F, 1.8F);

    static {
        try {
            Class.forName("com.github.alexthe666.alexsmobs.entity.AMEntityRegistry", true, EntityType.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, MobCategory category, float width, float height) {
        return Registry.f_122826_.register(new ResourceLocation("minecraft", id), new EntityType<>(factory, category, width, height));
    }

    public static ResourceLocation m_20613_(EntityType<?> type) {
        return Registry.f_122826_.m_7981_(type);
    }

    public static Optional<EntityType<?>> m_20632_(String id) {
        try {
            return Registry.f_122826_.m_6612_(new ResourceLocation(id));
        } catch (RuntimeException e) {
            return Optional.empty();
        }
    }

    public static Optional<EntityType<?>> m_20637_(CompoundTag tag) {
        return m_20632_(tag.m_128461_("id"));
    }

    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    public MobCategory m_20674_() {
        return category;
    }

    public Class<? extends Entity> m_142225_() {
        return Entity.class;
    }

    public String m_20675_() {
        if (descriptionId == null) {
            ResourceLocation key = m_20613_(this);
            if (key == null) {
                // The game names an unregistered type "entity.unregistered_sadface" and caches the
                // name, while this stub returns "entity.unregistered" and does not cache it.
                return "entity.unregistered";
            }
            descriptionId = "entity." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return m_20675_();
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
