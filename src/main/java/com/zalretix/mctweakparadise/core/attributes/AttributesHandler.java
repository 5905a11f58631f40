/*
 * Loads per-entity attribute overrides from JSON files under ATTRIBUTE_DIR_NAME into a shared
 * static list, and later applies the matching entries to a living entity. loadAttributes must run
 * before applyCustomAttributes has anything to apply, and each reload starts from an empty list.
 * The entity type comes from a file's path and the contents are parsed into a CustomAttributes.
 * Applying walks the list in load order.
 */
package com.zalretix.mctweakparadise.core.attributes;

import com.zalretix.mctweakparadise.LogHelper;
import com.google.common.base.Charsets;
import com.google.common.io.CharSource;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class AttributesHandler {
    public final static String ATTRIBUTE_DIR_NAME = "config" + File.separator + "mctweakparadise" + File.separator + "entities_attributes";
    public static final String ATTRIBUTE_DUMP_DIR_NAME = "config" + File.separator + "mctweakparadise" + File.separator + "entities_attributes_dump";
    /**
     * Filled only by loadAttributes and read by applyCustomAttributes. It holds one entry per
     * readable file whose path names a registered entity type.
     */
    private static final List<CustomAttributes> customAttributes = new ArrayList<>();

    public static void loadAttributes() {
        customAttributes.clear();
        // A missing directory makes Files.walk throw, which lands in the outer catch and leaves
        // the list empty. The stream is closed by try-with-resources.
        try (Stream<Path> paths = Files.walk(Paths.get(ATTRIBUTE_DIR_NAME))) {
            paths.forEach(filePath -> {
                // The parent folder gives the namespace, and the file name minus its last
                // extension gives the path: entities_attributes/minecraft/zombie.json gives
                // minecraft:zombie, and a.b.json gives path a.b. Anything thrown while building
                // that location is outside the inner try, so it reaches the outer catch and ends
                // the whole walk.
                if (Files.isRegularFile(filePath)) {

                    // get resource location from file name and parent directory name
                    ResourceLocation resourceLocation = new ResourceLocation(filePath.getParent().toFile().getName(), filePath.getFileName().toString().replaceFirst("[.][^.]+$", ""));
                    // Files whose location names no registered entity type are skipped without a
                    // log line.
                    EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.containsKey(resourceLocation) ? ForgeRegistries.ENTITY_TYPES.getValue(resourceLocation) : null;

                    if (entityType != null) {
                        CustomAttributes customAttributes = new CustomAttributes(entityType);

                        // Parse the JSON content
                        CharSource source = com.google.common.io.Files.asCharSource(filePath.toFile(), Charsets.UTF_8);
                        try {
                            String json = source.read();
                            JsonArray jsonArray = JsonParser.parseString(json).getAsJsonArray();
                            // An empty array still produces an entry, just one with no attributes.
                            if (!jsonArray.isEmpty()) {
                                customAttributes.deserializeFromJson(jsonArray);
                            }

                            // The entry is added only after parsing succeeded, so a file that
                            // throws partway through deserializing is logged and left out
                            // entirely.
                            AttributesHandler.customAttributes.add(customAttributes);

                        } catch (IOException | RuntimeException e) {
                            LogHelper.error("Error reading entity attributes file: " + filePath);
                            LogHelper.error(e.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogHelper.error("Error reading entity attributes files:");
            LogHelper.error(e.getMessage());
        }
    }


    public static void applyCustomAttributes(LivingEntity entity) {
        // Every matching entry applies, in load order. If two files resolve to the same type, such
        // as a/minecraft/zombie.json and b/minecraft/zombie.json, the later file's values
        // overwrite the earlier's for attributes both set.
        for (CustomAttributes customAttributes : customAttributes) {
            if (customAttributes.applyToEntity(entity)) {
                customAttributes.applyAttributes(entity);
            }
        }
    }

}
