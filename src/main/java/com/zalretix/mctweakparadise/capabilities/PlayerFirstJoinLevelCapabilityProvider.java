/*
 * Holds one PlayerFirstJoinLevelCapability instance for the object it is attached to, and lets
 * Forge save and restore it as a compound tag. getCapability exposes that instance only when asked
 * for the matching capability. serializeNBT and deserializeNBT pass a tag straight to the
 * instance's own save and load methods.
 */
package com.zalretix.mctweakparadise.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerFirstJoinLevelCapabilityProvider implements ICapabilitySerializable<CompoundTag>
{
    /**
     * Filled in by Forge from the token's type parameter; getCapability compares against it by
     * reference.
     */
    public static final Capability<PlayerFirstJoinLevelCapability> PLAYER_FIRST_JOIN_LEVEL_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});

    private final PlayerFirstJoinLevelCapability firstJoin = new PlayerFirstJoinLevelCapability();
    /**
     * Wraps the single field, so every successful lookup yields the same instance.
     */
    private final LazyOptional<PlayerFirstJoinLevelCapability> optional = LazyOptional.of(() -> firstJoin);

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side)
    {
        return cap == PLAYER_FIRST_JOIN_LEVEL_CAPABILITY ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT()
    {
        CompoundTag nbt = new CompoundTag();
        firstJoin.saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt)
    {
        firstJoin.loadNBTData(nbt);
    }
}
