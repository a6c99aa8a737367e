// Stand-in for Minecraft's ClickType: the two clicks the stand-in plays.
package net.minecraft.world.inventory;

/**
 * Only two of the seven click types Minecraft has.
 */
public enum ClickType { PICKUP, QUICK_MOVE }
