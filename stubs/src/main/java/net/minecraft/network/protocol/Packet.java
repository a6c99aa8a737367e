// Stand-in for Minecraft's Packet: what a connection sends (recorded, never sent).
package net.minecraft.network.protocol;

public interface Packet<T> {}
