/*
 * Base screen for the mod's settings pages. It stores the screen to return to and keeps a list of
 * extra components that it draws every frame alongside the normal widgets. It also offers helpers
 * that build a Done button and on/off toggles bound to config values. Subclasses add their widgets
 * in init and then call super.init, which appends the Done button. Each toggle writes its value
 * and saves the client config as soon as it is clicked.
 */
package com.dorneria.goodmc.client.gui.screens;

import com.dorneria.goodmc.client.gui.components.ModComponent;
import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.config.ConfigHandler;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ModScreen extends Screen {
    /**
     * Screen shown again when Done is pressed; subclasses also hand it to sibling pages so that
     * every page returns to the same place.
     */
    protected final Screen PARENT;

    /**
     * Extra components kept apart from the registered widgets and drawn by renderModRenderables on
     * every frame; duplicates are allowed because it is a plain list.
     */
    protected List<ModComponent> modRenderables;

    public ModScreen(Screen parent, String title) {
        super(Component.literal(title));
        PARENT = parent;
        modRenderables = new LinkedList<>();
    }

    @Override
    protected void init() {
        super.init();
        addDoneButton();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // The title and mod components are drawn first, and the superclass pass then handles the
        // registered widgets.
        drawTitle(context);
        renderModRenderables(context, mouseX, mouseY);
        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    private void renderModRenderables(GuiGraphicsExtractor context, int mouseX, int mouseY) {
        for (ModComponent m : modRenderables) {
            m.render(context, mouseX, mouseY);
        }
    }

    protected void addDoneButton() {
        // Centred 200-pixel button: on a 400-wide screen x = 200 - 100 = 100, so it spans 100 to
        // 300 and sits 28 pixels above the bottom edge.
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> this.minecraft.setScreenAndShow(PARENT))
                .bounds(this.width / 2 - 100, this.height - 28, 200, 20)
                .build());
    }

    protected void addModWidget(ModComponent r) {
        modRenderables.add(r);
    }

    protected void removeModWidget(ModComponent r) {
        // Removes only the first equal entry, and does nothing if the component was never added.
        modRenderables.remove(r);
    }

    protected void drawTitle(GuiGraphicsExtractor context) {
        // Right-aligns the title: on a 400-wide screen with a 60-pixel title it starts at x = 400
        // - 60 - 5 = 335, leaving a 5-pixel margin, at y 16.
        int titleWidth = this.font.width(this.title);
        context.text(this.font, this.title, this.width - titleWidth - 5, 16, 0xffffffff);
    }

    protected void addButton(int x, int y, String text, String tooltip, Config.ConfigValue<Boolean> option) {
        Component on = Component.translatable("options.on").copy()
                .withStyle(p -> p.withColor(0x55ff55));
        Component off = Component.translatable("options.off").copy()
                .withStyle(p -> p.withColor(0xff3a3a));
        // The toggle starts from the option's current value, and the text and tooltip are
        // translation keys. Each click stores the new value and saves the client config at once,
        // so there is no separate apply step.
        var cyclebutton = CycleButton.booleanBuilder(on, off, option.get())
                .create(x, y, 190, 20, Component.translatable(text), (button, value) -> {
                    option.set(value);
                    ConfigHandler.CLIENT.save();
                });
        cyclebutton.setTooltip(Tooltip.create(Component.translatable(tooltip)));
        addRenderableWidget(cyclebutton);
    }

    protected void addArrowButton(int x, int y, Screen s) {
    }
}
