// Stand-in for Forge's FMLEnvironment (not Forge's code): the launcher plays the client.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
