// Stand-in for Minecraft's MutableComponent: literal or translated text, its formatting and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final List<ChatFormatting> formatting = new ArrayList<>();
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key) { this.text = text; this.key = key; }

    public MutableComponent m_130940_(ChatFormatting format) { formatting.add(format); return this; }
    public MutableComponent m_130944_(ChatFormatting... formats) { formatting.addAll(List.of(formats)); return this; }
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    public List<ChatFormatting> formatting() { return formatting; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(key != null ? Language.get(key) : text);
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    @Override public String toString() { return getString(); }
}
