// Stand-in for the game's shared components: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component GUI_DONE = Component.translatable("gui.done");
}
