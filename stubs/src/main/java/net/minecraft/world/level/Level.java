// Stand-in for Minecraft 1.19.2's Level (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.BlockEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_end"));

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<LevelEvent> levelEvents = new ArrayList<>();
    public final Map<BlockPos, Integer> destroyProgress = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private final boolean fixedTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<ChunkPos, LevelChunk> chunks = new LinkedHashMap<>();
    private final GameRules gameRules = new GameRules();
    private Difficulty difficulty = Difficulty.NORMAL;
    private long dayTime;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
        this.fixedTime = dimension == f_46429_ || dimension == f_46430_;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    public MinecraftServer m_7654_() {
        return null;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public Difficulty m_46791_() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public long m_8044_() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public boolean m_46461_() {
        return !fixedTime && skyDarken() < 4;
    }

    public boolean m_46462_() {
        return !fixedTime && !m_46461_();
    }

    /**
     * Recomputed from day time on every call and ignores rain and thunder, which the game also
     * folds into its cached sky darkening; fixed time comes from the nether and end keys, not a
     * dimension type.
     */
    private int skyDarken() {
        double f = Math.floorMod(m_8044_(), 24000L) / 24000.0D - 0.25D;
        f -= Math.floor(f);
        double timeOfDay = (f * 2.0D + (0.5D - Math.cos(f * Math.PI) / 2.0D)) / 3.0D;
        double light = 0.5D + 2.0D * Math.max(-0.25D, Math.min(0.25D, Math.cos(timeOfDay * Math.PI * 2.0D)));
        return (int) ((1.0D - light) * 11.0D);
    }

    /**
     * Always creates the chunk if it is absent, while the game uses zero inhabited time and zero
     * moon brightness when the chunk is not loaded.
     */
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance(m_46791_(), m_8044_(), m_46865_(pos).m_6319_(), getMoonBrightness());
    }

    private static BlockPos key(BlockPos pos) {
        return new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    /**
     * Unset positions read as plain air at any height; the game gives void air outside the build
     * limits.
     */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(key(pos));
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(key(pos));
    }

    /**
     * Only writes the map: no lighting, neighbour shape updates or block place and remove
     * callbacks run, and flag bit 1 just posts Forge's NeighborNotifyEvent off the client.
     */
    public boolean m_46597_(BlockPos pos, BlockState state, int flags) {
        BlockPos at = key(pos);
        BlockState old = m_8055_(at);
        if (old == state) {
            return false;
        }
        if (state.m_60795_()) {
            blocks.remove(at);
        } else {
            blocks.put(at, state);
        }
        if (old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(at);
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.m_142194_(at, state);
                if (blockEntity != null) {
                    blockEntities.put(at, blockEntity);
                }
            }
        }
        if (!f_46443_ && (flags & 1) != 0) {
            MinecraftForge.EVENT_BUS.post(new BlockEvent.NeighborNotifyEvent(this, at, state, EnumSet.allOf(Direction.class), false));
        }
        return true;
    }

    /**
     * Always puts air, whereas the game puts the block form of the fluid at that position.
     */
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_46597_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    public void m_6801_(int breakerId, BlockPos pos, int progress) {
        if (progress < 0 || progress >= 10) {
            destroyProgress.remove(key(pos));
        } else {
            destroyProgress.put(key(pos), progress);
        }
    }

    public void m_46796_(int type, BlockPos pos, int data) {
        levelEvents.add(new LevelEvent(type, key(pos), data));
    }

    public Explosion m_46511_(Entity source, double x, double y, double z, float radius, Explosion.BlockInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius, interaction);
        explosions.add(explosion);
        return explosion;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        m_46865_(entity.m_20183_());
        entities.add(entity);
        return true;
    }

    @Override
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities)) {
            if (type.isInstance(entity)
                    && entity.m_20185_() >= box.f_82288_ && entity.m_20185_() <= box.f_82291_
                    && entity.m_20186_() >= box.f_82289_ && entity.m_20186_() <= box.f_82292_
                    && entity.m_20189_() >= box.f_82290_ && entity.m_20189_() <= box.f_82293_) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public Player m_45930_(Entity entity, double distance) {
        Player nearest = null;
        double best = Double.MAX_VALUE;
        for (Entity other : entities) {
            if (other instanceof Player player) {
                double dx = player.m_20185_() - entity.m_20185_();
                double dy = player.m_20186_() - entity.m_20186_();
                double dz = player.m_20189_() - entity.m_20189_();
                double d = dx * dx + dy * dy + dz * dz;
                if ((distance < 0.0D || d < distance * distance) && d < best) {
                    best = d;
                    nearest = player;
                }
            }
        }
        return nearest;
    }

    public LevelChunk m_6325_(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(new ChunkPos(chunkX, chunkZ), pos -> new LevelChunk(this, pos));
    }

    public LevelChunk m_46865_(BlockPos pos) {
        return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    @Override
    public ChunkAccess m_6522_(int chunkX, int chunkZ, ChunkStatus status, boolean required) {
        return m_6325_(chunkX, chunkZ);
    }

    public Collection<LevelChunk> getChunks() {
        return chunks.values();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + dimension.m_135782_() + "]";
    }

    public record LevelEvent(int type, BlockPos pos, int data) {
    }
}
