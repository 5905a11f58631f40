// Stand-in for Minecraft 1.19.2's ConfirmScreen (not the game's code): press(true) is the yes button, press(false) the no button.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;
import net.minecraft.network.chat.Component;

public class ConfirmScreen extends Screen {
    public final Component message;
    public final Component yesButton;
    public final Component noButton;
    protected final BooleanConsumer callback;

    public ConfirmScreen(BooleanConsumer callback, Component title, Component message, Component yesButton, Component noButton) {
        super(title);
        this.callback = callback;
        this.message = message;
        this.yesButton = yesButton;
        this.noButton = noButton;
    }

    public void press(boolean yes) {
        callback.accept(yes);
    }
}
