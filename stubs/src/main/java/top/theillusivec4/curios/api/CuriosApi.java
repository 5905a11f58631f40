// Stand-in for the Curios API's CuriosApi (not the original code): Curios is not loaded, so no entity has curios.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.util.ICuriosHelper;

public class CuriosApi {
    private static final ICuriosHelper HELPER = new ICuriosHelper() {
        @Override
        public LazyOptional<ICuriosItemHandler> getCuriosHandler(LivingEntity livingEntity) {
            return LazyOptional.empty();
        }
    };

    public static ICuriosHelper getCuriosHelper() {
        return HELPER;
    }
}
