/*
 * Shows an editable, searchable list of registry ids copied from one String[] config value. The
 * constructor copies the array into dataList, which always holds the full list; SelectionList rows
 * are built from it and rebuilt whenever the search text changes, so the rows may show only a
 * subset. Every add, insert, rename or delete changes dataList and the rows together, then either
 * sends all of dataList to the server or writes it back to the config. insert opens a new row in
 * edit mode, and save(String) later commits its value. Row widgets are given the current screen
 * and the row's id.
 */
package com.dorneria.goodmc.client.gui.screens;

import com.dorneria.goodmc.client.gui.components.ListApplyButton;
import com.dorneria.goodmc.client.gui.components.ListDeleteButton;
import com.dorneria.goodmc.client.gui.components.ListEditButton;
import com.dorneria.goodmc.client.gui.components.ListInsertButton;
import com.dorneria.goodmc.client.gui.components.ListMainAddButton;
import com.dorneria.goodmc.client.gui.components.TextBox;
import com.dorneria.goodmc.client.util.ModHelper;
import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.config.ConfigHandler;
import com.dorneria.goodmc.networks.packets.CompatSyncPacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/**
 * Editable list of registry ids backed by one String[] config value. Each change is either sent to
 * the server as a CompatSyncPacket (server list, admin) or written to the config file that holds it.
 */
public class ModdedItemsScreen extends ModListScreen {
    private final String SEARCH_KEY = "goodmc.settings.search";
    private SelectionList displayList;
    private List<String> dataList;
    private Config.ConfigValue<String[]> configValue;
    private ListMainAddButton addButton;
    private TextBox addItemInput;
    private TextBox searchInput;
    private String description;
    public boolean clickAccessible = false;
    /**
     * True only when configValue is the same object as the MODDED_SWORDS entry and the game is not
     * single player.
     */
    private boolean isServer;
    private String search = "";

    public ModdedItemsScreen(Screen parent, String title, String description, Config.ConfigSection section) {
        super(parent, title);
        this.description = description;
        // The value is looked up under the section's class simple name; the unchecked cast assumes
        // that entry holds a String[].
        this.configValue = (Config.ConfigValue<String[]>) section.getValues().get(section.getClass().getSimpleName());
        String[] rawList = configValue.get();
        // A growable copy: Arrays.asList alone is fixed-size, so add and remove on it would throw
        // UnsupportedOperationException. Changes here do not reach the config until save().
        this.dataList = new ArrayList<>(Arrays.asList(rawList));
        // Reference comparison, so it matches only the exact value object stored in MODDED_SWORDS.
        isServer = configValue == Config.MODDED_SWORDS.getValues().get(Config.MODDED_SWORDS.getClass().getSimpleName()) && !ModHelper.isSinglePlayer();
    }

    @Override
    public void init() {
        super.init();
        // A height of height - 64 with a top of 32 leaves 32 pixels above and below the list; rows
        // are 25 pixels tall. The constructor reads dataList, so dataList must already be filled,
        // and it overwrites the static SelectionList.isServer that every row's buttons read.
        displayList = new SelectionList(minecraft, width, height - 64, 32, 25, isServer);
        // Builds each row's edit box and buttons; rows added later get theirs in
        // SelectionList.add.
        displayList.init();
        this.addWidget(displayList);

        addButton = new ListMainAddButton(155, 15, 85, 20, this, isServer);
        this.addModWidget(addButton);

        addItemInput = new TextBox(Minecraft.getInstance().font, 5, 5, 100, 20, Component.literal("modid:item_id"));
        addItemInput.init();
        this.addWidget(addItemInput);
        searchInput = new TextBox(Minecraft.getInstance().font, 5, height - 25, 100, 20, Component.translatable(SEARCH_KEY));
        searchInput.init();
        this.addWidget(searchInput);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        searchInput.render(graphics, mouseX, mouseY, partialTick);
        addItemInput.render(graphics, mouseX, mouseY, partialTick);
        // Rows are rebuilt from dataList whenever the search text changes.
        if (!searchInput.getValue().equals(search)) displayList.filter(search = searchInput.getValue());
        // A NoSuchElementException thrown while drawing the rows is ignored, so only that frame's
        // list drawing is lost.
        try {
            displayList.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }
        catch (NoSuchElementException e) {}
        // clickAccessible becomes true on the first frame the left button is up, and nothing in
        // this class sets it back to false.
        if (ModHelper.isNotLeftClicking()) {
            clickAccessible = true;
        }
        addButton.tick(mouseX, mouseY);
    }

    @Override
    public void remove(String id) {
        dataList.remove(id);
        displayList.remove(displayList.getEntryById(id));
        // This sync rule is shared by every method that changes the list. Only an admin on the
        // server list sends the whole dataList in a CompatSyncPacket. Everyone else, including
        // non-admins on a server list, writes it to the config file through save().
        if (isServer && ModHelper.isAdmin()) {
            ClientPlayNetworking.send(new CompatSyncPacket(dataList));
        } else {
            save();
        }
    }

    @Override
    public void add() {
        String item = addItemInput.getValue();
        // Invalid or duplicate ids are dropped inside add, but the sync or save below still runs
        // with the unchanged list.
        add(item, false, false);
        if (isServer && ModHelper.isAdmin()) {
            ClientPlayNetworking.send(new CompatSyncPacket(dataList));
        } else {
            save();
        }
    }

    @Override
    public void add(String id, boolean force, boolean editing) {
        // Appends to dataList and to the rows only for a valid registry name not yet in dataList;
        // otherwise nothing changes. This method neither syncs nor saves.
        if (ModHelper.isValidRegistryName(id)) {
            if (!dataList.contains(id)) {
                SelectionList.ModEntry entry = new SelectionList.ModEntry(id);
                entry.editing = editing;
                dataList.add(id);
                displayList.add(entry);
            }
        }
    }

    /**
     * Adds a new row under shown row index - 1 and opens it for editing, without syncing or
     * saving. index must be at least 1, since get(index - 1) throws for 0.
     */
    @Override
    public void insert(String id, int index) {
        SelectionList.ModEntry entry = new SelectionList.ModEntry(id);
        // index counts the rows shown, which a search may narrow: the id goes into dataList right
        // after the row it is inserted under.
        dataList.add(dataList.indexOf(displayList.children().get(index - 1).item) + 1, id);
        // For example, with dataList [a, b, c] and a search hiding b, the rows are [a, c];
        // insert(n, 1) gives dataList [a, n, b, c] and rows [a, n, c].
        displayList.add(entry, index);
        // edit must follow the add, because add(entry, index) re-runs init on every row and would
        // replace the edit box that edit fills.
        edit(id);
        // isNew makes editing(id) report false for this row until save(id) accepts its value.
        entry.isNew = true;
    }

    @Override
    public int indexOf(String id) {
        // Position among the shown rows. An id that is absent or hidden by the search gives -1,
        // because getEntryById then returns null.
        return displayList.children().indexOf(displayList.getEntryById(id));
    }

    @Override
    public boolean contains(String id) {
        // Checks dataList, so rows hidden by the search count too.
        return dataList.contains(id);
    }

    public void edit(String id) {
        // Closes any other open edit, so only one row shows its box. The id must belong to a shown
        // row, since getEntryById returns null otherwise.
        displayList.children().forEach(entry -> entry.editing = false);
        SelectionList.ModEntry entry = displayList.getEntryById(id);
        entry.editing = true;
        entry.editBox.setValue(entry.item);
        entry.editBox.setFocused(true);
    }

    /**
     * Accepts the box value only if it is valid and not already listed, and then renames the
     * entry and its ids in dataList; otherwise the box is reset to the old id.
     */
    public void stopEdit(String id) {
        SelectionList.ModEntry entry = displayList.getEntryById(id);
        String newId = entry.editBox.getValue();
        if (ModHelper.isValidRegistryName(newId) && !contains(newId)) {
            entry.editBox.setValue(newId);
            entry.item = newId;
            // Rebuilds the row's box and buttons so they carry the new id.
            entry.init();
            // Renames every equal element and keeps the id's position in dataList.
            dataList.replaceAll(item -> item.equals(id) ? newId : item);
            if (isServer && ModHelper.isAdmin()) {
                ClientPlayNetworking.send(new CompatSyncPacket(dataList));
            } else {
                save();
            }
        } else {
            // On a rejected value the box reverts and nothing is synced. The unchanged id is
            // rejected too, because contains(id) is true.
            entry.editBox.setValue(id);
        }
        // Editing ends whether or not the value was accepted, unlike save(String), which keeps a
        // rejected row open.
        entry.editing = false;
    }

    public boolean editing(String id) {
        SelectionList.ModEntry entry = displayList.getEntryById(id);
        // True only for a row in edit mode that was not created by insert.
        return entry.editing && !entry.isNew;
    }

    public void save(String id) {
        SelectionList.ModEntry entry = displayList.getEntryById(id);
        String newId = entry.editBox.getValue();
        // A rejected value returns early and leaves the row open with its typed text. Re-entering
        // the old id is also rejected, since it is already in dataList.
        if (!ModHelper.isValidRegistryName(newId) || contains(newId)) {
            return;
        }
        entry.item = newId;
        // Rebuilds the row's buttons so they act on the new id.
        entry.init();
        entry.isNew = false;
        entry.editing = false;
        // Does the same rename as stopEdit's replaceAll: every element equal to the old id gets
        // the new one.
        for (int i = 0; i < dataList.size(); ++i) {
            if (dataList.get(i).equals(id)) {
                dataList.set(i, newId);
            }
        }
        if (isServer && ModHelper.isAdmin()) {
            ClientPlayNetworking.send(new CompatSyncPacket(dataList));
        } else {
            save();
        }
    }

    /**
     * Writes the whole list back as an array and saves the file that holds it: the server config
     * for the modded swords, the client config for the others.
     */
    private void save() {
        // Array order follows dataList, so inserts and renames keep their positions in the saved
        // config.
        configValue.set(dataList.toArray(String[]::new));
        (Config.MODDED_SWORDS.getValues().containsValue(configValue) ? ConfigHandler.SERVER : ConfigHandler.CLIENT).save();
    }

    /**
     * A non-static inner class, so it can read the screen's dataList both to build the first rows
     * and in filter.
     */
    class SelectionList extends ObjectSelectionList<SelectionList.ModEntry> {
        /**
         * Static, so all lists share one value and each constructor overwrites it; the static
         * ModEntry reads it when building buttons.
         */
        private static boolean isServer;

        public SelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight, boolean isServer) {
            super(minecraft, width, height, y, itemHeight);
            SelectionList.isServer = isServer;
            // Rows start unfiltered, one per dataList id, with no widgets until init().
            for (String item : dataList) {
                this.addEntry(new ModEntry(item));
            }
        }

        public void init() {
            for (ModEntry entry : this.children()) {
                entry.init();
            }
        }

        public void filter(String text) {
            // Matching is a case-sensitive substring test: "iron" keeps minecraft:iron_sword, but
            // "IRON" would not. Rebuilt rows are new objects, so open edits and isNew flags are
            // lost.
            this.clearEntries();
            dataList.stream().filter(item -> item.contains(text)).forEach(item -> add(new ModEntry(item)));
        }

        public ModEntry getEntryById(String id) {
            // Returns the first row with this id, or null when no shown row has it.
            return this.children().stream().filter(entry -> entry.item.equals(id)).findFirst().orElse(null);
        }

        public void add(ModEntry entry, int index) {
            // Copies the rows, inserts at index, then re-adds all of them through add(ModEntry).
            // As a result every row's widgets are recreated, not only the new row's.
            List<ModEntry> entries = new LinkedList<>(this.children());
            entries.add(index, entry);
            this.clearEntries();
            entries.forEach(this::add);
        }

        public void add(ModEntry entry) {
            this.addEntry(entry);
            // Widgets are built after addEntry, from the row's content bounds.
            entry.init();
        }

        public void remove(ModEntry entry) {
            this.removeEntry(entry);
        }

        /**
         * One row. item is the id it shows; editing switches between the edit box with its apply
         * button and the edit and insert buttons; isNew marks a row made by insert.
         */
        static class ModEntry extends ObjectSelectionList.Entry<ModEntry> {
            public String item;
            public ListDeleteButton deleteButton;
            public ListEditButton editButton;
            public ListInsertButton insertButton;
            public ListApplyButton applyButton;
            public TextBox editBox;
            public boolean editing;
            public boolean isNew;

            public ModEntry(String item) {
                this.item = item;
                this.editing = false;
                this.isNew = false;
            }

            public void init() {
                // Each widget is created with the row's current item and the current screen, so
                // init must run again after item changes, as stopEdit and save(String) do.
                editBox = new TextBox(Minecraft.getInstance().font, this.getContentX(), this.getContentY(), this.getContentWidth(), this.getContentHeight(), Component.literal("modid:item_id"));
                editBox.init();
                deleteButton = new ListDeleteButton(this.getContentX() + this.getContentWidth() - 10, this.getContentY() + (int) (this.getHeight() / 2f), 21, 21, item, Minecraft.getInstance().gui.screen(), isServer);
                // The edit and apply buttons share the same x; only one of them is drawn at a
                // time, depending on editing.
                editButton = new ListEditButton(this.getContentX() + this.getContentWidth() - 32, this.getContentY() + (int) (this.getHeight() / 2f), 21, 21, item, Minecraft.getInstance().gui.screen());
                // A thin insert strip at the row's bottom edge, 4 pixels tall and 1/1.25 of the
                // row width, for example 160 for a 200-pixel row.
                insertButton = new ListInsertButton(this.getContentX() + this.getContentWidth() / 2, this.getContentY() + this.getContentHeight(), (int) (this.getWidth() / 1.25f), 4, item, Minecraft.getInstance().gui.screen(), isServer);
                applyButton = new ListApplyButton(this.getContentX() + this.getContentWidth() - 32, this.getContentY() + (int) (this.getHeight() / 2f), 21, 21, item, Minecraft.getInstance().gui.screen(), isServer);
            }

            @Override
            public Component getNarration() {
                return Component.literal(item);
            }

            @Override
            public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
                graphics.text(Minecraft.getInstance().font, item, this.getContentX(), this.getContentY() + this.getHeight() / 4, -1);
                // While editing, the box and apply button replace the edit and insert buttons. The
                // edit button shows only on hover, and the delete button is always drawn.
                if (editing) {
                    editBox.render(graphics, mouseX, mouseY, partialTick);
                    applyButton.tick(mouseX, mouseY);
                    applyButton.render(graphics, mouseX, mouseY);
                } else {
                    if (hovered) {
                        editButton.tick(mouseX, mouseY);
                        editButton.render(graphics, mouseX, mouseY);
                    }
                    insertButton.tick(mouseX, mouseY);
                    insertButton.render(graphics, mouseX, mouseY);
                }
                deleteButton.tick(mouseX, mouseY);
                deleteButton.render(graphics, mouseX, mouseY);
                updateBasedOnScroll();
            }

            /**
             * Scrolling moves the row but not the widgets made in init, so each draw copies the
             * row's current content Y into their Y values; X stays as set in init.
             */
            private void updateBasedOnScroll() {
                deleteButton.setY(this.getContentY() + (int) (this.getContentHeight() / 2f));
                editButton.setY(this.getContentY() + (int) (this.getContentHeight() / 2f));
                insertButton.setY(this.getContentY() + this.getContentHeight());
                applyButton.setY(this.getContentY() + (int) (this.getContentHeight() / 2f));
            }

            private void tick(int mouseX, int mouseY) {
                deleteButton.tick(mouseX, mouseY);
                editButton.tick(mouseX, mouseY);
                insertButton.tick(mouseX, mouseY);
                applyButton.tick(mouseX, mouseY);
            }

            /**
             * Key and character input go only to the edit box, whose return value reports whether
             * it used the event.
             */
            public boolean keyPressed(KeyEvent event) {
                return editBox.keyPressed(event);
            }

            public boolean charTyped(CharacterEvent event) {
                return editBox.charTyped(event);
            }
        }
    }
}
