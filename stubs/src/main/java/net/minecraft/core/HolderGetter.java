// Stand-in for Minecraft's HolderGetter: a registry lookup handed to NbtUtils.
package net.minecraft.core;

public interface HolderGetter<T> {}
