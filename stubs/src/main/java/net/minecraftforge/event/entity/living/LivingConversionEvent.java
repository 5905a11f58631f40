// Stand-in for Forge's LivingConversionEvent (not Forge's code): a mob is about to convert (piglin to zombified piglin, ...).
package net.minecraftforge.event.entity.living;

import java.util.function.Consumer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

public class LivingConversionEvent extends LivingEvent {
    public LivingConversionEvent(LivingEntity entity) {
        super(entity);
    }

    @Cancelable
    public static class Pre extends LivingConversionEvent {
        public Pre(LivingEntity entity, EntityType<? extends LivingEntity> outcome, Consumer<Integer> timer) {
            super(entity);
        }
    }
}
