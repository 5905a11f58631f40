// Stand-in for Forge's RenderGuiEvent (not Forge's code): posted around drawing the HUD; nothing is drawn here.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderGuiEvent extends Event {
    private final PoseStack poseStack;

    protected RenderGuiEvent(PoseStack poseStack, float partialTick) {
        this.poseStack = poseStack;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public static class Post extends RenderGuiEvent {
        public Post(PoseStack poseStack, float partialTick) {
            super(poseStack, partialTick);
        }
    }
}
