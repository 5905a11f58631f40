/*
 * Decides, while mixins load, which mixin classes get applied, by reading flags straight from the
 * mod's TOML file on disk. shouldApplyMixin looks up the mixin class name in a fixed table of
 * conditions and runs its check, and names missing from the table always apply. The read helpers
 * open the file on each call, find the quoted key followed by " = ", and parse the rest of that
 * line. The remaining plugin hooks are empty or return null.
 */
package com.zalretix.mctweakparadise;

import com.zalretix.mctweakparadise.helper.Utils;
import com.google.common.base.Charsets;
import com.google.common.collect.ImmutableMap;
import com.google.common.io.Files;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public class MixinsPlugin implements IMixinConfigPlugin {

    /**
     * Relative path, so it resolves against the process's working directory.
     */
    private static final String configDirName = "config" + File.separator + "mctweakparadise";
    private static final String configFileName = configDirName + File.separator + "mctweakparadise.toml";
    
	/**
	 * The four potion-stacking mixins share one key, so that single setting turns all of them on
	 * or off together.
	 */
	private static final Map<String, Supplier<Boolean>> CONDITIONS = ImmutableMap.of(
            "com.zalretix.mctweakparadise.mixins.MixinEnchantmentMenu",
            () -> readBooleanInConfigFile("Enchantment Table Keep Inventory"),
            "com.zalretix.mctweakparadise.mixins.MixinBrewingStandMenu",
            () -> readBooleanInConfigFile("Make Potions Stackable"),
            "com.zalretix.mctweakparadise.mixins.MixinItems",
            () -> readBooleanInConfigFile("Make Potions Stackable"),
            "com.zalretix.mctweakparadise.mixins.MixinPotionItem",
            () -> readBooleanInConfigFile("Make Potions Stackable"),
            "com.zalretix.mctweakparadise.mixins.MixinSplashPotionItem",
            () -> readBooleanInConfigFile("Make Potions Stackable")
	);
    
    
    @Override
    public void onLoad(String mixinPackage) {

    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Unlisted mixins get a supplier that returns true; listed ones reread the file every time
        // they are checked.
        return CONDITIONS
                .getOrDefault(mixinClassName, () -> true)
                .get();
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {

    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {

    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {

    }

    public static boolean readBooleanInConfigFile(String key)
    {
    	File configFile = new File(configFileName);
    	if(configFile.exists()) {
    		try {
    			String content = Files.toString(configFile, Charsets.UTF_8);
    			// Matches text such as "Make Potions Stackable" = true, so the key must be quoted
    			// and the spacing around = must be exact.
    			String lookFor = "\"" + key + "\" = ";
    			if(!content.contains(lookFor)) return false;
    			// Takes everything after the first match, keeps only its first line and trims it;
    			// any value on that line containing true, including a trailing comment, counts as
    			// true.
    			String start = content.substring(content.indexOf(lookFor) + lookFor.length(), content.length());
				String value = start.split("\n")[0].trim();
				return value.contains("true");
    		}
    		catch(Exception e)
    		{
    			// A read failure is logged and falls through to the false result below.
    			LogHelper.error("Error reading config file: " + configFileName);
    		}
    	}
    	// A missing file or key means false, so every listed mixin is skipped until the setting
    	// exists.
    	return false;
    }
    
    public static int readIntegerInConfigFile(String key, int defaultValue)
    {
    	File configFile = new File(configFileName);
    	if(configFile.exists()) {
    		try {
    			String content = Files.toString(configFile, Charsets.UTF_8);
    			String lookFor = "\"" + key + "\" = ";
    			if(!content.contains(lookFor)) return defaultValue;
    			String start = content.substring(content.indexOf(lookFor) + lookFor.length(),content.length());
				String value = start.split("\n")[0].trim();
				// A value that is not an integer, such as 2.5, yields the default.
				return Utils.isInteger(value) ? Integer.parseInt(value) : defaultValue;
    		}
    		catch(Exception e)
    		{
    			LogHelper.error("Error reading config file: " + configFileName);
    		}
    	}
    	return defaultValue;
    }
}
