/*
 * A mixin targeting Button that declares no members, so it adds nothing.
 */
package com.dorneria.goodmc.client.mixin;

import net.minecraft.client.gui.components.Button;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Button.class)
public class ButtonTooltipMixin {
}
