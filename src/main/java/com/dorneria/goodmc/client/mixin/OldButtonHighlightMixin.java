/*
 * Intercepts AbstractWidget's scrolling-label drawing. For a hovered, active button with the old
 * highlight option on, it draws the label in one fixed colour and cancels the vanilla call; every
 * other widget draws as before.
 */
package com.dorneria.goodmc.client.mixin;

import com.dorneria.goodmc.config.Config;

import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractWidget.class)
public class OldButtonHighlightMixin {
    @Shadow public int getX() { return 0; }
    @Shadow public int getY() { return 0; }
    @Shadow public int getWidth() { return 0; }
    @Shadow public int getHeight() { return 0; }

    @Inject(method = "extractScrollingStringOverContents", at = @At("HEAD"), cancellable = true)
    private void modifyTextColor(ActiveTextCollector output, Component message, int margin, CallbackInfo ci) {
        // The cast goes through Object because the mixin class is not typed as an AbstractWidget
        // at compile time.
        var self = (AbstractWidget)(Object)this;

        if (self instanceof AbstractButton button &&
            button.isHovered() &&
            button.active &&
            Config.VISUALS.OLD_BUTTON_HIGHLIGHT.get()
        ) {
            // The text box is the widget inset by margin on each side and spans its full height;
            // for example x=10, width=200, margin=2 gives left 12 and right 208.
            int left = this.getX() + margin;
            int right = this.getX() + this.getWidth() - margin;
            int top = this.getY();
            int bottom = this.getY() + this.getHeight();

            // Rebuilding from getString keeps only the plain text, so any styling in the original
            // message is replaced by the single colour.
            Component modifiedMessage = Component.literal(message.getString()).withColor(0xFFFFFFA0);
            output.acceptScrollingWithDefaultCenter(modifiedMessage, left, right, top, bottom);
            // Cancelling stops the vanilla draw, so the label is not drawn twice.
            ci.cancel();
        }
    }
}
