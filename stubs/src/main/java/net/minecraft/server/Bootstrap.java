// Stand-in for Minecraft's Bootstrap: registers the vanilla constants before mods load.
package net.minecraft.server;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {}

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        // Reading one constant of each class registers all of its constants.
        java.util.Objects.requireNonNull(Blocks.f_50016_);
        java.util.Objects.requireNonNull(Items.AIR);
        java.util.Objects.requireNonNull(SoundEvents.f_12447_);
        java.util.Objects.requireNonNull(MenuType.GENERIC_9x3);
        // Only these four types get default attributes here; Minecraft's DefaultAttributes already
        // holds them for every vanilla living entity type.
        DefaultAttributes.put(EntityType.PLAYER, Player.createAttributes().m_22265_());
        DefaultAttributes.put(EntityType.VILLAGER, Mob.createMobAttributes().m_22265_());
        DefaultAttributes.put(EntityType.IRON_GOLEM, Mob.createMobAttributes().m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_, 100.0D).m_22265_());
        DefaultAttributes.put(EntityType.ZOMBIE, Monster.m_33035_().m_22265_());
    }
}
