/*
 * Base class for buttons positioned by their center that poll the mouse every frame instead of
 * receiving click events. The owning screen calls tick each frame. tick clears the click latches
 * once the left button is released, then fires onClick if the pointer is inside and pressed. The
 * per-instance latch makes a held press fire only once. The static latch is shared by every
 * ModButton, so after one button fires, the others ignore the same press.
 */
package com.dorneria.goodmc.client.gui.components;

import com.dorneria.goodmc.client.gui.screens.ModdedItemsScreen;
import com.dorneria.goodmc.client.util.ModHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvents;

public abstract class ModButton extends ModComponent {
    private boolean clicked = false;
    /**
     * Shared across all instances; it is set by whichever button fires first.
     */
    private static boolean staticClicked = false;

    protected boolean isServer;
    protected Screen parent;
    protected Font font = Minecraft.getInstance().font;
    protected GuiGraphicsExtractor graphics;

    public ModButton(int x, int y, int width, int height, Screen parent, boolean isServer) {
        super(x, y, width, height, parent);
        this.isServer = isServer;
    }

    /**
     * x and y are the center and the bounds are inclusive. For example, x=100 and width=20 accept
     * mouseX from 90 to 110.
     */
    public boolean isMouseOver(int mouseX, int mouseY) {
        return mouseX >= x - width / 2 && mouseX <= x + width / 2 && mouseY >= y - height / 2
                && mouseY <= y + height / 2;
    }

    public boolean isClicked(int mouseX, int mouseY) {
        return isMouseOver(mouseX, mouseY) && ModHelper.isLeftClicking();
    }

    public void setDimensions(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void onClick() {
        if (clicked || staticClicked) {
            return;
        }

        // While a ModdedItemsScreen reports clickAccessible as false, the click is dropped and
        // neither latch is set.
        if (Minecraft.getInstance().gui.screen() instanceof ModdedItemsScreen screen) {
            if (!screen.clickAccessible) {
                return;
            }
        }

        Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
        clickAction();
        // The latches are set after clickAction, so they stay set even if the action opens another
        // screen.
        clicked = true;
        staticClicked = true;
    }

    public abstract void clickAction();

    public void tick(int mouseX, int mouseY) {
        boolean notClicked = ModHelper.isNotLeftClicking();
        // The reset runs before the hit test, so a release and a later press are each seen in
        // order across frames.
        if (notClicked) {
            clicked = false;
            staticClicked = false;
        }
        if (isClicked(mouseX, mouseY)) {
            onClick();
        }
    }

    @Override
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Only stores the graphics for subclasses; nothing is drawn here.
        this.graphics = graphics;
    }
}
