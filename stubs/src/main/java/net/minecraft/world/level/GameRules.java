// Stand-in for Minecraft 1.19.2's GameRules (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

public class GameRules {
    private static final Map<Key<?>, Type<?>> GAME_RULE_TYPES = new TreeMap<>(Comparator.comparing(Key::m_46328_));

    /**
     * Only these 26 rules exist in this stub, while the game registers many more, so a key built
     * outside this list finds no value in m_46170_.
     */
    public static final Key<BooleanValue> f_46131_ = register("doFireTick", Category.UPDATES, BooleanValue.create(true));
    public static final Key<BooleanValue> f_46132_ = register("mobGriefing", Category.MOBS, BooleanValue.create(true));
    public static final Key<BooleanValue> f_46133_ = register("keepInventory", Category.PLAYER, BooleanValue.create(false));
    public static final Key<BooleanValue> f_46134_ = register("doMobSpawning", Category.SPAWNING, BooleanValue.create(true));
    public static final Key<BooleanValue> f_46135_ = register("doMobLoot", Category.DROPS, BooleanValue.create(true));
    public static final Key<BooleanValue> f_46136_ = register("doTileDrops", Category.DROPS, BooleanValue.create(true));
    public static final Key<BooleanValue> f_46137_ = register("doEntityDrops", Category.DROPS, BooleanValue.create(true));
    public static final Key<BooleanValue> f_46138_ = register("commandBlockOutput", Category.CHAT, BooleanValue.create(true));
    public static final Key<BooleanValue> f_46139_ = register("naturalRegeneration", Category.PLAYER, BooleanValue.create(true));
    public static final Key<BooleanValue> f_46140_ = register("doDaylightCycle", Category.UPDATES, BooleanValue.create(true));
    public static final Key<BooleanValue> f_46141_ = register("logAdminCommands", Category.CHAT, BooleanValue.create(true));
    public static final Key<BooleanValue> f_46142_ = register("showDeathMessages", Category.CHAT, BooleanValue.create(true));
    public static final Key<IntegerValue> f_46143_ = register("randomTickSpeed", Category.UPDATES, IntegerValue.create(3));
    public static final Key<BooleanValue> f_46144_ = register("sendCommandFeedback", Category.CHAT, BooleanValue.create(true));
    public static final Key<BooleanValue> f_46145_ = register("reducedDebugInfo", Category.MISC, BooleanValue.create(false));
    public static final Key<BooleanValue> f_46146_ = register("spectatorsGenerateChunks", Category.PLAYER, BooleanValue.create(true));
    public static final Key<IntegerValue> f_46147_ = register("spawnRadius", Category.PLAYER, IntegerValue.create(10));
    public static final Key<BooleanValue> f_46148_ = register("disableElytraMovementCheck", Category.PLAYER, BooleanValue.create(false));
    public static final Key<IntegerValue> f_46149_ = register("maxEntityCramming", Category.MOBS, IntegerValue.create(24));
    public static final Key<BooleanValue> f_46150_ = register("doWeatherCycle", Category.UPDATES, BooleanValue.create(true));
    public static final Key<BooleanValue> f_46151_ = register("doLimitedCrafting", Category.PLAYER, BooleanValue.create(false));
    public static final Key<IntegerValue> f_46152_ = register("maxCommandChainLength", Category.MISC, IntegerValue.create(65536));
    public static final Key<BooleanValue> f_46153_ = register("announceAdvancements", Category.CHAT, BooleanValue.create(true));
    public static final Key<BooleanValue> f_46154_ = register("disableRaids", Category.MOBS, BooleanValue.create(false));
    public static final Key<BooleanValue> f_46155_ = register("doInsomnia", Category.SPAWNING, BooleanValue.create(true));
    public static final Key<BooleanValue> f_46156_ = register("doImmediateRespawn", Category.PLAYER, BooleanValue.create(false));

    private final Map<Key<?>, Value<?>> rules = new HashMap<>();

    public GameRules() {
        GAME_RULE_TYPES.forEach((key, type) -> rules.put(key, type.createRule()));
    }

    private static <T extends Value<T>> Key<T> register(String id, Category category, Type<T> type) {
        Key<T> key = new Key<>(id, category);
        GAME_RULE_TYPES.put(key, type);
        return key;
    }

    /**
     * Each rule reaches the visitor only through the generic m_6889_ call; the game also calls the
     * boolean- or integer-specific visit method after it.
     */
    public static void m_46164_(GameRuleTypeVisitor visitor) {
        GAME_RULE_TYPES.forEach((key, type) -> visit(visitor, key, type));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Value<T>> void visit(GameRuleTypeVisitor visitor, Key<T> key, Type<?> type) {
        visitor.m_6889_(key, (Type<T>) type);
    }

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) {
        return (T) rules.get(key);
    }

    public boolean m_46207_(Key<BooleanValue> key) {
        return m_46170_(key).m_46223_();
    }

    public int m_46215_(Key<IntegerValue> key) {
        return m_46170_(key).m_46288_();
    }

    /**
     * Keys here have no equals or hashCode, so each instance's rule map matches them by identity,
     * while the game's Key compares and hashes by its id; only the static TreeMap here compares
     * ids.
     */
    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Category category;

        public Key(String id, Category category) {
            this.id = id;
            this.category = category;
        }

        public String m_46328_() {
            return id;
        }

        public Category m_46332_() {
            return category;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public enum Category {
        PLAYER("gameRule.category.player"),
        MOBS("gameRule.category.mobs"),
        SPAWNING("gameRule.category.spawning"),
        DROPS("gameRule.category.drops"),
        UPDATES("gameRule.category.updates"),
        CHAT("gameRule.category.chat"),
        MISC("gameRule.category.misc");

        private final String descriptionId;

        Category(String descriptionId) {
            this.descriptionId = descriptionId;
        }

        public String m_46274_() {
            return descriptionId;
        }
    }

    public static class Type<T extends Value<T>> {
        private final Function<Type<T>, T> constructor;

        Type(Function<Type<T>, T> constructor) {
            this.constructor = constructor;
        }

        public T createRule() {
            return constructor.apply(this);
        }
    }

    public interface GameRuleTypeVisitor {
        default <T extends Value<T>> void m_6889_(Key<T> key, Type<T> type) {
        }
    }

    public abstract static class Value<T extends Value<T>> {
        protected final Type<T> type;

        protected Value(Type<T> type) {
            this.type = type;
        }

        public abstract String toString();
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        public BooleanValue(Type<BooleanValue> type, boolean value) {
            super(type);
            this.value = value;
        }

        static Type<BooleanValue> create(boolean defaultValue) {
            return new Type<>(type -> new BooleanValue(type, defaultValue));
        }

        public boolean m_46223_() {
            return value;
        }

        /**
         * Only stores the value and ignores the server, whereas the game's setter also runs the
         * rule's change callback when a server is given.
         */
        public void m_46246_(boolean value, MinecraftServer server) {
            this.value = value;
        }

        @Override
        public String toString() {
            return Boolean.toString(value);
        }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        public IntegerValue(Type<IntegerValue> type, int value) {
            super(type);
            this.value = value;
        }

        static Type<IntegerValue> create(int defaultValue) {
            return new Type<>(type -> new IntegerValue(type, defaultValue));
        }

        public int m_46288_() {
            return value;
        }

        /**
         * Like the boolean setter, this ignores the server and never runs a change callback,
         * unlike the game.
         */
        public void m_151489_(int value, MinecraftServer server) {
            this.value = value;
        }

        @Override
        public String toString() {
            return Integer.toString(value);
        }
    }
}
