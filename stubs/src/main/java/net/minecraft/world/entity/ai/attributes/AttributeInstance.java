// Stand-in for Minecraft's AttributeInstance: a base value kept within the attribute's range (no modifiers).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) { this.attribute = attribute; m_22100_(baseValue); }

    public void m_22100_(double value) { baseValue = attribute.sanitizeValue(value); }
    public double getValue() { return baseValue; }
}
