/*
 * Client-only pack source that offers one resource pack named Enchantments Pack to the
 * repository's consumer. Each call first prepares the resources folder through PackHandler, then
 * builds metadata with that name and the value 9. It then asks PackHandler.createPack for a pack
 * at the top position whose resources come from MCTP_FolderPackResources. A null result is logged
 * with the resources directory path and not passed on.
 */
package com.zalretix.mctweakparadise.client;

import com.zalretix.mctweakparadise.LogHelper;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class MCTP_RepositorySource implements RepositorySource {
    @Override
    public void m_7686_(Consumer<Pack> consumer, Pack.PackConstructor packConstructor)
    {
        PackHandler.prepareResourcesFolder();
        PackMetadataSection packMetadataSection = new PackMetadataSection(Component.m_237113_("Enchantments Pack"),9);
        Pack pack = PackHandler.createPack("Enchantments Pack", packMetadataSection, true, this.createSupplier(), packConstructor, Pack.Position.TOP, PackSource.f_10527_);
        if (pack != null)
        {
            consumer.accept(pack);
        }
        else
        {
            LogHelper.error("Failed to create pack: " + PackHandler.resourcesDirectory.getAbsolutePath());
        }
    }

    /**
     * Each get on the returned supplier builds a new MCTP_FolderPackResources through its
     * no-argument constructor.
     */
    protected Supplier<PackResources> createSupplier() {
        return MCTP_FolderPackResources::new;
    }
}
