/*
 * Abstract screen for editable lists of string ids. Subclasses own the entries, and
 * ListMainAddButton calls add() on whichever ModListScreen is showing.
 */
package com.dorneria.goodmc.client.gui.screens;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public abstract class ModListScreen extends ModScreen {
    public ModListScreen(Screen parent, String title) {
        super(parent, title);
    }

    /**
     * Exposes the protected addRenderableWidget so components outside the screen can register
     * widgets on it.
     */
    public void addCustomRenderableWidget(AbstractWidget widget) {
        addRenderableWidget(widget);
    }

    public abstract void remove(String id);

    public abstract void add();

    public abstract void add(String id, boolean serverSide, boolean clientSide);

    public abstract void insert(String id, int index);

    public abstract int indexOf(String id);

    public abstract boolean contains(String id);
}
