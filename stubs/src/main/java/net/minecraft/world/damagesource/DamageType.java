// Stand-in for Minecraft's DamageType: a message id and the damage type tags it is in.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.TagKey;

/**
 * Minecraft's record has scaling, exhaustion and effects instead of tags.
 */
public record DamageType(String msgId, Set<TagKey<DamageType>> tags) {}
