package com.zalretix.mctweakparadise.capabilities;

import net.minecraft.nbt.CompoundTag;

public class PlayerFirstJoinLevel {
    private boolean firstJoin = true;

    public boolean isFirstJoin() {
        return firstJoin;
    }

    public void setFirstJoin(boolean firstJoin) {
        this.firstJoin = firstJoin;
    }

    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128379_("firstJoin", firstJoin);
    }

    public void loadNBTData(CompoundTag nbt) {
        firstJoin = nbt.m_128471_("firstJoin");
    }

    public void copyFrom(PlayerFirstJoinLevel data) {
        firstJoin = data.firstJoin;
    }
}
