/*
 * Builds a client resource pack on disk under the config folder and exposes it as a Pack.
 * prepareResourcesFolder creates the folder and writes pack.mcmeta. copyEnchantmentLang calls it
 * first, then copies the enchantment lang file into assets/mctweakparadise/lang, so the pack holds
 * both. createPack yields a pack only once that folder exists. Write failures are logged rather
 * than thrown, so callers go on even when the folder is incomplete.
 */
package com.zalretix.mctweakparadise.client;

import com.zalretix.mctweakparadise.LogHelper;
import com.zalretix.mctweakparadise.enchantments.EnchantmentsLoader;
import com.google.common.base.Charsets;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PackHandler {
    public static final File resourcesDirectory = new File("config" + File.separator + "mctweakparadise" + File.separator + "resources");
    private static final File langFile = new File(resourcesDirectory, "assets" + File.separator + "mctweakparadise" + File.separator + "lang" + File.separator + "en_us.json");

    public static void prepareResourcesFolder() {
        try {
            resourcesDirectory.mkdirs();
            // Rewritten on every call, so any pack.mcmeta edited by hand in this folder is
            // replaced.
            Files.asCharSink(new File(resourcesDirectory, "pack.mcmeta"), Charsets.UTF_8).write("{\n  \"pack\": {\n    \"pack_format\": 9,\n    \"description\": \"Enchantments Pack\"\n  }\n}");
        } catch (IOException e) {
            LogHelper.error("Error while preparing the resources folder: " + e.getMessage());
        }
    }

    public static void copyEnchantmentLang() {
        prepareResourcesFolder();
        try {
            // Creates the whole lang folder chain so the copy has a target; Guava's Files.copy
            // overwrites an existing lang file.
            langFile.getParentFile().mkdirs();
            Files.copy(EnchantmentsLoader.langFile, langFile);
        } catch (IOException e) {
            LogHelper.error("Error while copying the enchantments lang file: " + e.getMessage());
        }
    }

    public static Pack createPack(String name, PackMetadataSection metadata, boolean required, Supplier<PackResources> resources, Pack.PackConstructor packConstructor, Pack.Position position, PackSource packSource) {
        // Returns null when the folder is missing, for example when preparing it failed, so
        // callers must handle a null pack.
        if (!resourcesDirectory.isDirectory()) return null;
        return packConstructor.create(name, Component.m_237113_(name), required, resources, metadata, position, packSource, false);
    }
}
