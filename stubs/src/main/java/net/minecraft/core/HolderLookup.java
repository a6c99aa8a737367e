// Stand-in for Minecraft's HolderLookup: a registry lookup handed to NbtUtils.
package net.minecraft.core;

public interface HolderLookup<T> extends HolderGetter<T> {}
