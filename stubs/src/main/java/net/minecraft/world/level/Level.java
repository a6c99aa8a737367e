// Stand-in for Minecraft's Level: a map of block states and block entities, the entities, ray clips; sounds, explosions and other engine work are recorded.
package net.minecraft.world.level;

import com.mojang.logging.LogUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.slf4j.Logger;

public class Level implements LevelAccessor {
    private static final Logger LOGGER = LogUtils.getLogger();
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("overworld"));
    public static final int MIN_BUILD_HEIGHT = -64;
    public final boolean f_46443_;
    public final Map<BlockPos, BlockState> blocks;
    public final Map<BlockPos, BlockEntity> blockEntities;
    public final List<Entity> entities = new CopyOnWriteArrayList<>();
    public final List<String> recorded = new CopyOnWriteArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide, Map<BlockPos, BlockState> blocks, Map<BlockPos, BlockEntity> blockEntities) {
        this.f_46443_ = clientSide;
        this.blocks = blocks;
        this.blockEntities = blockEntities;
    }

    public void record(String line) {
        recorded.add(line);
        LOGGER.info("[{}] {}", f_46443_ ? "client level" : "level", line);
    }

    /**
     * Every level reports the overworld here; Minecraft returns the level's own dimension.
     */
    public ResourceKey<Level> m_46472_() { return OVERWORLD; }
    public DamageSources damageSources() { return damageSources; }
    public boolean m_5776_() { return f_46443_; }
    @Nullable public MinecraftServer m_7654_() { return null; }
    /**
     * Gives a new anonymous lookup instead of the level's registry for that key, as Minecraft
     * does.
     */
    public <T> HolderLookup<T> m_246945_(ResourceKey<? extends Registry<? extends T>> registry) { return new HolderLookup<>() {}; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    @Nullable public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    // The old state's onRemove runs on every change; an entity block gets a fresh block entity when its block changes.
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags argument is ignored, so no neighbour or shape updates or client sync happen,
        // unlike Minecraft.
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        old.onRemove(this, pos, state, false);
        BlockEntity existing = blockEntities.get(pos);
        if (existing != null && old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos).setRemoved();
            existing = null;
        }
        if (existing != null) {
            existing.setBlockState(state);
        } else if (state.m_60734_() instanceof EntityBlock entityBlock && m_8055_(pos) == state) {
            BlockEntity created = entityBlock.m_142194_(pos, state);
            if (created != null) {
                created.setLevel(this);
                blockEntities.put(pos, created);
            }
        }
        return true;
    }

    public boolean m_7740_(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        // Only recorded: no drops spawn, no break effect plays and recursionLeft is ignored,
        // unlike Minecraft.
        record("destroy block " + state + " at " + pos + (dropBlock ? " with drops" : "") + (entity == null ? "" : " by " + entity));
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public boolean m_7967_(Entity entity) {
        // No duplicate check: adding the same entity twice lists it twice, where Minecraft rejects
        // an entity whose UUID is already present.
        entities.add(entity);
        if (entity instanceof ServerPlayer player) {
            for (Entity other : entities) if (!(other instanceof Player)) other.m_6457_(player);
        } else {
            for (Player player : m_6907_()) if (player instanceof ServerPlayer serverPlayer) entity.m_6457_(serverPlayer);
        }
        return true;
    }

    public void removeEntity(Entity entity) {
        if (!entities.remove(entity)) return;
        if (entity instanceof ServerPlayer player) {
            for (Entity other : entities) if (!(other instanceof Player)) other.m_6452_(player);
        } else {
            for (Player player : m_6907_()) if (player instanceof ServerPlayer serverPlayer) entity.m_6452_(serverPlayer);
        }
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.m_20191_().intersects(box) && predicate.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    public List<? extends Player> m_6907_() { return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList(); }

    // One above the highest non-air block of the column, else the bottom of the level.
    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored, so any non-air block counts, even one the chosen type
        // skips in Minecraft, such as grass for MOTION_BLOCKING.
        int top = MIN_BUILD_HEIGHT;
        for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
            BlockPos pos = entry.getKey();
            if (pos.m_123341_() == x && pos.m_123343_() == z && !entry.getValue().m_60795_()) top = Math.max(top, pos.m_123342_() + 1);
        }
        return top;
    }

    // Walks the ray block by block; every block with collision counts as a full cube.
    public BlockHitResult m_45547_(ClipContext context) {
        // The context's block and fluid modes are not consulted; Minecraft uses them to pick
        // outline, collision or fluid shapes.
        Vec3 from = context.getFrom(), to = context.getTo(), delta = to.m_82546_(from);
        int[] block = {(int) Math.floor(from.f_82479_), (int) Math.floor(from.f_82480_), (int) Math.floor(from.f_82481_)};
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_}, d = {delta.f_82479_, delta.f_82480_, delta.f_82481_};
        int[] step = new int[3];
        double[] tMax = new double[3], tDelta = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            step[axis] = d[axis] > 0 ? 1 : d[axis] < 0 ? -1 : 0;
            tDelta[axis] = step[axis] == 0 ? Double.MAX_VALUE : Math.abs(1.0D / d[axis]);
            tMax[axis] = step[axis] == 0 ? Double.MAX_VALUE : step[axis] > 0 ? (block[axis] + 1 - start[axis]) / d[axis] : (start[axis] - block[axis]) / -d[axis];
        }
        Direction[][] faces = {{Direction.EAST, Direction.WEST}, {Direction.UP, Direction.DOWN}, {Direction.SOUTH, Direction.NORTH}};
        Direction face = Direction.getNearest(-delta.f_82479_, -delta.f_82480_, -delta.f_82481_);
        double t = 0;
        while (t <= 1.0D) {
            BlockPos pos = new BlockPos(block[0], block[1], block[2]);
            BlockState state = m_8055_(pos);
            if (!state.m_60795_() && state.hasCollision()) return new BlockHitResult(from.m_82549_(delta.m_82490_(t)), face, pos, false);
            int axis = tMax[0] < tMax[1] ? (tMax[0] < tMax[2] ? 0 : 2) : (tMax[1] < tMax[2] ? 1 : 2);
            t = tMax[axis];
            tMax[axis] += tDelta[axis];
            block[axis] += step[axis];
            face = faces[axis][step[axis] > 0 ? 1 : 0];
        }
        return BlockHitResult.miss(to, Direction.getNearest(delta.f_82479_, delta.f_82480_, delta.f_82481_), BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    /**
     * The except player is ignored.
     */
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        record(String.format(java.util.Locale.ROOT, "sound %s at %.2f %.2f %.2f %s volume %.2f pitch %.2f", sound, x, y, z, source, volume, pitch));
    }

    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        record(String.format(java.util.Locale.ROOT, "explosion at %.2f %.2f %.2f power %.1f %s", x, y, z, radius, interaction));
        return new Explosion(source, x, y, z, radius);
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT, BLOW }
}
