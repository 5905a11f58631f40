// Stand-in for Minecraft 1.19.2's DefaultAttributes (not the game's code): the base attribute values of each entity type.
package net.minecraft.world.entity.ai.attributes;

import com.github.alexthe666.alexsmobs.entity.AMEntityRegistry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import java.util.HashMap;
import java.util.Map;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static final AttributeSupplier LIVING = LivingEntity.m_21183_().build();

    static {
        put(EntityType.f_20501_, monster().add(Attributes.f_22277_, 35.0).add(Attributes.f_22279_, 0.23)
                .add(Attributes.f_22281_, 3.0).add(Attributes.f_22284_, 2.0).add(Attributes.f_22287_));
        put(EntityType.f_20524_, monster().add(Attributes.f_22279_, 0.25));
        put(EntityType.f_20558_, monster().add(Attributes.f_22279_, 0.25));
        put(EntityType.f_20479_, monster().add(Attributes.f_22276_, 16.0).add(Attributes.f_22279_, 0.3));
        put(EntityType.f_20523_, monster().add(Attributes.f_22276_, 8.0).add(Attributes.f_22279_, 0.25).add(Attributes.f_22281_, 1.0));
        put(EntityType.f_20491_, monster().add(Attributes.f_22276_, 14.0).add(Attributes.f_22281_, 4.0));
        put(EntityType.f_20526_, monster());
        put(EntityType.f_20511_, monster().add(Attributes.f_22276_, 16.0).add(Attributes.f_22279_, 0.35).add(Attributes.f_22281_, 5.0));
        put(EntityType.f_20512_, monster().add(Attributes.f_22276_, 50.0).add(Attributes.f_22279_, 0.35).add(Attributes.f_22281_, 7.0));
        put(EntityType.f_20456_, monster().add(Attributes.f_22276_, 40.0).add(Attributes.f_22279_, 0.3)
                .add(Attributes.f_22278_, 0.6).add(Attributes.f_22282_, 1.0).add(Attributes.f_22281_, 6.0));
        put(EntityType.f_20565_, mob().add(Attributes.f_22276_, 200.0));
        put(EntityType.f_20510_, mob().add(Attributes.f_22276_, 10.0).add(Attributes.f_22279_, 0.25));
        put(EntityType.f_20557_, mob().add(Attributes.f_22276_, 10.0).add(Attributes.f_22279_, 0.2));
        put(EntityType.f_20556_, mob().add(Attributes.f_22276_, 3.0));
        put(EntityType.f_20532_, LivingEntity.m_21183_().add(Attributes.f_22281_, 1.0).add(Attributes.f_22279_, 0.1)
                .add(Attributes.f_22283_).add(Attributes.f_22286_));
        // In the game a mod's entity attributes come through Forge's attribute creation event, not
        // this fixed table.
        put(AMEntityRegistry.CACHALOT_WHALE, mob().add(Attributes.f_22276_, 160.0).add(Attributes.f_22279_, 1.2)
                .add(Attributes.f_22281_, 20.0));
    }

    private static AttributeSupplier.Builder mob() {
        return LivingEntity.m_21183_().add(Attributes.f_22277_, 16.0).add(Attributes.f_22282_);
    }

    private static AttributeSupplier.Builder monster() {
        return mob().add(Attributes.f_22281_);
    }

    private static void put(EntityType<?> type, AttributeSupplier.Builder builder) {
        SUPPLIERS.put(type, builder.build());
    }

    public static AttributeSupplier getSupplier(EntityType<?> type) {
        // A type without an entry falls back to the bare living attributes, where the game has no
        // supplier for it.
        return SUPPLIERS.getOrDefault(type, LIVING);
    }
}
