/*
 * First page of mechanics toggles: fourteen on/off cycle buttons in two columns of seven. Each
 * button is bound to a boolean in Config.MECHANICS. Toggling one writes the local value and sends
 * a ConfigSyncPacket carrying that value's name and new state. The two arrow buttons at the bottom
 * are not registered widgets, so extractRenderState ticks and draws them itself every frame. The
 * right arrow leads to ModMechanicsScreen2.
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

/**
 * <p>
 * A config menu for toggling the specific mechanics within the mod
 * </p>
 */
public class ModMechanicsScreen extends ModScreen {

    /**
     * Label translation keys. Each is paired with the matching tooltip key below in one
     * addMechanicsButton call.
     */
    public static final String ATTACK_COOLDOWN_KEY = "goodmc.settings.attack_cooldown";
    public static final String MISS_PENALTY_KEY = "goodmc.settings.miss_penalty";
    public static final String SWORD_BLOCKING_KEY = "goodmc.settings.sword_blocking";
    public static final String SWEEP_KEY = "goodmc.settings.sweep";
    public static final String REGEN_KEY = "goodmc.settings.regen";
    public static final String NOTCH_APPLE_KEY = "goodmc.settings.notch_apple";
    public static final String BLOCK_BREAK_KEY = "goodmc.settings.block_break";
    public static final String KNOCKBACK_KEY = "goodmc.settings.knockback";
    public static final String SHARPNESS_KEY = "goodmc.settings.sharpness";
    public static final String STRENGTH_KEY = "goodmc.settings.strength";
    public static final String AXES_KEY = "goodmc.settings.axes";
    public static final String ENDERPEARL_KEY = "goodmc.settings.enderpearl";
    public static final String FISHING_ROD_KEY = "goodmc.settings.fishing_rod";
    public static final String ARMOR_TOUGHNESS_KEY = "goodmc.settings.armor_toughness";

    /**
     * Tooltip translation keys, shown on hover over the matching toggle.
     */
    public static final String ATTACK_COOLDOWN_TOOLTIP = "goodmc.settings.tooltip.attack_cooldown";
    public static final String MISS_PENALTY_TOOLTIP = "goodmc.settings.tooltip.miss_penalty";
    public static final String SWORD_BLOCKING_TOOLTIP = "goodmc.settings.tooltip.sword_blocking";
    public static final String SWEEP_TOOLTIP = "goodmc.settings.tooltip.sweep";
    public static final String REGEN_TOOLTIP = "goodmc.settings.tooltip.regen";
    public static final String NOTCH_APPLE_TOOLTIP = "goodmc.settings.tooltip.notch_apple";
    public static final String BLOCK_BREAK_TOOLTIP = "goodmc.settings.tooltip.block_break";
    public static final String KNOCKBACK_TOOLTIP = "goodmc.settings.tooltip.knockback";
    public static final String SHARPNESS_TOOLTIP = "goodmc.settings.tooltip.sharpness";
    public static final String STRENGTH_TOOLTIP = "goodmc.settings.tooltip.strength";
    public static final String AXES_TOOLTIP = "goodmc.settings.tooltip.axes";
    public static final String ENDERPEARL_TOOLTIP = "goodmc.settings.tooltip.enderpearl";
    public static final String FISHING_ROD_TOOLTIP = "goodmc.settings.tooltip.fishing_rod";
    public static final String ARMOR_TOUGHNESS_TOOLTIP = "goodmc.settings.tooltip.armor_toughness";

    /**
     * The arrows are assigned in init, and extractRenderState uses them, so init must run before
     * the first frame.
     */
    private ArrowButton right;
    private ArrowButton left;

    public ModMechanicsScreen(Screen parent) {
        super(parent, "Mechanics");
    }

    @Override
    protected void init() {
        // The toggles are added first, then the arrows are built, then super.init runs.
        renderMechanics();

        // Sits 110 right of center and 18 above the bottom edge. A fresh page two is built on each
        // init. It gets the same PARENT, this screen as its previous page, and the same title
        // text.
        right = new ArrowButton(width / 2 + 110, height - 18, 20, 20, this,
                new ModMechanicsScreen2(PARENT, this, title.getString()),
                ArrowButton.Direction.RIGHT);

        // Mirrors the right arrow at 110 left of center. It is given no target screen on the first
        // page.
        left = new ArrowButton(width / 2 - 110, height - 18, 20, 20, this, null,
                ArrowButton.Direction.LEFT);

        // super.init runs after this page's widgets are registered.
        super.init();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
            float partialTick) {
        // super runs first so the arrows draw over the screen contents. Each arrow is ticked
        // before it is rendered, so its click handling runs in the same frame it is drawn.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        right.tick(mouseX, mouseY);
        right.render(graphics, mouseX, mouseY);
        left.tick(mouseX, mouseY);
        left.render(graphics, mouseX, mouseY);
    }

    private void renderMechanics() {
        // This local width shadows the screen field; this.width is the screen width. With a screen
        // width of 427, xCol1 = 213 - 190 - 5 = 18 and xCol2 = 218, so the columns are separated
        // by a 10-pixel gap.
        int width = 190;
        int xCol1 = this.width / 2 - width - 5;
        int xCol2 = this.width / 2 + 5;

        // Rows start at y 35 and step by 25, so the seventh row sits at y 185.
        addMechanicsButton(
                xCol1,
                35,
                ATTACK_COOLDOWN_KEY,
                ATTACK_COOLDOWN_TOOLTIP,
                Config.MECHANICS.DISABLE_ATTACK_COOLDOWN);

        addMechanicsButton(
                xCol1,
                60,
                MISS_PENALTY_KEY,
                MISS_PENALTY_TOOLTIP,
                Config.MECHANICS.DISABLE_MISS_PENALTY);

        addMechanicsButton(
                xCol1,
                85,
                SWORD_BLOCKING_KEY,
                SWORD_BLOCKING_TOOLTIP,
                Config.MECHANICS.SWORD_BLOCKING);

        addMechanicsButton(
                xCol1,
                110,
                SWEEP_KEY,
                SWEEP_TOOLTIP,
                Config.MECHANICS.DISABLE_SWEEP_ATTACKS);

        addMechanicsButton(
                xCol1,
                135,
                REGEN_KEY,
                REGEN_TOOLTIP,
                Config.MECHANICS.OLD_REGEN);

        addMechanicsButton(
                xCol1,
                160,
                NOTCH_APPLE_KEY,
                NOTCH_APPLE_TOOLTIP,
                Config.MECHANICS.OLD_NOTCH_APPLE);

        addMechanicsButton(
                xCol1,
                185,
                BLOCK_BREAK_KEY,
                BLOCK_BREAK_TOOLTIP,
                Config.MECHANICS.USE_ITEM_BLOCK_BREAK);

        // The second column uses the same seven row positions as the first.
        addMechanicsButton(
                xCol2,
                35,
                KNOCKBACK_KEY,
                KNOCKBACK_TOOLTIP,
                Config.MECHANICS.OLD_KNOCKBACK);

        addMechanicsButton(
                xCol2,
                60,
                SHARPNESS_KEY,
                SHARPNESS_TOOLTIP,
                Config.MECHANICS.OLD_SHARPNESS);

        addMechanicsButton(
                xCol2,
                85,
                STRENGTH_KEY,
                STRENGTH_TOOLTIP,
                Config.MECHANICS.OLD_STRENGTH);

        addMechanicsButton(
                xCol2,
                110,
                AXES_KEY,
                AXES_TOOLTIP,
                Config.MECHANICS.OLD_AXES);

        addMechanicsButton(
                xCol2,
                135,
                ENDERPEARL_KEY,
                ENDERPEARL_TOOLTIP,
                Config.MECHANICS.DISABLE_ENDERPEARL_COOLDOWN);

        addMechanicsButton(
                xCol2,
                160,
                FISHING_ROD_KEY,
                FISHING_ROD_TOOLTIP,
                Config.MECHANICS.OLD_FISHING_ROD);

        addMechanicsButton(
                xCol2,
                185,
                ARMOR_TOUGHNESS_KEY,
                ARMOR_TOUGHNESS_TOOLTIP,
                Config.MECHANICS.NO_ARMOR_TOUGHNESS);
    }

    /**
     * Builds one 190 by 20 boolean cycle button at the given position and registers it.
     */
    private void addMechanicsButton(int x, int y, String key, String tooltipKey, Config.ConfigValue<Boolean> configValue) {
        // copy() returns a mutable component so withStyle can color the vanilla "On" label green.
        Component on = Component.translatable("options.on").copy()
                .withStyle(style -> style.withColor(0x55FF55));
        // The "Off" label is colored red the same way.
        Component off = Component.translatable("options.off").copy()
                .withStyle(style -> style.withColor(0xFF3A3A));
        // The initial state is read from the config value when init runs.
        CycleButton<Boolean> cycleButton = CycleButton.booleanBuilder(
                on, off, configValue.get())
                .create(x, y, 190, 20,
                        Component.translatable(key),
                        (button, newValue) -> {
                            // The local value is updated first, then one packet is sent with the
                            // config value's name and the new boolean.
                            configValue.set(newValue);
                            ClientPlayNetworking.send(new ConfigSyncPacket(configValue.name(), newValue));
                        });
        // The tooltip text comes from the paired tooltip key.
        cycleButton.setTooltip(Tooltip.create(Component.translatable(tooltipKey)));

        addRenderableWidget(cycleButton);
    }
}
