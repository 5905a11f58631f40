// Stand-in for Mixin's IMixinInfo (not the original code): a mixin as the config plugin sees it; the mod reads nothing from it.
package org.spongepowered.asm.mixin.extensibility;

public interface IMixinInfo {
}
