// Stand-in for Forge's CapabilityProvider (not Forge's code): the base of objects that carry capabilities (entities, item stacks).
// The providers are gathered with AttachCapabilitiesEvent the first time they are needed.
package net.minecraftforge.common.capabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private List<ICapabilityProvider> capabilities;
    private Map<ResourceLocation, ICapabilityProvider> attached;

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    @SuppressWarnings("unchecked")
    public final void gatherCapabilities() {
        // Every method below gathers on first use, which Forge does only for a provider built as
        // lazy; otherwise Forge waits for an explicit gatherCapabilities call.
        if (capabilities == null) {
            AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
            capabilities = new ArrayList<>();
            MinecraftForge.EVENT_BUS.post(event);
            capabilities.addAll(event.getCapabilities().values());
            attached = event.getCapabilities();
        }
    }

    /**
     * Returns an empty tag when nothing is attached, where Forge's provider returns null.
     */
    protected final CompoundTag serializeCaps() {
        gatherCapabilities();
        CompoundTag tag = new CompoundTag();
        attached.forEach((key, cap) -> {
            if (cap instanceof INBTSerializable<?> serializable) {
                tag.m_128365_(key.toString(), serializable.serializeNBT());
            }
        });
        return tag;
    }

    @SuppressWarnings("unchecked")
    protected final void deserializeCaps(CompoundTag tag) {
        gatherCapabilities();
        attached.forEach((key, cap) -> {
            if (cap instanceof INBTSerializable<?> serializable && tag.m_128441_(key.toString())) {
                ((INBTSerializable<Tag>) serializable).deserializeNBT(tag.m_128423_(key.toString()));
            }
        });
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        gatherCapabilities();
        for (ICapabilityProvider provider : capabilities) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) {
                return found;
            }
        }
        return LazyOptional.empty();
    }
}
