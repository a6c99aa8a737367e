// Stand-in for Minecraft's MobEffectInstance: an effect with duration and amplifier.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }

    public MobEffect m_19544_() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }

    // A stronger amplifier replaces this one; the same amplifier only extends the duration.
    public boolean update(MobEffectInstance other) {
        // A weaker but longer effect is dropped here. Minecraft keeps it hidden for later.
        if (other.amplifier > amplifier || other.amplifier == amplifier && other.duration > duration) {
            amplifier = other.amplifier;
            duration = other.duration;
            return true;
        }
        return false;
    }

    // Counts one tick down; false once the effect has run out.
    public boolean tick() { return --duration > 0; }

    @Override public String toString() { return effect + " x " + duration + ", amplifier " + amplifier; }
}
