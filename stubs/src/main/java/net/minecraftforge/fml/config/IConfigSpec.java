// Stand-in for Forge's IConfigSpec (not Forge's code): what the config loader asks of a spec.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    void acceptConfig(CommentedConfig data);

    boolean isCorrect(CommentedConfig data);

    int correct(CommentedConfig data);
}
