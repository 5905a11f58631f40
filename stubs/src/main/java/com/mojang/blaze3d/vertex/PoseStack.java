// Stand-in for Mojang's PoseStack (not the game's code): passed to render events and Font; holds nothing.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
