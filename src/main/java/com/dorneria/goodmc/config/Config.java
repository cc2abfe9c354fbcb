/*
 * Holds every setting as a static section object whose ConfigValue fields code reads directly,
 * while each section also gives the same values by name so ConfigHandler can read and write them.
 * init runs per side: it empties that side's handler and puts its sections back to defaults, so
 * any registering of sections or loading of a file has to come after it. Two section kinds exist:
 * sets of on/off toggles and single lists of item ids.
 */
package com.dorneria.goodmc.config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mod's settings. Server sections (MECHANICS, MODDED_SWORDS) live in serverconfig/goodmc.json,
 * client sections (VISUALS, MODDED_TOOLS, BLACKLIST) in config/goodmc.json.
 */
public class Config {
    public static final Mechanics MECHANICS = new Mechanics();
    public static final Visuals VISUALS = new Visuals();
    public static final ModdedSwords MODDED_SWORDS = new ModdedSwords();
    public static final ModdedTools MODDED_TOOLS = new ModdedTools();
    public static final Blacklist BLACKLIST = new Blacklist();

    /**
     * Starts a side afresh: its handler unloaded with no sections, and its sections at their defaults.
     */
    public static void init(ConfigHandler.Type type) {
        // Any type other than SERVER, that is CLIENT, takes the client handler and sections.
        boolean server = type == ConfigHandler.Type.SERVER;
        (server ? ConfigHandler.SERVER : ConfigHandler.CLIENT).reset();
        List<ConfigSection> sections = server ? List.of(MECHANICS, MODDED_SWORDS)
                : List.of(VISUALS, MODDED_TOOLS, BLACKLIST);
        for (ConfigSection section : sections) {
            // Only values are reset; the section objects and their fields stay the same, so
            // references held elsewhere see the defaults.
            for (ConfigValue<?> value : section.getValues().values()) {
                value.reset();
            }
        }
    }

    /**
     * One setting. ConfigHandler.read parses a file entry into the runtime class of the current
     * value, Boolean for a toggle and String[] for a list.
     */
    public static final class ConfigValue<T> {
        private final String name;
        private final T defaultValue;
        /**
         * Volatile so a value set on one thread is seen by readers on another without locking.
         */
        private volatile T value;

        ConfigValue(String name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        /** The key of this value in its section's map and in the file. */
        public String name() {
            return name;
        }

        /**
         * Package-private, so only this package restores the default; the same default object is
         * put back, not a copy.
         */
        void reset() {
            value = defaultValue;
        }
    }

    /** A group of values, kept in the file under its name. */
    public abstract static class ConfigSection {
        final String name;

        ConfigSection(String name) {
            this.name = name;
        }

        /** The values by name, in declaration order. */
        public abstract Map<String, ? extends ConfigValue> getValues();
    }

    /** A section of on/off toggles, each on by default. */
    abstract static class Toggles extends ConfigSection {
        /**
         * Filled through toggle() while a subclass's fields initialise; Java runs this initialiser
         * first, in the Toggles constructor, so the map exists by then, and LinkedHashMap keeps
         * field order for the file.
         */
        private final Map<String, ConfigValue> values = new LinkedHashMap<>();

        Toggles(String name) {
            super(name);
        }

        /**
         * Registers and returns the same object, so one field initialiser gives the field and the
         * map entry one shared value.
         */
        ConfigValue<Boolean> toggle(String name) {
            ConfigValue<Boolean> value = new ConfigValue<>(name, true);
            values.put(name, value);
            return value;
        }

        @Override
        public Map<String, ConfigValue> getValues() {
            return values;
        }
    }

    /** A section of one list of item ids, empty by default, keyed by the section class's simple name. */
    abstract static class ItemList extends ConfigSection {
        private final Map<String, ConfigValue<String[]>> values;

        ItemList(String name) {
            super(name);
            // getClass() is the concrete subclass, so the key is "ModdedSwords", not the section
            // name "modded_swords"; code fetching the list by name must use the class name, as
            // CombatTest does.
            String key = getClass().getSimpleName();
            // Map.of gives a fixed map with this one entry; the empty array default means a fresh
            // or reset list holds no ids.
            values = Map.of(key, new ConfigValue<>(key, new String[0]));
        }

        // Typed, so Config.MODDED_TOOLS.getValues().get(..).get() is a String[] without a cast.
        @Override
        public Map<String, ConfigValue<String[]>> getValues() {
            return values;
        }
    }

    public static final class Mechanics extends Toggles {
        /**
         * Fields are written to the file in this order; each defaults to true, so a fresh server
         * has every mechanic on.
         */
        public final ConfigValue<Boolean> DISABLE_ATTACK_COOLDOWN = toggle("DISABLE_ATTACK_COOLDOWN");
        public final ConfigValue<Boolean> DISABLE_MISS_PENALTY = toggle("DISABLE_MISS_PENALTY");
        public final ConfigValue<Boolean> SWORD_BLOCKING = toggle("SWORD_BLOCKING");
        public final ConfigValue<Boolean> DISABLE_SWEEP_ATTACKS = toggle("DISABLE_SWEEP_ATTACKS");
        public final ConfigValue<Boolean> OLD_REGEN = toggle("OLD_REGEN");
        public final ConfigValue<Boolean> OLD_NOTCH_APPLE = toggle("OLD_NOTCH_APPLE");
        public final ConfigValue<Boolean> USE_ITEM_BLOCK_BREAK = toggle("USE_ITEM_BLOCK_BREAK");
        public final ConfigValue<Boolean> OLD_KNOCKBACK = toggle("OLD_KNOCKBACK");
        public final ConfigValue<Boolean> OLD_SHARPNESS = toggle("OLD_SHARPNESS");
        public final ConfigValue<Boolean> OLD_STRENGTH = toggle("OLD_STRENGTH");
        public final ConfigValue<Boolean> OLD_AXES = toggle("OLD_AXES");
        public final ConfigValue<Boolean> DISABLE_ENDERPEARL_COOLDOWN = toggle("DISABLE_ENDERPEARL_COOLDOWN");
        public final ConfigValue<Boolean> OLD_FISHING_ROD = toggle("OLD_FISHING_ROD");
        public final ConfigValue<Boolean> NO_ARMOR_TOUGHNESS = toggle("NO_ARMOR_TOUGHNESS");
        public final ConfigValue<Boolean> MACE_BLOCKING = toggle("MACE_BLOCKING");

        Mechanics() {
            super("mechanics");
        }
    }

    public static final class Visuals extends Toggles {
        /**
         * OLD_FISHING_ROD also exists in Mechanics; the names don't clash because each section has
         * its own map and its own JSON object.
         */
        public final ConfigValue<Boolean> OLD_TOOLTIPS = toggle("OLD_TOOLTIPS");
        public final ConfigValue<Boolean> FIRST_PERSON_ITEMHELD = toggle("FIRST_PERSON_ITEMHELD");
        public final ConfigValue<Boolean> OLD_SWING = toggle("OLD_SWING");
        public final ConfigValue<Boolean> BLOCKHITTING = toggle("BLOCKHITTING");
        public final ConfigValue<Boolean> OLD_FISHING_ROD = toggle("OLD_FISHING_ROD");
        public final ConfigValue<Boolean> OLD_BOW = toggle("OLD_BOW");
        public final ConfigValue<Boolean> BOW_SWING = toggle("BOW_SWING");
        public final ConfigValue<Boolean> EATING = toggle("EATING");
        public final ConfigValue<Boolean> THIRD_PERSON_ITEMHELD = toggle("THIRD_PERSON_ITEMHELD");
        public final ConfigValue<Boolean> TWOD_ITEMS = toggle("TWOD_ITEMS");
        public final ConfigValue<Boolean> TWOD_BEDS = toggle("TWOD_BEDS");
        public final ConfigValue<Boolean> TWOD_SKULLS = toggle("TWOD_SKULLS");
        public final ConfigValue<Boolean> OLD_DAMAGE = toggle("OLD_DAMAGE");
        public final ConfigValue<Boolean> OLD_DURABILITY_BAR = toggle("OLD_DURABILITY_BAR");
        public final ConfigValue<Boolean> OLD_ENCHANTMENT_GLINT = toggle("OLD_ENCHANTMENT_GLINT");
        public final ConfigValue<Boolean> OLD_BUTTON_HIGHLIGHT = toggle("OLD_BUTTON_HIGHLIGHT");

        Visuals() {
            super("visuals");
        }
    }

    public static final class ModdedSwords extends ItemList {
        ModdedSwords() {
            super("modded_swords");
        }
    }

    public static final class ModdedTools extends ItemList {
        ModdedTools() {
            super("modded_tools");
        }
    }

    public static final class Blacklist extends ItemList {
        Blacklist() {
            super("blacklist");
        }
    }
}
