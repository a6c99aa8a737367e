// Stand-in for Minecraft's SharedSuggestionProvider: the permission check of a command source.
package net.minecraft.commands;

public interface SharedSuggestionProvider {
    boolean m_6761_(int level);
}
