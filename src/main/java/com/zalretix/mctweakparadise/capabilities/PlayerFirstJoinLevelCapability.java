/*
 * Holds a per-player flag that starts true, is saved to and loaded from NBT under the key
 * firstJoin, and is copied across instances by copyFrom.
 */
package com.zalretix.mctweakparadise.capabilities;

import net.minecraft.nbt.CompoundTag;

public class PlayerFirstJoinLevelCapability
{
    private boolean firstJoin = true;

    public boolean isFirstJoin()
    {
        return firstJoin;
    }

    public void setFirstJoin(boolean firstJoin)
    {
        this.firstJoin = firstJoin;
    }

    public void saveNBTData(CompoundTag nbt)
    {
        nbt.m_128379_("firstJoin", firstJoin);
    }

    public void loadNBTData(CompoundTag nbt)
    {
        this.firstJoin = nbt.m_128471_("firstJoin");
    }

    public void copyFrom(PlayerFirstJoinLevelCapability data)
    {
        this.firstJoin = data.firstJoin;
    }
}
