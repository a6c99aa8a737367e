/*
 * Declares the mod's content through seven DeferredRegister queues (blocks, items, creative tabs,
 * sounds, entity types, block entity types, menus), and the constructor attaches them to the mod
 * event bus. It also defines the item classes for tooltips, timed healing, repair, the AI-2 medkit
 * and tape playback. Timed behavior is kept as integer counters. Per-player keys in
 * getPersistentData() drive the adrenaline crash, ambient sound and tape playback, while per-stack
 * tag keys drive the medkit. Items only arm a player counter, and onPlayerTick advances and
 * finishes it. Nested subscribers wire entity attributes, renderers, screens and render layers.
 */
package com.belbelor.projectdawn;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

/**
 * Entry class named by MODID. Its static fields are initialized when the class loads, before the
 * constructor runs, which fills the deferred registers with suppliers before the constructor
 * attaches them to the bus. The nested static classes carry the custom item behavior and the event
 * subscribers.
 */
@Mod(ProjectDawn.MODID)
public class ProjectDawn
{
    /**
     * Namespace for every ResourceLocation built here and for each DeferredRegister.
     * onServerStarted also filters recipe files and loaded recipes against it, so changing it
     * changes what those counts include.
     */
    public static final String MODID = "projectdawn";
    /**
     * Key in the player's persistent data that AdrenalineShotItem sets to 600 and onPlayerTick
     * counts down. Whether the key is present decides if the tick handler looks at it at all.
     */
    private static final String ADRENALINE_SIDE_EFFECT_TIMER = "projectdawn_adrenaline_side_effect_timer";
    private static final String WORLD_AMBIENCE_TIMER = "projectdawn_world_ambience_timer";
    /**
     * The three tape keys work as a set: TapeRecorderItem writes the timer, the sound id and the
     * item id together, and stopTapeRecorderPlayback clears all three together. The mod-id prefix
     * keeps them apart from other entries in the same persistent-data tag.
     */
    private static final String TAPE_RECORDER_PLAYBACK_TIMER = "projectdawn_tape_recorder_playback_timer";
    private static final String TAPE_RECORDER_ACTIVE_ITEM = "projectdawn_tape_recorder_active_item";
    private static final String TAPE_RECORDER_ACTIVE_SOUND = "projectdawn_tape_recorder_active_sound";
    /**
     * Shared value lines shown by addValueTooltip. Items whose figure is not in this list pass
     * their own literal string instead, so a change here touches only items that reference the
     * constant.
     */
    private static final String VALUE_SCRAP_NUGGET = "Value: 5 Rubel";
    private static final String VALUE_SCRAP_INGOT = "Value: 36 Rubel";
    private static final String VALUE_BASIC_PART = "Value: 54 Rubel";
    private static final String VALUE_USEFUL_PART = "Value: 113 Rubel";
    private static final String VALUE_HIGH_PART = "Value: 1 Data Chip";
    private static final String VALUE_RARE_PART = "Value: 3 Data Chips";
    private static final String VALUE_MEDICAL = "Value: 158 Rubel";

    /**
     * Used only by the setup and server lifecycle handlers below, for status lines.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Each DeferredRegister only collects named suppliers here. Nothing is created until the
     * constructor calls register(modEventBus) and the matching registry event fires, which is when
     * the suppliers run.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    /**
     * Built from the registry key Registries.f_279569_ rather than a ForgeRegistries entry, but
     * attached to the mod bus the same way as the others.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, MODID);
    public static final DeferredRegister<SoundEvent> SOUNDS =
    DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);
    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);
    /**
     * Registered inline with the same SoundEvent.m_262824_ call that registerSound makes, so the
     * registry name and the sound location share the path field_logs_elias_cross under MODID.
     */
    public static final RegistryObject<SoundEvent> FIELD_LOGS_ELIAS_CROSS =
    SOUNDS.register("field_logs_elias_cross", () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "field_logs_elias_cross")));
    /**
     * Dotted ids such as audio_log.elias_reclaimers become both the registry name and the
     * ResourceLocation path, because registerSound reuses one string for both. These fields must
     * stay above the audioLog item fields that take them, as explained at those items.
     */
    public static final RegistryObject<SoundEvent> AUDIO_LOG_ELIAS_RECLAIMERS =
            registerSound("audio_log.elias_reclaimers");
    public static final RegistryObject<SoundEvent> AUDIO_LOG_COMMANDER_HAVEL =
            registerSound("audio_log.commander_havel");
    public static final RegistryObject<SoundEvent> AUDIO_LOG_ARCHSEER_MALACHAR =
            registerSound("audio_log.archseer_malachar");
    public static final RegistryObject<SoundEvent> AUDIO_LOG_SURVIVOR_FAITH =
            registerSound("audio_log.survivor_faith");
    public static final RegistryObject<SoundEvent> AUDIO_LOG_SURVIVOR_COLLECTIVE =
            registerSound("audio_log.survivor_collective");
    public static final RegistryObject<SoundEvent> AUDIO_LOG_VOSS_HAVEL =
            registerSound("audio_log.voss_havel");
    public static final RegistryObject<SoundEvent> AIRRAID_SIREN_WITH_RADIO =
            registerSound("airraidsiren_withradio");
   /**
    * Played by tickWorldAmbience on its own countdown. The .get() call there runs at play time,
    * long after registration.
    */
   public static final RegistryObject<SoundEvent> WORLD_AMBIENCE =
    SOUNDS.register("world.ambience", () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "world.ambience")));
    /**
     * The four entity sounds share the entity.ecliphant. prefix in both the registry name and the
     * location path.
     */
    public static final RegistryObject<SoundEvent> ECLIPHANT_AMBIENT =
            SOUNDS.register("entity.ecliphant.ambient", () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "entity.ecliphant.ambient")));
    public static final RegistryObject<SoundEvent> ECLIPHANT_HURT =
            SOUNDS.register("entity.ecliphant.hurt", () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "entity.ecliphant.hurt")));
    public static final RegistryObject<SoundEvent> ECLIPHANT_DEATH =
            SOUNDS.register("entity.ecliphant.death", () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "entity.ecliphant.death")));
    public static final RegistryObject<SoundEvent> ECLIPHANT_ROAR =
            SOUNDS.register("entity.ecliphant.roar", () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "entity.ecliphant.roar")));
    /**
     * MONSTER category. The builder's final string argument is the full id projectdawn:ecliphant
     * from ResourceLocation.toString(), matching the registry name. The spawn egg and the
     * attribute and renderer subscribers reach this type through ECLIPHANT.get().
     */
    public static final RegistryObject<EntityType<EcliphantEntity>> ECLIPHANT =
            ENTITY_TYPES.register("ecliphant", () -> EntityType.Builder.m_20704_(EcliphantEntity::new, MobCategory.MONSTER)
                    .m_20699_(3.55F, 4.65F)
                    .m_20702_(10)
                    .m_20717_(3)
                    .m_20712_(new ResourceLocation(MODID, "ecliphant").toString()));
    /**
     * Same builder chain as ECLIPHANT but in MobCategory.MISC.
     * ClientModBusEvents.registerRenderers binds EcliphantThrownBlockRenderer to it.
     */
    public static final RegistryObject<EntityType<EcliphantThrownBlockEntity>> ECLIPHANT_THROWN_BLOCK =
            ENTITY_TYPES.register("ecliphant_thrown_block", () -> EntityType.Builder.m_20704_(EcliphantThrownBlockEntity::new, MobCategory.MISC)
                    .m_20699_(0.98F, 0.98F)
                    .m_20702_(8)
                    .m_20717_(1)
                    .m_20712_(new ResourceLocation(MODID, "ecliphant_thrown_block").toString()));
    /**
     * The explicit <C4ChargeEntity> type witness on m_20704_ fixes the builder's generic type, so
     * the result fits RegistryObject<EntityType<C4ChargeEntity>>.
     */
    public static final RegistryObject<EntityType<C4ChargeEntity>> C4_CHARGE =
            ENTITY_TYPES.register("c4_charge", () -> EntityType.Builder.<C4ChargeEntity>m_20704_(C4ChargeEntity::new, MobCategory.MISC)
                    .m_20699_(0.35F, 0.18F)
                    .m_20702_(8)
                    .m_20717_(2)
                    .m_20712_(new ResourceLocation(MODID, "c4_charge").toString()));

    /**
     * Uses the five-argument TooltippedItem constructor, so value is null and addValueTooltip adds
     * no price line. The other currency items below follow the same pattern.
     */
    public static final RegistryObject<Item> SCRAP_METAL =
            ITEMS.register("scrap_metal", () -> new TooltippedItem(
                    new Item.Properties().m_41497_(Rarity.COMMON),
                    ChatFormatting.GRAY,
                    "LOW TIER CURRENCY",
                    "Recovered scrap used as basic trade currency after the collapse.",
                    "Early trades, low-tier exchanges, and scrap-based progression."
            ));

    /**
     * registerBlock also queues a BlockItem with the same id, which gives this block an item
     * entry.
     */
    public static final RegistryObject<Block> DEAD_GRASS_BLOCK =
            registerBlock("dead_grass_block", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50440_).m_284180_(MapColor.f_283761_).m_60978_(0.6F).m_60918_(SoundType.f_56740_)));
    /**
     * BushBlock and DoublePlantBlock copy their base from the vanilla blocks passed to m_60926_.
     * The shared m_284180_(MapColor.f_283761_) and SoundType.f_56740_ calls give all three
     * dead-grass entries one map colour and sound type.
     */
    public static final RegistryObject<Block> DEAD_GRASS =
            registerBlock("dead_grass", () -> new BushBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50034_).m_284180_(MapColor.f_283761_).m_60910_().m_60966_().m_60918_(SoundType.f_56740_).m_222979_(BlockBehaviour.OffsetType.XZ)));
    public static final RegistryObject<Block> DEAD_TALL_GRASS =
            registerBlock("dead_tall_grass", () -> new DoublePlantBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50359_).m_284180_(MapColor.f_283761_).m_60910_().m_60966_().m_60918_(SoundType.f_56740_).m_222979_(BlockBehaviour.OffsetType.XZ)));
    /**
     * The value string comes from the shared constants above, and the six-argument constructor
     * stores it for addValueTooltip.
     */
    public static final RegistryObject<Item> SCRAP_METAL_INGOT =
            ITEMS.register("scrap_metal_ingot", () -> new TooltippedItem(
                    new Item.Properties(),
                    ChatFormatting.DARK_GRAY,
                    "SCRAP MATERIAL",
                    "Compressed scrap metal reforged into a usable ingot.",
                    "Motherboards, damaged electronics, reinforced parts, and scrap crafting.",
                    VALUE_SCRAP_INGOT
            ));

    public static final RegistryObject<Item> SCRAP_METAL_NUGGET =
            ITEMS.register("scrap_metal_nugget", () -> new TooltippedItem(
                    new Item.Properties(),
                    ChatFormatting.DARK_GRAY,
                    "SCRAP FRAGMENT",
                    "A small piece of usable scrap metal.",
                    "Scrap Metal Ingots, Scrap Metal currency, Basic Wire, and Electronic Scrap.",
                    VALUE_SCRAP_NUGGET
            ));

    public static final RegistryObject<Item> BASIC_WIRE =
            ITEMS.register("basic_wire", () -> new TooltippedItem(
                    new Item.Properties(),
                    ChatFormatting.GOLD,
                    "WIRING COMPONENT",
                    "Basic conductive wire made from copper, redstone, and scrap fragments.",
                    "Electronic Scrap, Circuit Scrap, Motherboards, and technical devices.",
                    VALUE_BASIC_PART
            ));

    /**
     * A literal value string rather than a constant. Both forms end in addValueTooltip, which
     * prints only non-blank text.
     */
    public static final RegistryObject<Item> ELECTRONIC_SCRAP =
            ITEMS.register("electronic_scrap", () -> new TooltippedItem(
                    new Item.Properties(),
                    ChatFormatting.BLUE,
                    "ELECTRONIC COMPONENT",
                    "Damaged electronic material recovered from broken devices and ruined machinery.",
                    "Circuit Scrap, Damaged Motherboards, and advanced tech components.",
                    "Value: 81 Rubel"
            ));

    public static final RegistryObject<Item> CIRCUIT_SCRAP =
            ITEMS.register("circuit_scrap", () -> new TooltippedItem(
                    new Item.Properties(),
                    ChatFormatting.AQUA,
                    "CIRCUIT COMPONENT",
                    "Broken circuit material with enough intact traces to be reused.",
                    "Damaged Motherboards, Motherboards, Data Chips, and technical assemblies.",
                    VALUE_USEFUL_PART
            ));

    public static final RegistryObject<Item> DAMAGED_MOTHERBOARD =
            ITEMS.register("damaged_motherboard", () -> new TooltippedItem(
                    new Item.Properties(),
                    ChatFormatting.RED,
                    "DAMAGED TECH COMPONENT",
                    "A damaged electronic board. Most circuits are broken, but the base is still usable.",
                    "Repairing into a Motherboard and building advanced electronics.",
                    "Value: 180 Rubel"
            ));

    public static final RegistryObject<Item> MOTHERBOARD =
            ITEMS.register("motherboard", () -> new TooltippedItem(
                    new Item.Properties().m_41497_(Rarity.UNCOMMON),
                    ChatFormatting.GREEN,
                    "ADVANCED TECH COMPONENT",
                    "A repaired control board used in advanced electronics and Blacksite systems.",
                    "Data Chips, terminals, scanners, access devices, and future tech recipes.",
                    VALUE_HIGH_PART
            ));

    /**
     * No value line: the currency items describe themselves through label and usage only.
     */
    public static final RegistryObject<Item> DATA_CHIP =
            ITEMS.register("data_chip", () -> new TooltippedItem(
                    new Item.Properties().m_41497_(Rarity.UNCOMMON),
                    ChatFormatting.AQUA,
                    "MID TIER CURRENCY",
                    "A recoverable data unit containing access traces and encrypted system fragments.",
                    "Mid-tier trades, technical progression, terminal systems, and Blacksite exchanges."
            ));

    public static final RegistryObject<Item> SIGNAL_SHARD =
            ITEMS.register("signal_shard", () -> new TooltippedItem(
                    new Item.Properties().m_41497_(Rarity.RARE),
                    ChatFormatting.DARK_PURPLE,
                    "HIGH TIER CURRENCY",
                    "A corrupted shard carrying unstable signal residue from Eclipse-affected zones.",
                    "High-tier trades, Signal technology, rare upgrades, and classified progression."
            ));

    /**
     * The registry id string differs from the field name. Saved stacks and datapack entries refer
     * to the id, while Java code refers to the field, so renaming one does not rename the other.
     */
    public static final RegistryObject<Item> NEVIC_BILL =
            ITEMS.register("orvan_bill", () -> new TooltippedItem(
                    new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41487_(6),
                    ChatFormatting.LIGHT_PURPLE,
                    "TROLL ITEM",
                    "Legal tender issued by Orvan, BFS co-owner and accountant of entirely imaginary studio profits.",
                    "Owner-level purchases, questionable budgeting, and funding features nobody remembered to scope."
            ));

    public static final RegistryObject<Item> OBELISK_FRAGMENT =
            ITEMS.register("obelisk_fragment", () -> new TooltippedItem(
                    new Item.Properties().m_41497_(Rarity.EPIC),
                    ChatFormatting.GOLD,
                    "LEGENDARY CURRENCY",
                    "A fractured piece of Obelisk material. Extremely rare and highly valuable.",
                    "Legendary trades, endgame systems, Obelisk technology, and classified unlocks."
            ));

    public static final RegistryObject<Item> CPU =
            ITEMS.register("cpu", () -> new TooltippedItem(
                    new Item.Properties().m_41497_(Rarity.UNCOMMON),
                    ChatFormatting.AQUA,
                    "PROCESSING COMPONENT",
                    "A compact processor recovered or assembled from reusable circuit parts.",
                    "Computers, terminals, scanners, and future control systems.",
                    "Value: 2 Data Chips"
            ));

    public static final RegistryObject<Item> RAM_8GB =
            ITEMS.register("ram_8gb", () -> new TooltippedItem(
                    new Item.Properties(),
                    ChatFormatting.GREEN,
                    "MEMORY COMPONENT",
                    "A usable memory module for rebuilding basic computing systems.",
                    "Complete PCs, terminals, and electronic assemblies.",
                    "Value: 203 Rubel"
            ));

    public static final RegistryObject<Item> POWER_SUPPLY =
            ITEMS.register("power_supply", () -> new TooltippedItem(
                    new Item.Properties(),
                    ChatFormatting.YELLOW,
                    "POWER COMPONENT",
                    "A compact power unit built from scrap casing, wiring, and redstone components.",
                    "Computers, powered devices, Blacksite systems, and future machines.",
                    VALUE_HIGH_PART
            ));

    public static final RegistryObject<Item> SMALL_GPU =
            ITEMS.register("small_gpu", () -> new TooltippedItem(
                    new Item.Properties().m_41497_(Rarity.UNCOMMON),
                    ChatFormatting.LIGHT_PURPLE,
                    "GRAPHICS COMPONENT",
                    "A small graphics processor used for display systems and visual computation.",
                    "Complete PCs, visual terminals, and advanced electronic devices.",
                    "Value: 2 Data Chips"
            ));

    public static final RegistryObject<Item> BIG_GPU =
            ITEMS.register("big_gpu", () -> new TooltippedItem(
                    new Item.Properties().m_41497_(Rarity.RARE),
                    ChatFormatting.LIGHT_PURPLE,
                    "ADVANCED GRAPHICS COMPONENT",
                    "A heavier graphics unit built for rebuilt high-load computer systems.",
                    "Advanced PCs, Blacksite terminals, render rigs, and future workstation recipes.",
                    "Value: 4 Data Chips"
            ));

    public static final RegistryObject<Item> SINGLE_FAN =
            ITEMS.register("single_fan", () -> new TooltippedItem(
                    new Item.Properties(),
                    ChatFormatting.GRAY,
                    "COOLING COMPONENT",
                    "A small fan salvaged or assembled from scrap housing and wiring.",
                    "CPU fans, GPUs, power units, and heat-sensitive technical assemblies.",
                    "Value: 68 Rubel"
            ));

    public static final RegistryObject<Item> CPU_FAN =
            ITEMS.register("cpu_fan", () -> new TooltippedItem(
                    new Item.Properties(),
                    ChatFormatting.AQUA,
                    "PROCESSOR COOLING",
                    "A compact cooler used to keep rebuilt processors alive under load.",
                    "Advanced PCs, data hardware, and upgraded motherboard assemblies.",
                    "Value: 180 Rubel"
            ));

    /**
     * SimpleClothItem extends AdministeredMedicalItem. Its effect therefore runs from m_5922_
     * after a duration of 50, not from the click handler.
     */
    public static final RegistryObject<Item> SIMPLE_CLOTH =
            ITEMS.register("simple_cloth", () -> new SimpleClothItem(new Item.Properties()));

    /**
     * DuctTapeItem repairs directly in its click handler and shrinks its own stack there, not
     * through AdministeredMedicalItem.
     */
    public static final RegistryObject<Item> DUCT_TAPE =
            ITEMS.register("duct_tape", () -> new DuctTapeItem(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> PAIN_KILLERS =
            ITEMS.register("pain_killers", () -> new PainKillersItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON)));

    /**
     * The values 5 and 0.55F go into the same m_38760_ and m_38758_ builder calls that foodItem
     * fills from its nutrition and saturation parameters. This is a hand-written food entry with
     * its own label and colour.
     */
    public static final RegistryObject<Item> BEANS_FOOD =
            ITEMS.register("beans_food", () -> new TooltippedItem(
                    new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(5).m_38758_(0.55F).m_38767_()),
                    ChatFormatting.GREEN,
                    "CANNED FOOD",
                    "A sealed can of preserved beans with decent field nutrition.",
                    "Emergency food, trader stock, and long-route survival.",
                    "Value: 45 Rubel"
            ));

    public static final RegistryObject<Item> CANNED_FISH_FOOD =
            ITEMS.register("canned_fish_food", () -> new TooltippedItem(
                    new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.6F).m_38767_()),
                    ChatFormatting.AQUA,
                    "CANNED FOOD",
                    "Preserved fish packed for long shelf life and quick meals.",
                    "Emergency food, trader stock, and reliable travel nutrition.",
                    "Value: 63 Rubel"
            ));

    /**
     * Adds an extra m_38766_() call on the food builder that neither the other food entries nor
     * foodItem make.
     */
    public static final RegistryObject<Item> ENERGY_BAR_FOOD =
            ITEMS.register("energy_bar_food", () -> new TooltippedItem(
                    new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.35F).m_38766_().m_38767_()),
                    ChatFormatting.YELLOW,
                    "QUICK FOOD",
                    "A compact calorie bar made for short bursts of field energy.",
                    "Fast eating, scavenger rations, and emergency stamina.",
                    "Value: 36 Rubel"
            ));

    public static final RegistryObject<Item> MRE_FOOD =
            ITEMS.register("mre_food", () -> new TooltippedItem(
                    new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(9).m_38758_(0.8F).m_38767_()).m_41497_(Rarity.UNCOMMON),
                    ChatFormatting.GOLD,
                    "FIELD RATION",
                    "A military-style meal pack built for harsh conditions and long operations.",
                    "High-value food, bunker supplies, and extended survival routes.",
                    VALUE_HIGH_PART
            ));

    public static final RegistryObject<Item> CLASSIFIED_MILITARY_DOCUMENTS =
            ITEMS.register("classified_military_documents", () -> new TooltippedItem(
                    new Item.Properties().m_41497_(Rarity.RARE).m_41487_(16),
                    ChatFormatting.DARK_PURPLE,
                    "CLASSIFIED DOCUMENTS",
                    "Sealed military files containing restricted operation data.",
                    "High-tier trades, quest progression, and classified unlocks.",
                    VALUE_RARE_PART
            ));

    public static final RegistryObject<Item> GUN_BARREL_PART =
            ITEMS.register("gun_barrel_part", () -> new TooltippedItem(
                    new Item.Properties().m_41497_(Rarity.UNCOMMON),
                    ChatFormatting.BLUE,
                    "WEAPON COMPONENT",
                    "A reinforced barrel segment recovered from damaged weapon systems.",
                    "Weapon repairs, mid-tier crafting, and firearm assembly.",
                    VALUE_HIGH_PART
            ));

    public static final RegistryObject<Item> WEAPON_SPRING_PART =
            ITEMS.register("weapon_spring_part", () -> new TooltippedItem(
                    new Item.Properties(),
                    ChatFormatting.GRAY,
                    "WEAPON COMPONENT",
                    "A reusable spring mechanism from a broken firearm assembly.",
                    "Weapon repairs, triggers, recoil systems, and basic gun crafting.",
                    "Value: 90 Rubel"
            ));

    public static final RegistryObject<Item> SCREW_DRIVER =
            ITEMS.register("screw_driver", () -> new TooltippedItem(
                    new Item.Properties().m_41487_(1),
                    ChatFormatting.YELLOW,
                    "FIELD TOOL",
                    "A simple hand tool used for opening panels and repairing electronics.",
                    "Technical repairs, electronics work, and future crafting systems.",
                    "Value: 135 Rubel"
            ));

    public static final RegistryObject<Item> WRENCH =
            ITEMS.register("wrench", () -> new TooltippedItem(
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON),
                    ChatFormatting.GOLD,
                    "FIELD TOOL",
                    "A durable wrench used for mechanical repairs and improvised maintenance.",
                    "Machine repairs, weapon work, and future technical progression.",
                    VALUE_HIGH_PART
            ));

    public static final RegistryObject<Item> WOODEN_PLANKS =
            ITEMS.register("wooden_planks", () -> new TooltippedItem(
                    new Item.Properties(),
                    ChatFormatting.DARK_GRAY,
                    "BUILDING MATERIAL",
                    "A small bundle of usable wooden planks prepared for field construction.",
                    "Basic crafting, repairs, barricades, and survival construction.",
                    "Value: 18 Rubel"
            ));

    /**
     * m_41487_(64) is given explicitly here, while most tooltip items leave their Properties at
     * the default.
     */
    public static final RegistryObject<Item> RUSSIAN_RUBEL =
            ITEMS.register("russian_rubel", () -> new TooltippedItem(
                    new Item.Properties().m_41487_(64),
                    ChatFormatting.DARK_GREEN,
                    "OLD WORLD CURRENCY",
                    "A worn rubel note with little formal value, but plenty of trade appeal.",
                    "Barter trades, survival economy, and future trader exchanges."
            ));

    public static final RegistryObject<Item> PC_COMPLETE =
            ITEMS.register("pc_complete", () -> new TooltippedItem(
                    new Item.Properties().m_41497_(Rarity.RARE).m_41487_(1),
                    ChatFormatting.BLUE,
                    "COMPUTER SYSTEM",
                    "A rebuilt computer assembled from salvaged processors, memory, power, and board components.",
                    "Terminal progression, Blacksite interfaces, data recovery, and future systems.",
                    "Value: 8 Data Chips"
            ));

    public static final RegistryObject<Item> PARDI_COIN =
            ITEMS.register("tovrin_coin", () -> new TooltippedItem(
                    new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41487_(6),
                    ChatFormatting.LIGHT_PURPLE,
                    "TROLL ITEM",
                    "A suspicious coin with weird emotional value and no confirmed economic value.",
                    "Nothing practical. Somehow, Tovrin insists this is important."
            ));

    /**
     * Takes playbackTicks directly, so 1900 passes through unchanged, unlike audioLog, which
     * multiplies seconds by 20. The lambda reads FIELD_LOGS_ELIAS_CROSS only when the supplier
     * runs, so field order does not matter for this entry.
     */
    public static final RegistryObject<Item> TAPE_RECORDER =
            ITEMS.register("tape_recorder", () -> new TapeRecorderItem(
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON),
                    FIELD_LOGS_ELIAS_CROSS,
                    1900,
                    "Field Log: Elias Cross"
            ));

    /**
     * audioLog receives the sound RegistryObject as a plain argument during static initialization,
     * so AUDIO_LOG_ELIAS_RECLAIMERS must be declared above this field. If it were moved below, the
     * value passed would still be null and recording.get() in TapeRecorderItem would throw. Here
     * 82 seconds becomes 1640 playback ticks.
     */
    public static final RegistryObject<Item> AUDIO_LOG_ELIAS_RECLAIMERS_ITEM =
    audioLog("audio_log_elias_reclaimers", AUDIO_LOG_ELIAS_RECLAIMERS, 82, "Elias Cross: Contact with the Reclaimers");

    public static final RegistryObject<Item> AUDIO_LOG_COMMANDER_HAVEL_ITEM =
    audioLog("audio_log_commander_havel", AUDIO_LOG_COMMANDER_HAVEL, 76, "Commander Havel: Command Recording");

    public static final RegistryObject<Item> AUDIO_LOG_ARCHSEER_MALACHAR_ITEM =
    audioLog("audio_log_archseer_malachar", AUDIO_LOG_ARCHSEER_MALACHAR, 53, "Archseer Malachar Voss: Doctrine");

    public static final RegistryObject<Item> AUDIO_LOG_SURVIVOR_FAITH_ITEM =
    audioLog("audio_log_survivor_faith", AUDIO_LOG_SURVIVOR_FAITH, 76, "Survivor Voice Log: The Faith");

    public static final RegistryObject<Item> AUDIO_LOG_SURVIVOR_COLLECTIVE_ITEM =
    audioLog("audio_log_survivor_collective", AUDIO_LOG_SURVIVOR_COLLECTIVE, 86, "Survivor Voice Log: The Collective");

    /**
     * 126 seconds is the longest of the audioLog entries and gives 2520 playback ticks.
     */
    public static final RegistryObject<Item> AUDIO_LOG_VOSS_HAVEL_ITEM =
    audioLog("audio_log_voss_havel", AUDIO_LOG_VOSS_HAVEL, 126, "Malachar Voss and Commander Havel");

    public static final RegistryObject<Item> ECLIPSE_STAR =
            ITEMS.register("eclipse_star", () -> new TooltippedItem(
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC),
                    ChatFormatting.LIGHT_PURPLE,
                    "ECLIPSE ENDGAME ARTIFACT",
                    "A violently unstable stellar core condensed through Eclipse technology.",
                    "Eclipse Core construction, classified endgame crafting, and the highest technology tier.",
                    "Value: 25 Data Chips"
            ));

    /**
     * The 55-tick duration and the 700 passed to m_41524_ are fixed inside BloodBagItem; only the
     * Properties are set here.
     */
    public static final RegistryObject<Item> BLOOD_BAG =
            ITEMS.register("blood_bag", () -> new BloodBagItem(new Item.Properties().m_41487_(4).m_41497_(Rarity.RARE)));

    /**
     * componentItem wraps the six-argument TooltippedItem with only a rarity on its Properties.
     */
    public static final RegistryObject<Item> BROKEN_WATCH =
            componentItem(
                    "broken_watch",
                    Rarity.UNCOMMON,
                    ChatFormatting.GOLD,
                    "DAMAGED PERSONAL EFFECT",
                    "A shattered watch whose hands stopped during the first hours of the collapse.",
                    "Repair work, audio-log reconstruction, and narrative salvage.",
                    "Value: 225 Rubel"
            );

    public static final RegistryObject<Item> SECRET_MILITARY_DOCUMENTS =
            componentItem(
                    "secret_military_documents",
                    Rarity.EPIC,
                    ChatFormatting.DARK_PURPLE,
                    "EYES ONLY",
                    "Sealed military records describing operations omitted from every surviving archive.",
                    "Classified research, Eclipse technology, and high-tier audio-log reconstruction.",
                    "Value: 8 Data Chips"
            );

    public static final RegistryObject<Item> RECLAIMER_ARTILLERY_DESIGNATOR =
            ITEMS.register("reclaimer_artillery_designator", () -> new ArtilleryDesignatorItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> ARTILLERY_RADIO =
            ITEMS.register("artillery_radio", () -> new BombardmentRadioItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    /**
     * The integer after Properties rises by 9 per backpack tier, from 9 to 45. BackpackItem
     * receives it together with a title and a description.
     */
    public static final RegistryObject<Item> UTILITY_BAG =
            ITEMS.register("utility_bag", () -> new BackpackItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON), 9, "UTILITY BAG", "A small grey shoulder bag patched together from civilian field gear."));

    public static final RegistryObject<Item> PATROL_PACK =
            ITEMS.register("patrol_pack", () -> new BackpackItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON), 18, "PATROL PACK", "A compact civilian backpack suited for short supply runs."));

    public static final RegistryObject<Item> ASSAULT_PACK =
            ITEMS.register("assault_pack", () -> new BackpackItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON), 27, "ASSAULT PACK", "A rugged MOLLE field pack for tactical combat loads."));

    public static final RegistryObject<Item> RECON_RUCKSACK =
            ITEMS.register("recon_rucksack", () -> new BackpackItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 36, "RECON RUCKSACK", "A large reconnaissance rucksack with segmented external pockets."));

    public static final RegistryObject<Item> EXPEDITION_CARRIER =
            ITEMS.register("expedition_carrier", () -> new BackpackItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC), 45, "EXPEDITION CARRIER", "A massive long-range carrier with tools, bedroll straps, and reinforced storage."));

    public static final RegistryObject<Item> C4 =
            ITEMS.register("c4", () -> new C4Item(new Item.Properties().m_41487_(8).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> ADRENALINE_SHOT =
            ITEMS.register("adrenaline_shot", () -> new AdrenalineShotItem(
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)
            ));

    public static final RegistryObject<Item> RAINER_WINKLER_LOL =
            ITEMS.register("rainer_winkler_lol", () -> new TooltippedItem(
                    new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41487_(6),
                    ChatFormatting.LIGHT_PURPLE,
                    "TROLL ITEM",
                    "The German love of OUR lifes. Yes, ours.",
                    "'This is also very important!' - Tovrin."
            ));

    public static final RegistryObject<Item> COIN_OF_TOUCH =
            ITEMS.register("coin_of_track", () -> new TooltippedItem(
                    new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41487_(6),
                    ChatFormatting.LIGHT_PURPLE,
                    "TROLL ITEM",
                    "A tribute to Trackball Rider, who playtested bravely and treated every container like a potential dupe.",
                    "Honoring heroic playtests, duplicate hunting, and proving that trackballs can still find bugs."
            ));

    public static final RegistryObject<Item> COIN_OF_CHOKE =
            ITEMS.register("coin_of_grisk", () -> new TooltippedItem(
                    new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41487_(6),
                    ChatFormatting.LIGHT_PURPLE,
                    "TROLL ITEM",
                    "Minted for Grisk, BFS co-owner and certified professional at keeping the operation barely controlled.",
                    "Executive decisions, emergency blame assignment, and declaring unexpected behavior completely intended."
            ));

    public static final RegistryObject<Item> SIMPLE_GUNPARTS =
            ITEMS.register("simple_gunparts", () -> new TooltippedItem(
            new Item.Properties().m_41497_(Rarity.COMMON),
                    ChatFormatting.GRAY,
                    "BASIC WEAPON COMPONENT",
                    "A small collection of simple mechanical parts recovered from damaged equipment.",
                    "early weapon repairs, low-tier weapon crafting, and basic combat progression.",
                    VALUE_USEFUL_PART
            ));

    public static final RegistryObject<Item> MEDIUM_GUNPARTS =
            ITEMS.register("medium_gunparts", () -> new TooltippedItem(
                    new Item.Properties().m_41497_(Rarity.UNCOMMON),
                    ChatFormatting.BLUE,
                    "STANDARD WEAPON COMPONENT",
                    "A more complete set of reinforced weapon parts with usable mechanical assemblies.",
                    "mid-tier weapon crafting, weapon upgrades, and tactical equipment progression.",
                    VALUE_HIGH_PART));

    public static final RegistryObject<Item> COMPLEX_GUNPARTS =
            ITEMS.register("complex_gunparts", () -> new TooltippedItem(
                    new Item.Properties().m_41497_(Rarity.RARE),
                    ChatFormatting.DARK_PURPLE,
                    "ADVANCED WEAPON COMPONENT",
                    "A rare set of advanced weapon components recovered from military or Blacksite equipment.",
                    "high-tier weapon crafting, advanced upgrades, and classified combat systems.",
                    VALUE_RARE_PART
            ));

    /**
     * AI2MedkitItem is not an AdministeredMedicalItem. It keeps a per-stack state number in the
     * stack tag and advances it from m_6883_.
     */
    public static final RegistryObject<Item> AI_2_MEDKIT =
            ITEMS.register("ai_2_medkit", () -> new AI2MedkitItem(
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)
            ));

    // Rusty and polished salvage components.
    public static final RegistryObject<Item> RUSTY_METAL_SHARD =
            componentItem("rusty_metal_shard", Rarity.COMMON, ChatFormatting.DARK_RED, "CORRODED MATERIAL",
                    "A sharp oxidized fragment recovered from ruined machinery.", "Salvage processing, crude repairs, and low-tier metal recovery.", "Value: 9 Rubel");
    /**
     * componentItem arguments in order: id, rarity, label colour, label, description, usage line,
     * value.
     */
    public static final RegistryObject<Item> BROKEN_RUSTY_GEAR =
            componentItem("broken_rusty_gear", Rarity.COMMON, ChatFormatting.DARK_RED, "BROKEN MECHANISM",
                    "A seized gear with several missing teeth and years of corrosion.", "Repair Bench restoration and mechanical component crafting.", "Value: 14 Rubel");
    public static final RegistryObject<Item> RUSTY_NAILS =
            componentItem("rusty_nails", Rarity.COMMON, ChatFormatting.DARK_RED, "CORRODED FASTENERS",
                    "Bent nails that might become useful after cleaning.", "Repair Bench processing and improvised construction.", "Value: 6 Rubel");
    public static final RegistryObject<Item> RUSTY_SCREW =
            componentItem("rusty_screw", Rarity.COMMON, ChatFormatting.DARK_RED, "CORRODED FASTENER",
                    "A stubborn screw with a barely recognizable thread.", "Repair Bench processing and simple mechanisms.", "Value: 7 Rubel");
    public static final RegistryObject<Item> RUSTY_SPRING =
            componentItem("rusty_spring", Rarity.COMMON, ChatFormatting.DARK_RED, "CORRODED SPRING",
                    "A weakened spring recovered from abandoned equipment.", "Repair Bench processing and weapon components.", "Value: 12 Rubel");
    public static final RegistryObject<Item> POLISHED_GEAR =
            componentItem("polished_gear", Rarity.UNCOMMON, ChatFormatting.AQUA, "RESTORED MECHANISM",
                    "A cleaned and rebalanced gear ready for precision work.", "Advanced mechanisms, workstations, and weapon components.", "Value: 113 Rubel");
    public static final RegistryObject<Item> POLISHED_NAILS =
            componentItem("polished_nails", Rarity.COMMON, ChatFormatting.GRAY, "RESTORED FASTENERS",
                    "Straightened nails with the rust ground away.", "Crates, field structures, and workstation construction.", "Value: 23 Rubel");
    public static final RegistryObject<Item> POLISHED_SCREW =
            componentItem("polished_screw", Rarity.COMMON, ChatFormatting.GRAY, "RESTORED FASTENER",
                    "A cleaned screw suitable for actual machinery again.", "Electronics housings, tools, and mechanical assemblies.", "Value: 27 Rubel");
    public static final RegistryObject<Item> POLISHED_SPRING =
            componentItem("polished_spring", Rarity.UNCOMMON, ChatFormatting.BLUE, "RESTORED SPRING",
                    "A responsive spring restored for reliable mechanical use.", "Weapon parts, repair systems, and advanced assemblies.", "Value: 72 Rubel");
    public static final RegistryObject<Item> SIGNAL_DUST =
            componentItem("signal_dust", Rarity.RARE, ChatFormatting.DARK_PURPLE, "SIGNAL REAGENT",
                    "Finely ground signal crystal carrying a faint electrical pulse.", "Advanced Workbench research, signal devices, and classified technology.", "Value: 1 Data Chip");

    // Dough and baked or canned foods.
    public static final RegistryObject<Item> DOUGH_RAW_BREAD =
            foodComponent("dough_raw_bread", Rarity.COMMON, "RAW FOOD", "Unbaked dough prepared for a proper field oven.", "Furnace cooking and basic food preparation.", null);
    /**
     * foodItem always uses ChatFormatting.GREEN for the label. Here 7 and 0.7F are the nutrition
     * and saturation handed to the food builder.
     */
    public static final RegistryObject<Item> BAKED_LOAF_OF_BREAD =
            foodItem("baked_loaf_of_bread", Rarity.COMMON, 7, 0.7F, "FIELD BAKERY", "A dense baked loaf that travels better than it tastes.", "Reliable field rations.", "Value: 36 Rubel");
    /**
     * cannedFood puts its name argument in front of a fixed sentence, giving "Canned Beans sealed
     * for long-term survival storage.". It also fixes Rarity.COMMON and the PRESERVED FOOD label.
     */
    public static final RegistryObject<Item> CANNED_BEANS = cannedFood("canned_beans", "Canned Beans", 6, 0.65F, "Value: 45 Rubel");
    public static final RegistryObject<Item> CANNED_COCONUT = cannedFood("canned_coconut", "Canned Coconut", 5, 0.75F, "Value: 54 Rubel");
    public static final RegistryObject<Item> CANNED_FISH = cannedFood("canned_fish", "Canned Fish", 7, 0.8F, "Value: 63 Rubel");
    public static final RegistryObject<Item> CANNED_LAMB = cannedFood("canned_lamb", "Canned Lamb", 8, 0.85F, "Value: 72 Rubel");
    public static final RegistryObject<Item> CANNED_PEACHES = cannedFood("canned_peaches", "Canned Peaches", 5, 0.7F, "Value: 54 Rubel");
    public static final RegistryObject<Item> CANNED_PORC = cannedFood("canned_porc", "Canned Pork", 8, 0.85F, "Value: 72 Rubel");
    public static final RegistryObject<Item> CANNED_STEAK = cannedFood("canned_steak", "Canned Steak", 9, 0.9F, "Value: 81 Rubel");

    // Military ready meals.
    public static final RegistryObject<Item> MRE_BEEFSTEW = mreFood("mre_beefstew", "Beef Stew MRE", 11, 1.0F);
    /**
     * mreFood takes no value argument. Every MRE entry shows VALUE_USEFUL_PART and uses
     * Rarity.UNCOMMON.
     */
    public static final RegistryObject<Item> MRE_CHICKEN = mreFood("mre_chicken", "Chicken MRE", 10, 0.95F);
    public static final RegistryObject<Item> MRE_FIELDPASTA = mreFood("mre_fieldpasta", "Field Pasta MRE", 10, 0.9F);
    public static final RegistryObject<Item> MRE_PROTEINPACK = mreFood("mre_proteinpack", "Protein Pack MRE", 9, 1.2F);

    // Healing gear.
    public static final RegistryObject<Item> DIRTY_BANDAGE = ITEMS.register("dirty_bandage", () -> new MedicalPackItem(
            new Item.Properties().m_41487_(8), 30, 6, 0, 2.0F, 0, true,
            "IMPROVISED BANDAGE", "A used-looking wrap. Better than bleeding, worse than hygiene.", "Emergency treatment with a small infection risk.", "Value: 18 Rubel"));
    /**
     * MedicalPackItem arguments after Properties: use ticks, regeneration seconds, amplifier,
     * instant healing, absorption seconds, infection flag. Here 12 seconds becomes 240 ticks of
     * f_19605_ at amplifier 0, and 10 seconds becomes 200 ticks of f_19617_ at Math.max(0, -1) =
     * 0. No f_19606_ is added because the amplifier is 0.
     */
    public static final RegistryObject<Item> SMALL_MEDPACK = ITEMS.register("small_medpack", () -> new MedicalPackItem(
            new Item.Properties().m_41487_(4).m_41497_(Rarity.UNCOMMON), 36, 12, 0, 6.0F, 10, false,
            "SMALL MEDPACK", "Compact sterile supplies for quick field treatment.", "Minor injuries and short recovery windows.", "Value: 158 Rubel"));
    /**
     * Amplifier 1 adds f_19606_ for half the regeneration time: 18 seconds is 360 ticks, so 180
     * ticks. The 20 seconds of f_19617_ become 400 ticks at amplifier 0.
     */
    public static final RegistryObject<Item> MEDIUM_MEDPACK = ITEMS.register("medium_medpack", () -> new MedicalPackItem(
            new Item.Properties().m_41487_(2).m_41497_(Rarity.RARE), 50, 18, 1, 10.0F, 20, false,
            "MEDIUM MEDPACK", "A complete trauma pouch with proper recovery supplies.", "Serious injuries and sustained combat recovery.", "Value: 2 Data Chips"));
    /**
     * 30 seconds gives 600 ticks of f_19605_ at amplifier 2, 300 ticks of f_19606_, and 600 ticks
     * of f_19617_ at amplifier 1.
     */
    public static final RegistryObject<Item> GIANT_MEDPACK = ITEMS.register("giant_medpack", () -> new MedicalPackItem(
            new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC), 65, 30, 2, 16.0F, 30, false,
            "GIANT MEDPACK", "An oversized medical package built for disasters, bosses, or very bad planning.", "Critical treatment and maximum field recovery.", "Value: 5 Data Chips"));

    /**
     * ForgeSpawnEggItem takes the RegistryObject rather than the EntityType, so the type is
     * resolved after entity registration. The two hex ints are the egg's base and spot colours.
     */
    public static final RegistryObject<Item> ECLIPHANT_SPAWN_EGG =
            ITEMS.register("ecliphant_spawn_egg", () -> new ForgeSpawnEggItem(
                    ECLIPHANT,
                    0x1A101F,
                    0x8A24FF,
                    new Item.Properties()
            ));

    /**
     * Eclipse blocks either spell out their full property chain or call eclipseStone. The explicit
     * ones add what eclipseStone does not set, such as an m_60918_ sound type, a different
     * MapColor or an m_60953_ lambda.
     */
    public static final RegistryObject<Block> ECLIPSED_BLACKSTONE =
            registerBlock("eclipsed_blackstone", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50730_).m_284180_(MapColor.f_283927_).m_60913_(3.5F, 6.0F).m_60999_().m_60918_(SoundType.f_56742_)));
    public static final RegistryObject<Block> TAINTED_BLACKSTONE =
            registerBlock("tainted_blackstone", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50730_).m_284180_(MapColor.f_283927_).m_60913_(4.0F, 7.0F).m_60999_().m_60918_(SoundType.f_56742_)));
    public static final RegistryObject<Block> REFINED_ECLIPSE =
            registerBlock("refined_eclipse", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50734_).m_284180_(MapColor.f_283889_).m_60913_(5.0F, 9.0F).m_60999_().m_60918_(SoundType.f_154677_)));
    /**
     * The m_60953_ lambda ignores the state and returns 6 for every state. ECLIPSE_CORE_BLOCK,
     * CRYING_ECLIPSE_OBSIDIAN and ECLIPSE_AMETHYST return 12, 8 and 7 the same way.
     */
    public static final RegistryObject<Block> CRYSTALLINE_ECLIPSE_BLOCK =
            registerBlock("crystalline_eclipse_block", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152490_).m_284180_(MapColor.f_283889_).m_60913_(4.0F, 8.0F).m_60999_().m_60918_(SoundType.f_154654_).m_60953_(state -> 6)));
    public static final RegistryObject<Block> ECLIPSE_CORE_BLOCK =
            registerBlock("eclipse_core_block", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152490_).m_284180_(MapColor.f_283889_).m_60913_(6.0F, 12.0F).m_60999_().m_60918_(SoundType.f_154654_).m_60953_(state -> 12)));
    public static final RegistryObject<Block> ECLIPSE_BLACKSTONE =
            registerBlock("eclipse_blackstone", () -> eclipseStone(Blocks.f_50730_, 4.5F, 8.0F));
    public static final RegistryObject<Block> ECLIPSE_BLACKSTONE_BRICKS =
            registerBlock("eclipse_blackstone_bricks", () -> eclipseStone(Blocks.f_50735_, 5.0F, 9.0F));
    public static final RegistryObject<Block> ECLIPSE_GILDED_BLACKSTONE =
            registerBlock("eclipse_gilded_blackstone", () -> eclipseStone(Blocks.f_50706_, 5.0F, 10.0F));
    public static final RegistryObject<Block> CHISELED_ECLIPSE_BLACKSTONE =
            registerBlock("chiseled_eclipse_blackstone", () -> eclipseStone(Blocks.f_50737_, 5.0F, 9.0F));
    public static final RegistryObject<Block> POLISHED_ECLIPSE_BLACKSTONE =
            registerBlock("polished_eclipse_blackstone", () -> eclipseStone(Blocks.f_50734_, 5.0F, 9.0F));
    /**
     * Unlike the other eclipse blocks, this one is a RotatedPillarBlock. It copies Blocks.f_50137_
     * and adds SoundType.f_56718_.
     */
    public static final RegistryObject<Block> ECLIPSE_BASALT =
            registerBlock("eclipse_basalt", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50137_).m_284180_(MapColor.f_283889_).m_60913_(4.5F, 8.0F).m_60999_().m_60918_(SoundType.f_56718_)));
    public static final RegistryObject<Block> SMOOTH_ECLIPSE_BASALT =
            registerBlock("smooth_eclipse_basalt", () -> eclipseStone(Blocks.f_152597_, 4.5F, 8.0F));
    /**
     * 45.0F and 1200.0F go into the same m_60913_ slots that eclipseStone names hardness and
     * resistance.
     */
    public static final RegistryObject<Block> ECLIPSE_OBSIDIAN =
            registerBlock("eclipse_obsidian", () -> eclipseStone(Blocks.f_50080_, 45.0F, 1200.0F));
    public static final RegistryObject<Block> CRYING_ECLIPSE_OBSIDIAN =
            registerBlock("crying_eclipse_obsidian", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50723_).m_284180_(MapColor.f_283889_).m_60913_(45.0F, 1200.0F).m_60999_().m_60918_(SoundType.f_56742_).m_60953_(state -> 8)));
    public static final RegistryObject<Block> ECLIPSE_AMETHYST =
            registerBlock("eclipse_amethyst", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152490_).m_284180_(MapColor.f_283889_).m_60913_(5.0F, 10.0F).m_60999_().m_60918_(SoundType.f_154654_).m_60953_(state -> 7)));

    /**
     * Every workstation is a WorkstationBlock told apart by its StationKind and a shape from
     * ProjectDawnBlockShapes. All eight are also listed in WORKSTATION_BLOCK_ENTITY and in the
     * client render-layer list, so a new station has to be added in those places to match.
     */
    public static final RegistryObject<Block> WORKBENCH_1 =
            registerBlock("workbench_1", () -> new WorkstationBlock(stationProperties(), StationKind.FIELD, ProjectDawnBlockShapes.fieldBench()));
    public static final RegistryObject<Block> WORKBENCH_2 =
            registerBlock("workbench_2", () -> new WorkstationBlock(stationProperties(), StationKind.ELECTRONICS, ProjectDawnBlockShapes.electronicsBench()));
    public static final RegistryObject<Block> WORKBENCH_3 =
            registerBlock("workbench_3", () -> new WorkstationBlock(stationProperties(), StationKind.ADVANCED, ProjectDawnBlockShapes.advancedBench()));
    public static final RegistryObject<Block> REPAIR_BENCH =
            registerBlock("repair_bench", () -> new WorkstationBlock(stationProperties(), StationKind.REPAIR, ProjectDawnBlockShapes.repairBench()));
    public static final RegistryObject<Block> RESEARCH_TABLE =
            registerBlock("research_table", () -> new WorkstationBlock(stationProperties(), StationKind.RESEARCH, ProjectDawnBlockShapes.researchTable()));
    public static final RegistryObject<Block> FURNACE_STATION =
            registerBlock("furnace", () -> new WorkstationBlock(stationProperties(), StationKind.COOKING, ProjectDawnBlockShapes.furnace()));
    public static final RegistryObject<Block> LARGE_FURNACE =
            registerBlock("large_furnace", () -> new WorkstationBlock(stationProperties(), StationKind.INDUSTRIAL, ProjectDawnBlockShapes.largeFurnace()));
    public static final RegistryObject<Block> SMALL_OIL_REFINERY =
            registerBlock("small_oil_refinery", () -> new WorkstationBlock(stationProperties(), StationKind.REFINERY, ProjectDawnBlockShapes.refinery()));
    /**
     * Registered straight on BLOCKS instead of through registerBlock, so no BlockItem is queued
     * for it. It is also absent from the creative tab and from the block entity types.
     */
    public static final RegistryObject<Block> WORKSTATION_PART =
            BLOCKS.register("workstation_part", () -> new WorkstationPartBlock(BlockBehaviour.Properties.m_284310_().m_60913_(4.0F, 8.0F).m_60955_().m_222994_()));

    /**
     * The integer is 27 or 54 for each storage block. MEDICAL_CRATE reuses
     * ProjectDawnBlockShapes.crate() instead of a shape of its own.
     */
    public static final RegistryObject<Block> CRATE =
            registerBlock("crate", () -> new StorageBlock(storageProperties(), 27, ProjectDawnBlockShapes.crate()));
    public static final RegistryObject<Block> SMALL_CRATE =
            registerBlock("small_crate", () -> new StorageBlock(storageProperties(), 27, ProjectDawnBlockShapes.smallCrate()));
    public static final RegistryObject<Block> LARGE_WOODEN_BOX =
            registerBlock("large_wooden_box", () -> new StorageBlock(storageProperties(), 54, ProjectDawnBlockShapes.largeWoodenBox()));
    public static final RegistryObject<Block> FOOD_CRATE =
            registerBlock("food_crate", () -> new StorageBlock(storageProperties(), 27, ProjectDawnBlockShapes.foodCrate()));
    public static final RegistryObject<Block> MEDICAL_CRATE =
            registerBlock("medical_crate", () -> new StorageBlock(storageProperties(), 27, ProjectDawnBlockShapes.crate()));
    public static final RegistryObject<Block> MILITARY_CRATE =
            registerBlock("military_crate", () -> new StorageBlock(storageProperties(), 54, ProjectDawnBlockShapes.militaryCrate()));
    public static final RegistryObject<Block> ELITE_CRATE =
            registerBlock("elite_crate", () -> new StorageBlock(storageProperties(), 54, ProjectDawnBlockShapes.eliteCrate()));
    public static final RegistryObject<Block> TOOL_CRATE =
            registerBlock("tool_crate", () -> new StorageBlock(storageProperties(), 27, ProjectDawnBlockShapes.toolCrate()));
    public static final RegistryObject<Block> TOOL_CLOSET =
            registerBlock("tool_closet", () -> new StorageBlock(storageProperties(), 54, ProjectDawnBlockShapes.toolCloset()));
    public static final RegistryObject<Block> LOOTBOX =
            registerBlock("lootbox", () -> new StorageBlock(storageProperties(), 27, ProjectDawnBlockShapes.lootbox()));

    /**
     * The supplier calls .get() on each station block, so it relies on blocks being registered
     * before block entity types. Only the blocks listed here are valid for WorkstationBlockEntity.
     * m_58966_ receives null.
     */
    public static final RegistryObject<BlockEntityType<WorkstationBlockEntity>> WORKSTATION_BLOCK_ENTITY =
            BLOCK_ENTITY_TYPES.register("workstation", () -> BlockEntityType.Builder.m_155273_(WorkstationBlockEntity::new,
                    WORKBENCH_1.get(), WORKBENCH_2.get(), WORKBENCH_3.get(), REPAIR_BENCH.get(), RESEARCH_TABLE.get(), FURNACE_STATION.get(), LARGE_FURNACE.get(), SMALL_OIL_REFINERY.get()).m_58966_(null));
    /**
     * Same pattern for the ten storage blocks. This list and the render-layer list in
     * ClientModBusEvents name the same ten blocks and are kept in step by hand.
     */
    public static final RegistryObject<BlockEntityType<StorageBlockEntity>> STORAGE_BLOCK_ENTITY =
            BLOCK_ENTITY_TYPES.register("storage", () -> BlockEntityType.Builder.m_155273_(StorageBlockEntity::new,
                    CRATE.get(), SMALL_CRATE.get(), LARGE_WOODEN_BOX.get(), FOOD_CRATE.get(), MEDICAL_CRATE.get(), MILITARY_CRATE.get(), ELITE_CRATE.get(), TOOL_CRATE.get(), TOOL_CLOSET.get(), LOOTBOX.get()).m_58966_(null));
    /**
     * IForgeMenuType.create wraps the constructor reference as a Forge factory that also receives
     * the extra network buffer. WorkstationMenu::new and BackpackMenu::new must match that factory
     * shape.
     */
    public static final RegistryObject<MenuType<WorkstationMenu>> WORKSTATION_MENU =
            MENU_TYPES.register("workstation", () -> IForgeMenuType.create(WorkstationMenu::new));
    public static final RegistryObject<MenuType<BackpackMenu>> BACKPACK_MENU =
            MENU_TYPES.register("backpack", () -> IForgeMenuType.create(BackpackMenu::new));

    /**
     * Called once per station supplier and returns a new Properties each time. It copies
     * Blocks.f_50075_ and applies the m_60913_ pair 4.0F and 8.0F, SoundType.f_56743_ and
     * m_60955_().
     */
    private static BlockBehaviour.Properties stationProperties() {
        return BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60913_(4.0F, 8.0F).m_60918_(SoundType.f_56743_).m_60955_();
    }

    /**
     * Storage counterpart of stationProperties, with Blocks.f_50618_ as the base, the pair 2.5F
     * and 5.0F, and SoundType.f_56736_.
     */
    private static BlockBehaviour.Properties storageProperties() {
        return BlockBehaviour.Properties.m_60926_(Blocks.f_50618_).m_60913_(2.5F, 5.0F).m_60918_(SoundType.f_56736_).m_60955_();
    }

    /**
     * Shared builder for the plain eclipse stones. It copies source, sets MapColor.f_283889_,
     * passes hardness and resistance to m_60913_ and calls m_60999_, with no m_60918_ call of its
     * own.
     */
    private static Block eclipseStone(Block source, float hardness, float resistance) {
        return new Block(BlockBehaviour.Properties.m_60926_(source).m_284180_(MapColor.f_283889_).m_60913_(hardness, resistance).m_60999_());
    }


    /**
     * One string serves as both the registry name and the ResourceLocation path, so id must be
     * valid as a path.
     */
    private static RegistryObject<SoundEvent> registerSound(String id) {
    return SOUNDS.register(id, () -> SoundEvent.m_262824_(new ResourceLocation(MODID, id)));
            }

    /**
     * seconds * 20 gives the stored playbackTicks, so 53 seconds becomes 1060. Each audio log is
     * its own TapeRecorderItem with Rarity.RARE and m_41487_(1). The sound is passed as a Supplier
     * and resolved only when played.
     */
    private static RegistryObject<Item> audioLog(String id, Supplier<SoundEvent> sound, int seconds, String title) {
    return ITEMS.register(id, () -> new TapeRecorderItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), sound, seconds * 20, title));
    }

    /**
     * Builds a TooltippedItem whose Properties carry only the given rarity. The lambda captures
     * every argument, so the item is built with them when the registry event runs.
     */
    private static RegistryObject<Item> componentItem(String id, Rarity rarity, ChatFormatting color, String label, String description, String use, String value) {
        return ITEMS.register(id, () -> new TooltippedItem(new Item.Properties().m_41497_(rarity), color, label, description, use, value));
    }

    /**
     * Same as componentItem with the colour fixed to ChatFormatting.YELLOW. DOUGH_RAW_BREAD passes
     * null as value, which addValueTooltip skips.
     */
    private static RegistryObject<Item> foodComponent(String id, Rarity rarity, String label, String description, String use, String value) {
        return componentItem(id, rarity, ChatFormatting.YELLOW, label, description, use, value);
    }

    /**
     * Unlike componentItem, this attaches food properties built from nutrition and saturation and
     * fixes the label colour to GREEN.
     */
    private static RegistryObject<Item> foodItem(String id, Rarity rarity, int nutrition, float saturation, String label, String description, String use, String value) {
        return ITEMS.register(id, () -> new TooltippedItem(
                new Item.Properties().m_41497_(rarity).m_41489_(new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38767_()),
                ChatFormatting.GREEN, label, description, use, value));
    }

    /**
     * Fills in the label, the usage text and Rarity.COMMON, so callers give only an id, a name,
     * the food numbers and a value.
     */
    private static RegistryObject<Item> cannedFood(String id, String name, int nutrition, float saturation, String value) {
        return foodItem(id, Rarity.COMMON, nutrition, saturation, "PRESERVED FOOD", name + " sealed for long-term survival storage.", "Food Crates, long expeditions, and reliable nutrition.", value);
    }

    /**
     * Fixes Rarity.UNCOMMON, the MILITARY RATION label and VALUE_USEFUL_PART, so all four MRE
     * entries share one price line.
     */
    private static RegistryObject<Item> mreFood(String id, String name, int nutrition, float saturation) {
        return foodItem(id, Rarity.UNCOMMON, nutrition, saturation, "MILITARY RATION", name + " packed as a durable complete field meal.", "Military Crates, long missions, and high-value emergency food.", VALUE_USEFUL_PART);
    }

    /**
     * Queues the block, then a BlockItem under the same name. The item supplier captures the
     * RegistryObject and calls registeredBlock.get() only when it runs, after the block itself has
     * been created. Calling get() eagerly here would come before registration.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> registeredBlock = BLOCKS.register(name, block);
        ITEMS.register(name, () -> new BlockItem(registeredBlock.get(), new Item.Properties()));
        return registeredBlock;
    }


    /**
     * withTabsBefore places the tab after CreativeModeTabs.f_256797_. m_257941_ takes the
     * translatable title key, and m_257737_ supplies a stack derived from ECLIPSE_CORE_BLOCK each
     * time it is asked. The lambda given to m_257501_ lists the entries.
     */
    public static final RegistryObject<CreativeModeTab> PROJECT_DAWN_TAB = CREATIVE_MODE_TABS.register("project_dawn_tab",
        () -> CreativeModeTab.builder()
                .withTabsBefore(CreativeModeTabs.f_256797_)
                .m_257941_(Component.m_237115_("itemGroup.projectdawn.project_dawn_tab"))
                .m_257737_(() -> ECLIPSE_CORE_BLOCK.get().m_5456_().m_7968_())
                .m_257501_((parameters, output) -> {
                    // Entries are handed to output in the sequence written here, so reordering
                    // these calls is how the listing is rearranged. Each .get() runs when the
                    // contents are built, after registration.
                    output.m_246326_(SCRAP_METAL.get());
                    output.m_246326_(SCRAP_METAL_INGOT.get());
                    output.m_246326_(SCRAP_METAL_NUGGET.get());
                    output.m_246326_(BASIC_WIRE.get());
                    output.m_246326_(ELECTRONIC_SCRAP.get());
                    output.m_246326_(CIRCUIT_SCRAP.get());
                    output.m_246326_(DAMAGED_MOTHERBOARD.get());
                    output.m_246326_(MOTHERBOARD.get());
                    output.m_246326_(DATA_CHIP.get());
                    output.m_246326_(SIGNAL_SHARD.get());
                    output.m_246326_(OBELISK_FRAGMENT.get());
                    output.m_246326_(CPU.get());
                    output.m_246326_(RAM_8GB.get());
                    output.m_246326_(POWER_SUPPLY.get());
                    output.m_246326_(SMALL_GPU.get());
                    output.m_246326_(BIG_GPU.get());
                    output.m_246326_(SINGLE_FAN.get());
                    output.m_246326_(CPU_FAN.get());
                    output.m_246326_(PC_COMPLETE.get());
                    output.m_246326_(SIMPLE_CLOTH.get());
                    output.m_246326_(DUCT_TAPE.get());
                    output.m_246326_(PAIN_KILLERS.get());
                    output.m_246326_(BEANS_FOOD.get());
                    output.m_246326_(CANNED_FISH_FOOD.get());
                    output.m_246326_(ENERGY_BAR_FOOD.get());
                    output.m_246326_(MRE_FOOD.get());
                    output.m_246326_(RUSSIAN_RUBEL.get());
                    output.m_246326_(PARDI_COIN.get());
                    output.m_246326_(TAPE_RECORDER.get());
                    output.m_246326_(AUDIO_LOG_ELIAS_RECLAIMERS_ITEM.get());
                    output.m_246326_(AUDIO_LOG_COMMANDER_HAVEL_ITEM.get());
                    output.m_246326_(AUDIO_LOG_ARCHSEER_MALACHAR_ITEM.get());
                    output.m_246326_(AUDIO_LOG_SURVIVOR_FAITH_ITEM.get());
                    output.m_246326_(AUDIO_LOG_SURVIVOR_COLLECTIVE_ITEM.get());
                    output.m_246326_(AUDIO_LOG_VOSS_HAVEL_ITEM.get());
                    output.m_246326_(ECLIPSE_STAR.get());
                    output.m_246326_(BLOOD_BAG.get());
                    output.m_246326_(BROKEN_WATCH.get());
                    output.m_246326_(SECRET_MILITARY_DOCUMENTS.get());
                    output.m_246326_(RECLAIMER_ARTILLERY_DESIGNATOR.get());
                    output.m_246326_(ARTILLERY_RADIO.get());
                    output.m_246326_(UTILITY_BAG.get());
                    output.m_246326_(PATROL_PACK.get());
                    output.m_246326_(ASSAULT_PACK.get());
                    output.m_246326_(RECON_RUCKSACK.get());
                    output.m_246326_(EXPEDITION_CARRIER.get());
                    output.m_246326_(C4.get());
                    output.m_246326_(RAINER_WINKLER_LOL.get());
                    output.m_246326_(ADRENALINE_SHOT.get());

                    // Block entries work here because registerBlock gave each one a BlockItem.
                    // WORKSTATION_PART has none and is not listed.
                    output.m_246326_(DEAD_GRASS_BLOCK.get());
                    output.m_246326_(DEAD_GRASS.get());
                    output.m_246326_(DEAD_TALL_GRASS.get());
                    output.m_246326_(SIMPLE_GUNPARTS.get());
                    output.m_246326_(MEDIUM_GUNPARTS.get());
                    output.m_246326_(COMPLEX_GUNPARTS.get());
                    output.m_246326_(GUN_BARREL_PART.get());
                    output.m_246326_(WEAPON_SPRING_PART.get());
                    output.m_246326_(SCREW_DRIVER.get());
                    output.m_246326_(WRENCH.get());
                    output.m_246326_(WOODEN_PLANKS.get());
                    output.m_246326_(CLASSIFIED_MILITARY_DOCUMENTS.get());
                    output.m_246326_(AI_2_MEDKIT.get());
                    output.m_246326_(ECLIPHANT_SPAWN_EGG.get());


                    output.m_246326_(NEVIC_BILL.get());
                    output.m_246326_(COIN_OF_TOUCH.get());
                    output.m_246326_(COIN_OF_CHOKE.get());
                    output.m_246326_(RUSTY_METAL_SHARD.get());
                    output.m_246326_(BROKEN_RUSTY_GEAR.get());
                    output.m_246326_(RUSTY_NAILS.get());
                    output.m_246326_(RUSTY_SCREW.get());
                    output.m_246326_(RUSTY_SPRING.get());
                    output.m_246326_(POLISHED_GEAR.get());
                    output.m_246326_(POLISHED_NAILS.get());
                    output.m_246326_(POLISHED_SCREW.get());
                    output.m_246326_(POLISHED_SPRING.get());
                    output.m_246326_(SIGNAL_DUST.get());
                    output.m_246326_(DOUGH_RAW_BREAD.get());
                    output.m_246326_(BAKED_LOAF_OF_BREAD.get());
                    output.m_246326_(CANNED_BEANS.get());
                    output.m_246326_(CANNED_COCONUT.get());
                    output.m_246326_(CANNED_FISH.get());
                    output.m_246326_(CANNED_LAMB.get());
                    output.m_246326_(CANNED_PEACHES.get());
                    output.m_246326_(CANNED_PORC.get());
                    output.m_246326_(CANNED_STEAK.get());
                    output.m_246326_(MRE_BEEFSTEW.get());
                    output.m_246326_(MRE_CHICKEN.get());
                    output.m_246326_(MRE_FIELDPASTA.get());
                    output.m_246326_(MRE_PROTEINPACK.get());
                    output.m_246326_(DIRTY_BANDAGE.get());
                    output.m_246326_(SMALL_MEDPACK.get());
                    output.m_246326_(MEDIUM_MEDPACK.get());
                    output.m_246326_(GIANT_MEDPACK.get());
                    output.m_246326_(ECLIPSED_BLACKSTONE.get());
                    output.m_246326_(TAINTED_BLACKSTONE.get());
                    output.m_246326_(REFINED_ECLIPSE.get());
                    output.m_246326_(CRYSTALLINE_ECLIPSE_BLOCK.get());
                    output.m_246326_(ECLIPSE_CORE_BLOCK.get());
                    output.m_246326_(ECLIPSE_BLACKSTONE.get());
                    output.m_246326_(ECLIPSE_BLACKSTONE_BRICKS.get());
                    output.m_246326_(ECLIPSE_GILDED_BLACKSTONE.get());
                    output.m_246326_(CHISELED_ECLIPSE_BLACKSTONE.get());
                    output.m_246326_(POLISHED_ECLIPSE_BLACKSTONE.get());
                    output.m_246326_(ECLIPSE_BASALT.get());
                    output.m_246326_(SMOOTH_ECLIPSE_BASALT.get());
                    output.m_246326_(ECLIPSE_OBSIDIAN.get());
                    output.m_246326_(CRYING_ECLIPSE_OBSIDIAN.get());
                    output.m_246326_(ECLIPSE_AMETHYST.get());
                    output.m_246326_(WORKBENCH_1.get());
                    output.m_246326_(WORKBENCH_2.get());
                    output.m_246326_(WORKBENCH_3.get());
                    output.m_246326_(REPAIR_BENCH.get());
                    output.m_246326_(RESEARCH_TABLE.get());
                    output.m_246326_(FURNACE_STATION.get());
                    output.m_246326_(LARGE_FURNACE.get());
                    output.m_246326_(SMALL_OIL_REFINERY.get());
                    output.m_246326_(CRATE.get());
                    output.m_246326_(SMALL_CRATE.get());
                    output.m_246326_(LARGE_WOODEN_BOX.get());
                    output.m_246326_(FOOD_CRATE.get());
                    output.m_246326_(MEDICAL_CRATE.get());
                    output.m_246326_(MILITARY_CRATE.get());
                    output.m_246326_(ELITE_CRATE.get());
                    output.m_246326_(TOOL_CRATE.get());
                    output.m_246326_(TOOL_CLOSET.get());
                    output.m_246326_(LOOTBOX.get());
                    })
                    .m_257652_());
    /**
     * Receives the loading context. Its mod event bus gets the setup listener and all seven
     * deferred registers, which must be attached during construction so their suppliers run in the
     * registry events.
     */
    public ProjectDawn(FMLJavaModLoadingContext context)
    {
        IEventBus modEventBus = context.getModEventBus();

        modEventBus.addListener(this::commonSetup);

        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        SOUNDS.register(modEventBus);
        ENTITY_TYPES.register(modEventBus);
        BLOCK_ENTITY_TYPES.register(modEventBus);
        MENU_TYPES.register(modEventBus);

        // Registering the instance on the game bus is what lets the non-static @SubscribeEvent
        // methods below receive events: server starting, server started and player tick.
        // ModBusEvents and ClientModBusEvents are picked up through their annotations instead.
        MinecraftForge.EVENT_BUS.register(this);
    }
    /**
     * Only logs; reached through the listener added in the constructor.
     */
    private void commonSetup(final FMLCommonSetupEvent event)
    {
        LOGGER.info("Project Dawn / Eclipse Protocol core loaded.");
    }

    /**
     * Game-bus handler reached through MinecraftForge.EVENT_BUS.register(this); it only logs.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
        LOGGER.info("Project Dawn / Eclipse Protocol server starting.");
    }

    /**
     * Compares two counts after startup. One is the number of .json resources under recipes in the
     * MODID namespace; the other is the number of loaded recipes whose id namespace is MODID. A
     * file that did not turn into a recipe leaves the first number larger.
     */
    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        // m_214159_ gets the recipes prefix and a predicate that keeps locations whose m_135827_
        // equals MODID and whose m_135815_ ends with .json; size() is the count.
        long discoveredRecipes = event.getServer().m_177941_()
        .m_214159_("recipes", location -> location.m_135827_().equals(MODID) && location.m_135815_().endsWith(".json"))
        .size();
        // Streams m_44051_() of the server's m_129894_() and counts entries whose
        // m_6423_().m_135827_() equals MODID.
        long loadedRecipes = event.getServer().m_129894_().m_44051_()
        .stream()
        .filter(recipe -> recipe.m_6423_().m_135827_().equals(MODID))
        .count();

        LOGGER.info("Project Dawn recipes: {} datapack files discovered, {} recipes loaded.", discoveredRecipes, loadedRecipes);
    }


    /**
     * Runs once per player per tick. It first advances the ambience timer and the tape timer, then
     * the adrenaline countdown.
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The tick event fires in two phases. Keeping only END makes every counter below drop by
        // one per tick rather than two.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // Stops when m_5776_() is true, so these timers are only advanced on the side where the
        // items write them.
        if (event.player.m_9236_().m_5776_()) {
            return;
        }

        Player player = event.player;
        // Both helpers run before the adrenaline check because that check returns early for
        // players without a pending crash.
        tickWorldAmbience(player);
        tickTapeRecorderPlayback(player);

        // No crash key means there is no adrenaline work this tick.
        if (!player.getPersistentData().m_128441_(ADRENALINE_SIDE_EFFECT_TIMER)) {
            return;
        }

        // The shot stores 600. Each END tick writes timer - 1 until 0 is stored, and the next tick
        // reads 0 and applies the crash, so the crash comes 601 ticks after the shot.
        int timer = player.getPersistentData().m_128451_(ADRENALINE_SIDE_EFFECT_TIMER);

        if (timer > 0) {
            player.getPersistentData().m_128405_(ADRENALINE_SIDE_EFFECT_TIMER, timer - 1);
            return;
        }

        // Four effects lasting 200, 160, 120 and 160 ticks, all at amplifier 0.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 160, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 120, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 160, 0));

        showActionBar(player, Component.m_237113_("[VITAL STATUS] Adrenaline crash detected.").m_130940_(ChatFormatting.DARK_RED));

        // Calling m_128473_ on the key ends the cycle. From the next tick on, the m_128441_ check
        // returns early instead of reapplying the crash.
        player.getPersistentData().m_128473_(ADRENALINE_SIDE_EFFECT_TIMER);
    }
    /**
     * Per-player ambient sound scheduler. It counts WORLD_AMBIENCE_TIMER down once per tick; when
     * the timer reads 0 or less, it plays WORLD_AMBIENCE and stores a new random wait.
     */
    private static void tickWorldAmbience(Player player) {
        // While m_5833_() is true the method returns before touching the timer, so the countdown
        // pauses rather than resets.
        if (player.m_5833_()) {
            return;
        }
        // A value above 0 is decremented and written back; the sound only plays on a tick that
        // reads 0 or less.
        int timer = player.getPersistentData().m_128451_(WORLD_AMBIENCE_TIMER);
        if (timer > 0) {
            player.getPersistentData().m_128405_(WORLD_AMBIENCE_TIMER, timer - 1);
            return;
        }
        // Volume is 0.55F. Pitch is 0.90F plus m_188501_() times 0.18F, so a draw of 0.5 gives
        // 0.99F.
        player.m_6330_(WORLD_AMBIENCE.get(), SoundSource.AMBIENT, 0.55F, 0.90F + player.m_217043_().m_188501_() * 0.18F);
    // The next wait is 20 * (180 + m_188503_(181)) ticks: a draw of 0 gives 3600 and a draw of 180
    // gives 7200.
    player.getPersistentData().m_128405_(WORLD_AMBIENCE_TIMER, 20 * (180 + player.m_217043_().m_188503_(181)));
    }

    /**
     * Ends playback early when the recorder is in neither hand. Otherwise it counts
     * TAPE_RECORDER_PLAYBACK_TIMER down until the value is 1 or less.
     */
    private static void tickTapeRecorderPlayback(Player player) {
        // No timer key means nothing is playing for this player.
        if (!player.getPersistentData().m_128441_(TAPE_RECORDER_PLAYBACK_TIMER)) return;
        int playbackTimer = player.getPersistentData().m_128451_(TAPE_RECORDER_PLAYBACK_TIMER);
        String activeItem = player.getPersistentData().m_128461_(TAPE_RECORDER_ACTIVE_ITEM);
        // The stored value is the recorder's item registry id, compared against the ids of both
        // hand stacks through itemId. Any stack of the same recorder item counts, not only the one
        // that was clicked.
        boolean isHoldingTapeRecorder = activeItem.equals(itemId(player.m_21205_())) || activeItem.equals(itemId(player.m_21206_()));
        // Putting the recorder away stops the sound at once through stopTapeRecorderPlayback.
        if (!isHoldingTapeRecorder) { stopTapeRecorderPlayback(player); return; }
        // Values above 1 are decremented, and 1 or less ends playback. With 1640 stored, 1639
        // decrements bring it to 1 and the following tick stops it.
        if (playbackTimer > 1) player.getPersistentData().m_128405_(TAPE_RECORDER_PLAYBACK_TIMER, playbackTimer - 1); else stopTapeRecorderPlayback(player);
        }

    /**
     * Reads both stored ids before clearing the three keys, because they could not be read after
     * removal. It then calls m_41527_ for the recorder item, the same item TapeRecorderItem passed
     * to m_41524_, and sends a stop packet for the sound.
     */
    private static void stopTapeRecorderPlayback(Player player) {
    ResourceLocation activeSound = ResourceLocation.m_135820_(player.getPersistentData().m_128461_(TAPE_RECORDER_ACTIVE_SOUND));
    ResourceLocation activeItem = ResourceLocation.m_135820_(player.getPersistentData().m_128461_(TAPE_RECORDER_ACTIVE_ITEM));
    player.getPersistentData().m_128473_(TAPE_RECORDER_PLAYBACK_TIMER);
    player.getPersistentData().m_128473_(TAPE_RECORDER_ACTIVE_ITEM);
    player.getPersistentData().m_128473_(TAPE_RECORDER_ACTIVE_SOUND);
    // The null checks cover a stored string that m_135820_ does not turn into a ResourceLocation.
    // An unknown item id also skips the m_41527_ call.
    if (activeItem != null) {
            Item recorder = ForgeRegistries.ITEMS.getValue(activeItem);
            if (recorder != null) {
                player.m_36335_().m_41527_(recorder);
            }
        }
        // The packet uses SoundSource.PLAYERS, the source TapeRecorderItem plays the recording in.
        // Players that are not ServerPlayer instances get no packet.
        if (activeSound != null && player instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
            serverPlayer.f_8906_.m_9829_(new ClientboundStopSoundPacket(activeSound, SoundSource.PLAYERS));
        }
    }

    /**
     * Returns the registry id of the stack's item as text, or an empty string when the registry
     * has no key, so callers can use equals without a null check.
     */
    private static String itemId(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id == null ? "" : id.toString();
    }
    /**
     * Item whose only behavior is a four-part tooltip: the label bold in its own colour, a grey
     * description, a dark-grey "Used for:" line, then the optional value.
     */
    public static class TooltippedItem extends Item {
        private final ChatFormatting labelColor;
        private final String label;
        private final String description;
        private final String usage;
        private final String value;

        /**
         * Delegates with value null, which addValueTooltip treats as no line.
         */
        public TooltippedItem(Item.Properties properties, ChatFormatting labelColor, String label, String description, String usage) {
            this(properties, labelColor, label, description, usage, null);
        }

        public TooltippedItem(Item.Properties properties, ChatFormatting labelColor, String label, String description, String usage, String value) {
            super(properties);
            this.labelColor = labelColor;
            this.label = label;
            this.description = description;
            this.usage = usage;
            this.value = value;
        }

        /**
         * Lines are appended in a fixed order on every call; nothing is cached.
         */
        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
            tooltip.add(Component.m_237113_(label).m_130944_(labelColor, ChatFormatting.BOLD));
            tooltip.add(Component.m_237113_(description).m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237113_("Used for: " + usage).m_130940_(ChatFormatting.DARK_GRAY));
            addValueTooltip(tooltip, value);
        }
    }

    /**
     * Duration 55 with UseAnim.BOW. Healing, effects and the m_41524_ call with 700 happen in
     * administer.
     */
    public static class BloodBagItem extends AdministeredMedicalItem {
        public BloodBagItem(Item.Properties properties) {
            super(properties, 55, UseAnim.BOW);
        }

        /**
         * Heals 10.0F with m_5634_, then adds f_19605_ for 400 ticks at amplifier 1 and f_19606_
         * for 240 ticks at amplifier 0.
         */
        @Override
        protected void administer(ItemStack stack, Player player) {
            player.m_5634_(10.0F);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 400, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 240, 0));
            player.m_36335_().m_41524_(this, 700);
            showActionBar(player, Component.m_237113_("[MEDICAL] Blood transfusion completed.").m_130940_(ChatFormatting.DARK_RED));
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
            tooltip.add(Component.m_237113_("TRAUMA TRANSFUSION").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
            tooltip.add(Component.m_237113_("A preserved blood supply for severe battlefield trauma.").m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237113_("Restores health and grants strong sustained recovery.").m_130940_(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.m_237113_("Must remain in hand until the transfusion completes.").m_130940_(ChatFormatting.YELLOW));
            addValueTooltip(tooltip, "Value: 4 Data Chips");
        }
    }

    /**
     * Duration 50 with UseAnim.BOW. administer heals 2.0F, adds f_19605_ for 140 ticks and calls
     * m_41524_ with 200.
     */
    public static class SimpleClothItem extends AdministeredMedicalItem {
        public SimpleClothItem(Item.Properties properties) {
            super(properties, 50, UseAnim.BOW);
        }

        @Override
        protected void administer(ItemStack stack, Player player) {
            player.m_5634_(2.0F);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 140, 0));
            player.m_36335_().m_41524_(this, 200);
            showActionBar(player, Component.m_237113_("[MEDICAL] Cloth wrap applied.").m_130940_(ChatFormatting.GREEN));
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
            tooltip.add(Component.m_237113_("BASIC MEDICAL MATERIAL").m_130944_(ChatFormatting.WHITE, ChatFormatting.BOLD));
            tooltip.add(Component.m_237113_("Clean fabric used for quick field wrapping.").m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237113_("Right-click: short regeneration burst.").m_130940_(ChatFormatting.DARK_GRAY));
            addValueTooltip(tooltip, "Value: 27 Rubel");
        }
    }

    /**
     * Not a timed item: it repairs immediately in its click handler, working on whatever stack is
     * in the opposite hand.
     */
    public static class DuctTapeItem extends Item {
        public DuctTapeItem(Item.Properties properties) {
            super(properties);
        }

        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            ItemStack tape = player.m_21120_(hand);
            // The target is always the hand not used for the click, so tape in the off hand works
            // on the main-hand item and vice versa.
            InteractionHand otherHand = hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
            ItemStack target = player.m_21120_(otherHand);

            // Repair and messages happen only when level.m_5776_() is false. Otherwise the method
            // just builds the result.
            if (!level.m_5776_()) {
                // Requires both m_41763_() and m_41768_() on the target. An empty hand or an
                // undamaged item gets the hint message, and the tape is kept.
                if (target.m_41763_() && target.m_41768_()) {
                    // The repair is a quarter of m_41776_(), at least 1, subtracted from
                    // m_41773_() and floored at 0. With 250 and a current 40, 62 is removed and 0
                    // is stored; with 3 the quarter is 0, so 1 is used instead.
                    int repairAmount = Math.max(1, target.m_41776_() / 4);
                    target.m_41721_(Math.max(0, target.m_41773_() - repairAmount));
                    player.m_36335_().m_41524_(this, 200);
                    showActionBar(player, Component.m_237113_("[REPAIR] Duct tape patch applied.").m_130940_(ChatFormatting.YELLOW));
                    // The tape stack shrinks by one unless the f_35937_ flag of m_150110_() is
                    // set.
                    if (!player.m_150110_().f_35937_) {
                        tape.m_41774_(1);
                    }
                } else {
                    showActionBar(player, Component.m_237113_("[REPAIR] Hold a damaged tool in the other hand.").m_130940_(ChatFormatting.GRAY));
                }
            }

            // m_19092_ receives the tape stack and the m_5776_() value, so the result differs
            // between the two sides even though both return the same stack.
            return InteractionResultHolder.m_19092_(tape, level.m_5776_());
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
            tooltip.add(Component.m_237113_("FIELD REPAIR MATERIAL").m_130944_(ChatFormatting.YELLOW, ChatFormatting.BOLD));
            tooltip.add(Component.m_237113_("Improvised tape for emergency gear patches.").m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237113_("Right-click: repairs a damaged item held in the other hand.").m_130940_(ChatFormatting.DARK_GRAY));
            addValueTooltip(tooltip, VALUE_BASIC_PART);
        }
    }

    /**
     * Duration 32 with UseAnim.DRINK instead of BOW.
     */
    public static class PainKillersItem extends AdministeredMedicalItem {
        public PainKillersItem(Item.Properties properties) {
            super(properties, 32, UseAnim.DRINK);
        }

        @Override
        protected void administer(ItemStack stack, Player player) {
            // Removes three effects before healing 3.0F. It then adds f_19606_ for 500 ticks,
            // f_19617_ for 240 and f_19597_ for 80, and calls m_41524_ with 480.
            player.m_21195_(MobEffects.f_19604_);
            player.m_21195_(MobEffects.f_19614_);
            player.m_21195_(MobEffects.f_19615_);
            player.m_5634_(3.0F);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 500, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 240, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 0));
            player.m_36335_().m_41524_(this, 480);
            showActionBar(player, Component.m_237113_("[MEDICAL] Painkillers taken.").m_130940_(ChatFormatting.AQUA));
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
            tooltip.add(Component.m_237113_("PAIN MANAGEMENT").m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD));
            tooltip.add(Component.m_237113_("Suppresses pain and clears several harsh conditions.").m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237113_("Right-click: removes nausea, poison, and wither; grants brief resistance.").m_130940_(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.m_237113_("Side effect: short movement slowdown.").m_130940_(ChatFormatting.DARK_RED));
            addValueTooltip(tooltip, VALUE_MEDICAL);
        }
    }

    /**
     * Data-driven medical item: one class covers every pack, and its constructor numbers decide
     * durations, amplifiers, healing and whether infection can occur.
     */
    public static class MedicalPackItem extends AdministeredMedicalItem {
        private final int regenerationTicks;
        private final int amplifier;
        private final float instantHealing;
        private final int absorptionTicks;
        private final boolean infectionRisk;
        private final String label;
        private final String description;
        private final String usage;
        private final String value;

        /**
         * Arguments given in seconds are stored as ticks. administerTicks goes to the base class,
         * and UseAnim.BOW is fixed for every pack.
         */
        public MedicalPackItem(Item.Properties properties, int administerTicks, int regenerationSeconds, int amplifier, float instantHealing, int absorptionSeconds, boolean infectionRisk, String label, String description, String usage, String value) {
            super(properties, administerTicks, UseAnim.BOW);
            // 12 seconds becomes 240 ticks.
            this.regenerationTicks = regenerationSeconds * 20;
            this.amplifier = amplifier;
            this.instantHealing = instantHealing;
            this.absorptionTicks = absorptionSeconds * 20;
            this.infectionRisk = infectionRisk;
            this.label = label;
            this.description = description;
            this.usage = usage;
            this.value = value;
        }

        /**
         * Order of effects: instant heal, then f_19605_. f_19606_ follows only for an amplifier
         * above 0, lasting half the regeneration ticks. f_19617_ comes last, only when absorption
         * ticks are above 0, at amplifier minus 1 floored at 0.
         */
        @Override
        protected void administer(ItemStack stack, Player player) {
            player.m_5634_(instantHealing);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, regenerationTicks, amplifier));
            if (amplifier > 0) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, regenerationTicks / 2, 0));
            }
            if (absorptionTicks > 0) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, absorptionTicks, Math.max(0, amplifier - 1)));
            }
            // With infectionRisk set, an m_188501_() draw below 0.20F adds f_19614_ for 80 ticks
            // and shows the infection message in place of the normal one. DIRTY_BANDAGE is the
            // registered pack with the flag set.
            if (infectionRisk && player.m_217043_().m_188501_() < 0.20F) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 80, 0));
                showActionBar(player, Component.m_237113_("[MEDICAL] The dirty bandage caused an infection.").m_130940_(ChatFormatting.DARK_RED));
            } else {
                showActionBar(player, Component.m_237113_("[MEDICAL] Treatment administered.").m_130940_(ChatFormatting.GREEN));
            }
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
            tooltip.add(Component.m_237113_(label).m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD));
            tooltip.add(Component.m_237113_(description).m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237113_("Used for: " + usage).m_130940_(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.m_237113_("Must remain in hand until treatment completes.").m_130940_(ChatFormatting.YELLOW));
            addValueTooltip(tooltip, value);
        }
    }

    /**
     * Single-use kit driven by a state number in the stack tag. A click turns CLOSED into
     * OPEN_FULL with a 40-tick timer, and m_6883_ counts down and applies treatment. The kit then
     * moves to OPEN_EMPTY with 30 ticks, after which the stack is shrunk or reset.
     */
    public static class AI2MedkitItem extends Item {
        private static final String MEDKIT_STATE = "MedkitState";
        private static final String MEDKIT_TIMER = "MedkitTimer";

        /**
         * setMedkitState also writes these values as CustomModelData, so renumbering them changes
         * which model data value each state shows.
         */
        private static final int STATE_CLOSED = 0;
        private static final int STATE_OPEN_FULL = 1;
        private static final int STATE_OPEN_EMPTY = 2;

        /**
         * Timer lengths in ticks: 40 before treatment and 30 before discard. m_7203_ derives its
         * m_41524_ value of 90 from them plus 20.
         */
        private static final int OPEN_FULL_TIME = 40;
        private static final int OPEN_EMPTY_TIME = 30;

        public AI2MedkitItem(Item.Properties properties) {
            super(properties);
        }

        /**
         * Only a CLOSED kit reacts to a click; clicks while it is open just return the holder.
         */
        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            ItemStack stack = player.m_21120_(hand);
            int state = stack.m_41784_().m_128451_(MEDKIT_STATE);

            // State and timer are written whatever m_5776_() returns. Only the m_41524_ call and
            // the message are limited to the false case.
            if (state == STATE_CLOSED) {
                setMedkitState(stack, STATE_OPEN_FULL);
                stack.m_41784_().m_128405_(MEDKIT_TIMER, OPEN_FULL_TIME);
                if (!level.m_5776_()) {
                    // 40 + 30 + 20 = 90, which covers both timed stages with 20 to spare.
                    player.m_36335_().m_41524_(this, OPEN_FULL_TIME + OPEN_EMPTY_TIME + 20);
                    showActionBar(player, Component.m_237113_("[MEDICAL] AI-2 Medkit opened.").m_130940_(ChatFormatting.GOLD));
                }
            }

            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        }

        /**
         * Called with the owning entity and slot. Only players are handled, and stacks with
         * m_41782_ false are skipped, which covers kits that were never opened.
         */
        @Override
        public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
            if (!(entity instanceof Player player)) return;
            if (!stack.m_41782_()) return;

            int state = stack.m_41784_().m_128451_(MEDKIT_STATE);
            if (state == STATE_CLOSED) return;

            // == compares object identity, so only this exact stack instance in the main hand or
            // off hand counts as held.
            boolean isHeld = player.m_21205_() == stack || player.m_21206_() == stack;

            // Leaving the hands cancels only during OPEN_FULL. The state returns to CLOSED, the
            // timer key is removed and m_41527_ is called for the item, so the kit can be
            // reopened. Once the kit is OPEN_EMPTY, the countdown continues wherever the stack is.
            if (state == STATE_OPEN_FULL && !isHeld) {
                setMedkitState(stack, STATE_CLOSED);
                stack.m_41784_().m_128473_(MEDKIT_TIMER);
                if (!level.m_5776_()) {
                    player.m_36335_().m_41527_(this);
                    showActionBar(player, Component.m_237113_("[MEDICAL] AI-2 administration cancelled.").m_130940_(ChatFormatting.GRAY));
                }
                return;
            }

            // A positive timer is decremented and the call ends; actions happen only on a call
            // that reads 0. With 40 stored, treatment comes on the 41st call.
            int timer = stack.m_41784_().m_128451_(MEDKIT_TIMER);
            if (timer > 0) {
                stack.m_41784_().m_128405_(MEDKIT_TIMER, timer - 1);
                return;
            }

            // Treatment calls removeNegativeEffects, heals 12.0F and adds four effects for 600
            // ticks each. The switch to OPEN_EMPTY with 30 ticks happens whatever m_5776_()
            // returns.
            if (state == STATE_OPEN_FULL) {
                if (!level.m_5776_()) {
                    removeNegativeEffects(player);
                    player.m_5634_(12.0F);
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 600, 1));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 600, 0));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 600, 1));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 0));
                    showActionBar(player, Component.m_237113_("[MEDICAL] AI-2 Medkit administered.").m_130940_(ChatFormatting.GREEN));
                }
                setMedkitState(stack, STATE_OPEN_EMPTY);
                stack.m_41784_().m_128405_(MEDKIT_TIMER, OPEN_EMPTY_TIME);
            } else if (state == STATE_OPEN_EMPTY) {
                if (!level.m_5776_()) {
                    showActionBar(player, Component.m_237113_("[MEDICAL] Empty AI-2 Medkit discarded.").m_130940_(ChatFormatting.DARK_GRAY));
                    if (!player.m_150110_().f_35937_) {
                        stack.m_41774_(1);
                    } else {
                        setMedkitState(stack, STATE_CLOSED);
                        stack.m_41784_().m_128473_(MEDKIT_TIMER);
                    }
                }
            }
        }

        /**
         * Mirrors the state into the vanilla CustomModelData tag key that item model overrides can
         * select on: 1 for open and full, 2 for open and empty, and the key removed when closed.
         */
        private static void setMedkitState(ItemStack stack, int state) {
            stack.m_41784_().m_128405_(MEDKIT_STATE, state);
            if (state == STATE_CLOSED) {
                stack.m_41784_().m_128473_("CustomModelData");
            } else {
                stack.m_41784_().m_128405_("CustomModelData", state);
            }
        }

        /**
         * Removes every active effect whose m_19544_().m_19486_() is false. The effects are first
         * copied into a new ArrayList, so the removals by m_21195_ cannot disturb the loop that
         * walks them.
         */
        private static void removeNegativeEffects(Player player) {
            for (MobEffectInstance effect : new ArrayList<>(player.m_21220_())) {
                if (!effect.m_19544_().m_19486_()) {
                    player.m_21195_(effect.m_19544_());
                }
            }
        }

        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
            // A stack without a tag is shown as closed. Any state other than 0 or 1 is shown as
            // empty.
            int state = stack.m_41782_() ? stack.m_41784_().m_128451_(MEDKIT_STATE) : STATE_CLOSED;

            tooltip.add(Component.m_237113_("FIELD MEDICAL KIT").m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));
            tooltip.add(Component.m_237113_("Automatically administers treatment after opening.").m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237113_("Removes negative effects and applies temporary recovery buffs.").m_130940_(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.m_237113_("Single-use item.").m_130940_(ChatFormatting.RED));

            if (state == STATE_CLOSED) {
                tooltip.add(Component.m_237113_("Status: Closed").m_130940_(ChatFormatting.YELLOW));
            } else if (state == STATE_OPEN_FULL) {
                tooltip.add(Component.m_237113_("Status: Open / Administering").m_130940_(ChatFormatting.GREEN));
            } else {
                tooltip.add(Component.m_237113_("Status: Open / Empty").m_130940_(ChatFormatting.RED));
            }

            addValueTooltip(tooltip, "Value: 2 Data Chips");
        }
    }

    /**
     * Base for the timed medical items. m_7203_ calls m_6672_, m_8105_ reports administerTicks,
     * m_6164_ returns the animation, and m_5922_ runs the subclass's administer and shrinks the
     * stack. Subclasses supply administer and, optionally, a tooltip.
     */
    public abstract static class AdministeredMedicalItem extends Item {
    private final int administerTicks;
        private final UseAnim useAnimation;

        protected AdministeredMedicalItem(Item.Properties properties, int administerTicks, UseAnim useAnimation) {
            super(properties);
            this.administerTicks = administerTicks;
            this.useAnimation = useAnimation;
        }

        /**
         * Always calls m_6672_ and returns m_19096_. Nothing is applied on the click itself; the
         * effect waits for m_5922_.
         */
        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            ItemStack stack = player.m_21120_(hand);
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }

        @Override
        public int m_8105_(ItemStack stack) {
            return administerTicks;
        }

        @Override
        public UseAnim m_6164_(ItemStack stack) {
            return useAnimation;
        }

        /**
         * Treatment and shrinking happen only when the entity is a Player and m_5776_() is false.
         * Any other LivingEntity gets the stack back unchanged.
         */
        @Override
        public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
            if (livingEntity instanceof Player player && !level.m_5776_()) {
                administer(stack, player);
                // Shrinking comes after administer, so administer still sees the original count.
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
            }

            // The same stack object is returned, possibly shrunk to empty.
            return stack;
        }

        /**
         * Runs once per completed use, on the side where m_5776_() is false. Implementations apply
         * healing, effects, m_41524_ calls and messages.
         */
        protected abstract void administer(ItemStack stack, Player player);
    }

    /**
     * Duration 40. Besides the immediate boost, administer arms ADRENALINE_SIDE_EFFECT_TIMER, so
     * onPlayerTick applies the crash 601 ticks later.
     */
    public static class AdrenalineShotItem extends AdministeredMedicalItem {
        public AdrenalineShotItem(Item.Properties properties) {
            super(properties, 40, UseAnim.BOW);
        }

        @Override
        protected void administer(ItemStack stack, Player player) {
            player.m_5634_(4.0F);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 500, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 240, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 600, 0));
            // Writing 600 overwrites any countdown already running. A second shot before the crash
            // restarts the wait rather than queuing a second crash.
            player.getPersistentData().m_128405_(ADRENALINE_SIDE_EFFECT_TIMER, 600);
            showActionBar(player, Component.m_237113_("[VITAL STATUS] Adrenaline Shot administered.").m_130940_(ChatFormatting.RED));
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
            tooltip.add(Component.m_237113_("COMBAT STIMULANT").m_130944_(ChatFormatting.RED, ChatFormatting.BOLD));
            tooltip.add(Component.m_237113_("Temporarily increases speed, strength, resistance, and recovery.").m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237113_("Used for: Emergency combat survival and short burst mobility.").m_130940_(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.m_237113_("Warning: Side effects might occure.").m_130940_(ChatFormatting.DARK_RED));
            tooltip.add(Component.m_237113_("Single-use item.").m_130940_(ChatFormatting.RED));
            addValueTooltip(tooltip, "Value: 1 Data Chip");
        }
    }

    /**
     * Every status message in this class goes through this one m_5661_(message, true) call.
     */
    private static void showActionBar(Player player, Component message) {
    player.m_5661_(message, true);
    }

    /**
     * Skips null and blank values, which lets items without a price line pass null.
     */
    private static void addValueTooltip(List<Component> tooltip, @Nullable String value) {
        if (value == null || value.isBlank()) return;
        tooltip.add(Component.m_237113_(value).m_130940_(ChatFormatting.GOLD));
    }

    /**
     * Plays a recorded SoundEvent and leaves the rest to onPlayerTick. It stores a playback timer,
     * the sound id and the recorder's item id in the player's persistent data, where
     * tickTapeRecorderPlayback counts down and stopTapeRecorderPlayback clears them.
     */
    public static class TapeRecorderItem extends Item {
        private final Supplier<SoundEvent> recording;
        private final int playbackTicks;
        private final String logTitle;
        public TapeRecorderItem(Item.Properties properties, Supplier<SoundEvent> recording, int playbackTicks, String logTitle) {
            super(properties);
            this.recording = recording;
            this.playbackTicks = playbackTicks;
            this.logTitle = logTitle;
        }

        /**
         * Playback state is kept per player, not per stack. All recorders share the timer key, so
         * while one log plays no other recorder can start.
         */
        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            ItemStack stack = player.m_21120_(hand);
            if (!level.m_5776_()) {
                int playbackTimer = player.getPersistentData().m_128451_(TAPE_RECORDER_PLAYBACK_TIMER);
                // Refuses when the shared timer is above 0 or m_41519_ reports this item,
                // returning m_19090_ with the unchanged stack.
                if (playbackTimer > 0 || player.m_36335_().m_41519_(this)) {
                    showActionBar(player, Component.m_237113_("[AUDIO] Field log is already playing.").m_130940_(ChatFormatting.GRAY));
                    return InteractionResultHolder.m_19090_(stack);
                }
                // Played in SoundSource.PLAYERS at volume and pitch 1.0F; stopTapeRecorderPlayback
                // stops it through the same source.
                player.m_6330_(recording.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                // Both ids are looked up from the registries at use time. If either lookup gives
                // null, its key is simply not written.
                ResourceLocation soundId = ForgeRegistries.SOUND_EVENTS.getKey(recording.get());
                ResourceLocation recorderId = ForgeRegistries.ITEMS.getKey(this);
                // The timer is written before the ids. Together with m_41524_(this,
                // playbackTicks), both the timer and m_41519_ guard against a restart.
                player.getPersistentData().m_128405_(TAPE_RECORDER_PLAYBACK_TIMER, playbackTicks);
                if (soundId != null) player.getPersistentData().m_128359_(TAPE_RECORDER_ACTIVE_SOUND, soundId.toString()); 
                if (recorderId != null) player.getPersistentData().m_128359_(TAPE_RECORDER_ACTIVE_ITEM, recorderId.toString());
                player.m_36335_().m_41524_(this, playbackTicks);
                showActionBar(player, Component.m_237113_("[AUDIO] Playing " + logTitle).m_130940_(ChatFormatting.LIGHT_PURPLE));
                }
            // The same stack is returned after refusal and after success; the boolean passed to
            // m_19092_ is level.m_5776_().
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
            tooltip.add(Component.m_237113_("FIELD LOG DEVICE").m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD));
            tooltip.add(Component.m_237113_("A hand-held tape recorder containing recoverable audio data.").m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237113_("Used for: Audio logs, field recordings, and narrative progression.").m_130940_(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.m_237113_("Right-click to play " + logTitle + ".").m_130940_(ChatFormatting.DARK_PURPLE));
            addValueTooltip(tooltip, "Value: 1 Data Chip");
        }
    }

    /**
     * Static subscriber on the mod bus, found through the annotation rather than the constructor's
     * register(this) call.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents
    {
        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event)
        {
            // Attributes come from EcliphantEntity.createAttributes() and are finished with
            // m_22265_() before being mapped to the ECLIPHANT type.
            event.put(ECLIPHANT.get(), EcliphantEntity.createAttributes().m_22265_());
        }
    }

    /**
     * Same registration mechanism, limited to Dist.CLIENT, so the screen and renderer classes are
     * only referenced on the client.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModBusEvents
    {
        @SubscribeEvent
        public static void clientSetup(FMLClientSetupEvent event)
        {
            // enqueueWork defers the body to run on the main thread rather than during the
            // parallel setup phase.
            event.enqueueWork(() ->
            {
        MenuScreens.m_96206_(WORKSTATION_MENU.get(), (menu, inventory, title) -> new WorkstationScreen(menu, inventory, title));
        MenuScreens.m_96206_(BACKPACK_MENU.get(), (menu, inventory, title) -> new BackpackScreen(menu, inventory, title));
                // One RenderType from m_110463_ is applied to the eighteen station and storage
                // blocks. The layer is set only for the blocks named in this list.
                RenderType cutout = RenderType.m_110463_();
                List.of(
                        WORKBENCH_1, WORKBENCH_2, WORKBENCH_3, REPAIR_BENCH, RESEARCH_TABLE,
                        FURNACE_STATION, LARGE_FURNACE, SMALL_OIL_REFINERY,
                        CRATE, SMALL_CRATE, LARGE_WOODEN_BOX, FOOD_CRATE, MEDICAL_CRATE,
                        MILITARY_CRATE, ELITE_CRATE, TOOL_CRATE, TOOL_CLOSET, LOOTBOX
                ).forEach(block -> ItemBlockRenderTypes.setRenderLayer(block.get(), cutout));
            });
        }

        /**
         * Renderer factories for the three entity types. C4_CHARGE uses the vanilla
         * ThrownItemRenderer rather than a class of its own.
         */
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event)
        {
            event.registerEntityRenderer(ECLIPHANT.get(), EcliphantRenderer::new);
            event.registerEntityRenderer(ECLIPHANT_THROWN_BLOCK.get(), EcliphantThrownBlockRenderer::new);
            event.registerEntityRenderer(C4_CHARGE.get(), ThrownItemRenderer::new);
        }
    }
}
