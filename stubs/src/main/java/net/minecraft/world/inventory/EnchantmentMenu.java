// Stand-in for Minecraft 1.19.2's EnchantmentMenu (not the game's code): the item and lapis slots, given back on close.
package net.minecraft.world.inventory;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class EnchantmentMenu extends AbstractContainerMenu {
    private final Container enchantSlots = new SimpleContainer(2);

    /**
     * Adds only the two table slots; Minecraft also adds the player's 36 inventory slots and
     * tracks enchantment costs.
     */
    public EnchantmentMenu(int containerId, Inventory inventory) {
        super(null, containerId);
        m_38897_(new Slot(enchantSlots, 0, 15, 47) {
            @Override
            public int m_6641_() {
                return 1;
            }
        });
        m_38897_(new Slot(enchantSlots, 1, 35, 47) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() == Registry.f_122827_.m_7745_(new ResourceLocation("lapis_lazuli"));
            }
        });
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        m_150411_(player, enchantSlots);
    }
}
