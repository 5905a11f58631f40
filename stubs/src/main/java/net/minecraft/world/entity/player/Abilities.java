// Stand-in for Minecraft 1.19.2's Abilities (not the game's code): the player's ability flags.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35934_;
    public boolean f_35935_;
    public boolean f_35936_;
    public boolean f_35937_;
    public boolean f_35938_ = true;
}
