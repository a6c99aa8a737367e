// Stand-in for Minecraft's Abilities: creative-style flags.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
