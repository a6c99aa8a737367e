// Stand-in for Minecraft's Player: inventory, abilities, cooldowns, food, messages shown, the open menu.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.slf4j.Logger;

public abstract class Player extends LivingEntity {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();
    public final Map<ResourceLocation, Integer> stats = new HashMap<>();
    public final List<String> messages = new ArrayList<>();
    @Nullable public AbstractContainerMenu containerMenu;

    protected Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
        setUUID(profile.getId());
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22278_).m_22268_(Attributes.f_22279_, 0.1D)
                .add(Attributes.f_22284_).add(Attributes.f_22285_).m_22268_(Attributes.f_22281_, 1.0D);
    }

    public abstract boolean m_5833_();
    public abstract boolean m_7500_();

    public GameProfile m_36316_() { return profile; }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public FoodData getFoodData() { return foodData; }

    @Override
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0); }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
        else inventory.offhand.set(0, stack);
    }

    // Creative and spectator players take no damage.
    @Override
    public boolean m_6469_(DamageSource source, float amount) { return !abilities.f_35934_ && super.m_6469_(source, amount); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        inventory.tick();
        cooldowns.tick();
    }

    public void eat(ItemStack stack, FoodProperties food) {
        foodData.eat(food);
        if (!abilities.f_35937_) stack.m_41774_(1);
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add((actionBar ? "[action bar] " : "") + message.getString());
        LOGGER.info("{} is shown: {}{}", profile.getName(), actionBar ? "[action bar] " : "", message.getString());
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void m_36220_(ResourceLocation stat) { stats.merge(stat, 1, Integer::sum); }

    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity drop = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + getEyeHeight() - 0.3D, m_20189_(), stack.m_41777_());
        stack.m_41764_(0);
        m_9236_().m_7967_(drop);
        return drop;
    }

    /**
     * Leaves the field null, while Minecraft falls back to the player's own inventory menu.
     */
    public void closeContainer() {
        if (containerMenu != null) containerMenu.m_6877_(this);
        containerMenu = null;
    }
}
