/*
 * Second page of mechanics toggles. It holds a single mace blocking button, built the same way as
 * on the first page. Toggling it updates the local config and sends a ConfigSyncPacket. It keeps
 * the first page as previous, so its left arrow leads back there, while its right arrow gets no
 * target.
 */
package com.dorneria.goodmc.client.gui.screens;

import com.dorneria.goodmc.client.gui.components.ArrowButton;
import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.networks.packets.ConfigSyncPacket;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModMechanicsScreen2 extends ModScreen {
    /**
     * Label translation key for the mace blocking toggle.
     */
    public static final String MACE_BLOCKING = "goodmc.settings.mace_blocking";

    /**
     * Tooltip translation key, paired with the label in renderMechanics.
     */
    public static final String MACE_BLOCKING_TOOLTIP = "goodmc.settings.tooltip.mace_blocking";

    private ArrowButton right;
    private ArrowButton left;

    /**
     * The page the left arrow returns to; the first page passes itself here.
     */
    private Screen previous;

    public ModMechanicsScreen2(Screen parent, Screen previous, String title) {
        // parent and title go straight to ModScreen, so both pages share the first page's parent
        // and title text.
        super(parent, title);
        this.previous = previous;
    }

    @Override
    public void init() {
        renderMechanics();

        // Placed like the first page's arrows; the right arrow has no target here.
        right = new ArrowButton(width / 2 + 110, height - 18, 20, 20, this, null,
                ArrowButton.Direction.RIGHT);

        left = new ArrowButton(width / 2 - 110, height - 18, 20, 20, this, previous,
                ArrowButton.Direction.LEFT);

        super.init();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
            float partialTick) {
        // Arrows are drawn after the screen contents and ticked before rendering, as on the first
        // page.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        right.tick(mouseX, mouseY);
        right.render(graphics, mouseX, mouseY);
        left.tick(mouseX, mouseY);
        left.render(graphics, mouseX, mouseY);
    }

    private void renderMechanics() {
        int width = 190;
        // Uses the same left-column formula as the first page. For a screen width of 427, it gives
        // x = 18.
        int xCol1 = this.width / 2 - width - 5;

        addMechanicsButton(
                xCol1,
                35,
                MACE_BLOCKING,
                MACE_BLOCKING_TOOLTIP,
                Config.MECHANICS.MACE_BLOCKING);
    }

    /**
     * Copy of the first page's helper. Change both together to keep the toggles looking and
     * syncing the same way.
     */
    private void addMechanicsButton(int x, int y, String key, String tooltipKey, Config.ConfigValue<Boolean> configValue) {
        Component on = Component.translatable("options.on").copy()
                .withStyle(style -> style.withColor(0x55FF55));
        Component off = Component.translatable("options.off").copy()
                .withStyle(style -> style.withColor(0xFF3A3A));
        CycleButton<Boolean> cycleButton = CycleButton.booleanBuilder(
                on, off, configValue.get())
                .create(x, y, 190, 20,
                        Component.translatable(key),
                        (button, newValue) -> {
                            // The local value is set before the sync packet is built from its name
                            // and the new value.
                            configValue.set(newValue);
                            ClientPlayNetworking.send(new ConfigSyncPacket(configValue.name(), newValue));
                        });
        cycleButton.setTooltip(Tooltip.create(Component.translatable(tooltipKey)));

        addRenderableWidget(cycleButton);
    }
}
