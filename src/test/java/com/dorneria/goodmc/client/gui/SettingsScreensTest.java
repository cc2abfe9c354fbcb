/*
 * Drives the mod's settings screens with real input: xdotool moves the pointer, presses buttons
 * and types keys into the open window, and the test renders frames until the game reacts. Each
 * rendered frame is kept in the frame field, and rows, typeRow and the text lookups read it. Every
 * click also checks that no shown text is a raw translation key. The tests cover navigation
 * between screens, buttons greyed by whether the server config is loaded and whether the player is
 * singleplayer or admin, and the toggle and item-list values written to the client or server JSON
 * files under the temp directory.
 */
package com.dorneria.goodmc.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.dorneria.goodmc.client.gui.screens.*;
import com.dorneria.goodmc.client.util.ModHelper;
import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.config.ConfigHandler;
import com.dorneria.goodmc.networks.packets.CompatSyncPacket;
import com.dorneria.goodmc.networks.packets.ConfigInitPacket;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.fabricmc.loader.stub.Connection;
import net.fabricmc.loader.stub.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.input.CharacterEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Clicks through the settings screens in the stand-in's SDL window under Xvfb (DISPLAY must be set). */
class SettingsScreensTest {
    /**
     * A new directory for each test; bootClient and bootRemoteClient put the config and saves
     * files under it, and file reads paths relative to it.
     */
    @TempDir
    Path dir;
    Minecraft mc;
    /**
     * The most recently rendered frame, replaced by each call to frames.
     */
    GuiGraphicsExtractor frame;

    @AfterEach
    void reset() {
        // Both config types are reinitialised after each test, so values changed or unloaded here
        // do not reach the next test.
        Config.init(ConfigHandler.Type.CLIENT);
        Config.init(ConfigHandler.Type.SERVER);
    }

    @Test
    void menuNavigatesByClicksShowsWordsAndGatesMechanics() throws Exception {
        open();
        Screen config = click("GoodMC Settings");
        assertInstanceOf(ModConfigScreen.class, config);
        // Text colours are read as ARGB, so the title needs its alpha byte to show.
        assertEquals(0xFFFFFFFF, frame.findText("GoodMC Settings").color());
        Screen settings = click("Gameplay Settings");
        assertInstanceOf(ModSettingsScreen.class, settings);
        // In singleplayer with the server config loaded, Mechanics is clickable.
        assertTrue(widget("Mechanics").active, "singleplayer with the server config loaded");

        Screen mechanics = click("Mechanics");
        assertInstanceOf(ModMechanicsScreen.class, mechanics);
        assertNotNull(frame.findText("Disable Attack Cooldown: ON"));
        assertArrows(mechanics, ModMechanicsScreen2.class, "Mace Blocking: ON");
        // Done returns to the very same settings screen instance, not a new one.
        assertSame(settings, click("Done"));

        Screen visuals = click("Animations & Visuals");
        assertInstanceOf(ModVisualsScreen.class, visuals);
        assertNotNull(frame.findText("Old Tooltips: ON"));
        assertArrows(visuals, ModVisualsScreen2.class, "Old Button Highlight: ON");
        assertSame(settings, click("Done"));
        assertSame(config, click("Done"));

        Screen compat = click("Compatibility Settings");
        assertInstanceOf(ModCompatibilitySettingsScreen.class, compat);
        // Each of the three lists opens a list screen with a search box, and Done returns to the
        // same compatibility screen.
        for (String list : List.of("Modded Swords", "Modded Tools", "Blacklist")) {
            assertInstanceOf(ModdedItemsScreen.class, click(list), list);
            assertNotNull(frame.findText("Search..."));
            assertSame(compat, click("Done"));
        }
        assertSame(config, click("Done"));
        // Done on the top settings screen goes back to the options screen.
        assertInstanceOf(OptionsScreen.class, click("Done"));

        // The server config no longer loaded: Mechanics and Modded Swords are greyed and a click does nothing.
        Config.init(ConfigHandler.Type.SERVER);
        // Opened directly with a null parent, then drawn twice so the widgets and the frame are
        // ready before clicking.
        mc.setScreenAndShow(new ModConfigScreen(null));
        frames(2);
        Screen gated = click("Gameplay Settings");
        assertFalse(widget("Mechanics").active);
        // Clicking a greyed button leaves the same screen open.
        assertSame(gated, click("Mechanics"));
        assertTrue(widget("Animations & Visuals").active);
        click("Done");
        gated = click("Compatibility Settings");
        assertFalse(widget("Modded Swords").active);
        assertSame(gated, click("Modded Swords"));
        assertTrue(widget("Modded Tools").active);
    }

    @Test
    void remotePlayerNeedsServerConfigAndAdminRights() {
        // A remote client starts without the server config, so both gates are closed.
        mc = Launcher.bootRemoteClient(dir);
        assertEquals(List.of(false, false), gates(), "server config not yet received");
        // Even an empty JSON object counts as receiving the server config once a tick has
        // processed the packet.
        Connection.receive(new ConfigInitPacket("{}"));
        mc.tick();
        assertTrue(ConfigHandler.SERVER.loaded());
        assertEquals(List.of(false, false), gates(), "neither singleplayer nor admin");
        // Permission level 4 makes the player an admin, which opens both gates on a remote server.
        mc.player.setPermissionLevel(4);
        assertEquals(List.of(true, true), gates(), "admin on a remote server");

        // An admin's modded sword goes to the remote server as a CompatSyncPacket, not to the client file.
        AbstractWidget swords = widget("Modded Swords");
        // Clicking just inside the Modded Swords button opens its list; the click at (10, 10) then
        // focuses the add box so the typed characters go into it.
        screen().mouseClicked(swords.getX() + 5, swords.getY() + 5, 0);
        screen().mouseClicked(10, 10, 0);
        "mymod:big_sword".chars().forEach(ch -> screen().charTyped(new CharacterEvent(ch)));
        ((ModListScreen) screen()).add();
        // Exactly one packet was sent, carrying the new id.
        assertEquals(List.of(new CompatSyncPacket(List.of("mymod:big_sword"))), Connection.sent());
        assertFalse(file("config/goodmc.json").toString().contains("big_sword"), "not saved on the client");
    }

    @Test
    void togglesFlipByClickAndSave() throws Exception {
        open();
        click("GoodMC Settings");
        click("Gameplay Settings");
        click("Animations & Visuals");
        // A single click flips the toggle, updates the label and config, and writes the client
        // file at once.
        click("Old Tooltips");
        assertEquals("Old Tooltips: OFF", widget("Old Tooltips").getMessage().getString());
        assertFalse(Config.VISUALS.OLD_TOOLTIPS.get());
        assertFalse(file("config/goodmc.json").getAsJsonObject("visuals").get("OLD_TOOLTIPS").getAsBoolean());

        click("Done");
        // Done returns to the gameplay settings, where Mechanics is opened next.
        click("Mechanics");
        click("Old Knockback");
        assertEquals("Old Knockback: OFF", widget("Old Knockback").getMessage().getString());
        assertFalse(Config.MECHANICS.OLD_KNOCKBACK.get());
        // The sync packet's server handler saves the server file from its own thread.
        until(() -> !file("saves/serverconfig/goodmc.json").getAsJsonObject("mechanics").get("OLD_KNOCKBACK")
                .getAsBoolean(), "server file saved");
    }

    @Test
    void itemListAddsEditsInsertsDeletesAndSearchesByClicks() throws Exception {
        open();
        click("GoodMC Settings");
        click("Compatibility Settings");
        assertInstanceOf(ModdedItemsScreen.class, click("Modded Tools"));
        // The add box sits at y 5 and the search box at y 455.
        EditBox add = box(5), search = box(455);

        type(add, "mymod:big_sword", "type", "mymod:big_sword");
        // Clicking at (155, 15) adds the add box's id to the list.
        click(155, 15);
        assertRows("mymod:big_sword");
        // Fifteen backspaces clear "mymod:big_sword": 6 characters for "mymod:" plus 9 for
        // "big_sword".
        type(add, "", "key", "--repeat", "15", "BackSpace");
        // An id without a namespace is refused, so the list is unchanged.
        type(add, "bad_id", "type", "bad_id");
        click(155, 15);
        assertRows("mymod:big_sword");
        // Six backspaces clear "bad_id", and adding the existing id again is refused as a
        // duplicate.
        type(add, "", "key", "--repeat", "6", "BackSpace");
        type(add, "mymod:big_sword", "type", "mymod:big_sword");
        click(155, 15);
        assertRows("mymod:big_sword");
        // Nine backspaces remove "big_sword" and leave "mymod:", so typing "hammer" gives
        // mymod:hammer.
        type(add, "mymod:", "key", "--repeat", "9", "BackSpace");
        type(add, "mymod:hammer", "type", "hammer");
        click(155, 15);
        assertRows("mymod:big_sword", "mymod:hammer");

        // (50, 465) lies in the search box.
        click(50, 465);
        type(search, "ham", "type", "ham");
        // Only rows() is checked while filtering, because the saved list still holds both ids
        // while the drawn rows do not.
        assertEquals(List.of("mymod:hammer"), rows());
        type(search, "", "key", "--repeat", "3", "BackSpace");
        assertEquals(List.of("mymod:big_sword", "mymod:hammer"), rows());

        // Edit row 0, then apply: renamed in the row and the file. A listed id is refused on apply.
        click(505, 46);
        // The first click at (505, 46) puts row 0 in edit mode; five backspaces remove "sword",
        // leaving "mymod:big_".
        typeRow("mymod:big_", "key", "--repeat", "5", "BackSpace");
        typeRow("mymod:big_axe", "type", "axe");
        // The second click on the same spot applies the edit.
        click(505, 46);
        assertRows("mymod:big_axe", "mymod:hammer");
        // Row 1 sits at y 71, 25 below row 0; renaming hammer to the listed mymod:big_axe is
        // refused, so the row keeps its id.
        click(505, 71);
        typeRow("mymod:", "key", "--repeat", "6", "BackSpace");
        typeRow("mymod:big_axe", "type", "big_axe");
        click(505, 71);
        assertRows("mymod:big_axe", "mymod:hammer");

        // Insert below row 0: a new row in edit mode; named and applied, then its delete removes it.
        click(427, 57);
        // The new row appears with a placeholder id right after row 0.
        assertEquals(List.of("mymod:big_axe", "modid:item_id", "mymod:hammer"), rows());
        // An "OK" drawn between y 59 and 84 shows the new row is in edit mode.
        assertTrue(frame.texts.stream().anyMatch(t -> t.text().equals("OK") && t.y() > 59 && t.y() < 84), "editing");
        // Seven backspaces remove "item_id", leaving "modid:".
        typeRow("modid:", "key", "--repeat", "7", "BackSpace");
        typeRow("modid:spear", "type", "spear");
        click(505, 71);
        assertRows("mymod:big_axe", "modid:spear", "mymod:hammer");
        // (527, 71) is row 1's delete button.
        click(527, 71);
        assertRows("mymod:big_axe", "mymod:hammer");

        // Insert under the one row a search shows: the id goes into the list right after that row.
        type(search, "ham", "type", "ham");
        // With "ham" searched, hammer is the only row shown and sits in row 0's place, so
        // inserting below it and applying at y 71 puts the new id right after hammer in the full
        // list.
        click(427, 57);
        typeRow("modid:", "key", "--repeat", "7", "BackSpace");
        typeRow("modid:zz", "type", "zz");
        click(505, 71);
        type(search, "", "key", "--repeat", "3", "BackSpace");
        assertRows("mymod:big_axe", "mymod:hammer", "modid:zz");

        // In singleplayer a modded sword is saved to the server file at once and kept over a restart.
        click("Done");
        click("Modded Swords");
        // The swords screen's add box is also at y 5.
        type(box(5), "swordmod:katana", "type", "swordmod:katana");
        click(155, 15);
        // In singleplayer the id goes straight to the server file.
        assertEquals("[\"swordmod:katana\"]", file("saves/serverconfig/goodmc.json").getAsJsonObject("modded_swords")
                .get("ModdedSwords").toString());
        // Rebooting on the same directory reloads the config from the files, so the id survives.
        Launcher.bootClient(dir);
        assertArrayEquals(new String[] {"swordmod:katana"}, Config.MODDED_SWORDS.getValues().get("ModdedSwords").get());
    }

    /** Page 1's left arrow (no target) stays; right goes to page 2, whose right arrow stays and left comes back. */
    private void assertArrows(Screen page1, Class<?> page2Type, String page2Label) throws Exception {
        // The arrows are 110 left and right of the screen's centre; page 1's left arrow and page
        // 2's right arrow have no target, so the screen stays.
        clickArrow(-110);
        assertSame(page1, screen());
        Screen page2 = clickArrow(110);
        assertInstanceOf(page2Type, page2);
        assertNotNull(frame.findText(page2Label));
        assertSame(page2, clickArrow(110));
        assertSame(page1, clickArrow(-110));
    }

    private List<Boolean> gates() {
        // Each screen is opened anew so its gates are read from the current config state; the
        // result is [Mechanics, Modded Swords].
        mc.setScreenAndShow(new ModSettingsScreen(null));
        boolean mechanics = widget("Mechanics").active;
        mc.setScreenAndShow(new ModCompatibilitySettingsScreen(null));
        return List.of(mechanics, widget("Modded Swords").active);
    }

    private void open() throws Exception {
        mc = Launcher.bootClient(dir);
        // openWindow returns false when no display is available.
        assertTrue(mc.openWindow(), "these tests click in an SDL window: run them with DISPLAY set to an X server (Xvfb)");
        mc.setScreenAndShow(new OptionsScreen(null, mc.options));
        // Three frames are drawn before the words check so the screen's text is present.
        frames(3);
        assertWords();
    }

    /** The rows drawn, and the saved list in config/goodmc.json, are these ids. */
    private void assertRows(String... ids) {
        // The drawn rows, the client file's list and the config value must all match, in order.
        assertEquals(List.of(ids), rows());
        List<String> saved = new ArrayList<>();
        file("config/goodmc.json").getAsJsonObject("modded_tools").getAsJsonArray("ModdedTools")
                .forEach(e -> saved.add(e.getAsString()));
        assertEquals(List.of(ids), saved);
        assertArrayEquals(ids, Config.MODDED_TOOLS.getValues().get("ModdedTools").get());
    }

    private List<String> rows() {
        // Row labels are drawn at x 317, so only those texts count as rows.
        return frame.texts.stream().filter(t -> t.x() == 317).map(GuiGraphicsExtractor.Text::text).toList();
    }

    private EditBox box(int y) {
        // Finds the first edit box whose top is at the given y and throws if there is none.
        return (EditBox) screen().children().stream().filter(w -> w instanceof EditBox && w.getY() == y).findFirst()
                .orElseThrow();
    }

    private void type(EditBox box, String value, String... xdotool) throws Exception {
        // The box is clicked only when it does not already have focus.
        if (!box.isFocused()) click(box.getX() + 20, box.getY() + 10);
        xdo(xdotool);
        // xdotool returns before the game has handled the keys, so frames are drawn until the box
        // holds the expected value.
        until(() -> box.getValue().equals(value), "box value " + value);
    }

    /** Types into the row's edit box, whose value is drawn at x 321. */
    private void typeRow(String value, String... xdotool) throws Exception {
        xdo(xdotool);
        // Waits until the edited row's box shows the expected value.
        until(() -> frame.texts.stream().anyMatch(t -> t.x() == 321 && t.text().equals(value)), "row value " + value);
    }

    private JsonObject file(String path) {
        try {
            // Any read or parse failure becomes an AssertionError, so the BooleanSupplier in until
            // can call this without checked exceptions.
            return JsonParser.parseString(Files.readString(dir.resolve(path))).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private Screen screen() {
        return mc.gui.screen();
    }

    private AbstractWidget widget(String label) {
        // A prefix match lets a label like "Old Tooltips" find "Old Tooltips: ON"; the first match
        // wins.
        return screen().children().stream().filter(w -> w.getMessage().getString().startsWith(label)).findFirst()
                .orElseThrow(() -> new AssertionError("no \"" + label + "\" on " + screen().getTitle().getString()));
    }

    /** No label, message or tooltip of the screen shows a translation key. */
    private void assertWords() {
        // Collects the frame's texts plus every widget's message and tooltip.
        List<String> shown = new ArrayList<>();
        frame.texts.forEach(t -> shown.add(t.text()));
        for (AbstractWidget w : screen().children()) {
            shown.add(w.getMessage().getString());
            if (w.getTooltip() != null) shown.add(w.getTooltip().getMessage().getString());
        }
        // Text containing "goodmc." is a translation key that was shown untranslated.
        for (String s : shown) assertFalse(s.contains("goodmc."), s + " on " + screen().getTitle().getString());
    }

    private Screen click(String label) throws Exception {
        AbstractWidget w = widget(label);
        // Clicks the widget's centre.
        return click(w.getX() + w.getWidth() / 2, w.getY() + w.getHeight() / 2);
    }

    private Screen clickArrow(int dx) throws Exception {
        // Page arrows sit 18 pixels above the screen's bottom edge.
        return click(screen().width / 2 + dx, screen().height - 18);
    }

    private Screen click(int x, int y) throws Exception {
        // The pointer is moved and two frames are drawn first, so the hover registers before the
        // press.
        xdo("mousemove", "" + x, "" + y);
        frames(2);
        xdo("mousedown", "1");
        // Waits until the game sees the button down, and later up, so a press or release is not
        // missed between frames.
        until(ModHelper::isLeftClicking, "button down");
        frames(2);
        xdo("mouseup", "1");
        until(ModHelper::isNotLeftClicking, "button up");
        frames(2);
        // Every click rechecks the new screen for untranslated text and returns whichever screen
        // is now open.
        assertWords();
        return screen();
    }

    private void xdo(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("xdotool"));
        cmd.addAll(List.of(args));
        // waitFor returns xdotool's exit code; a nonzero code fails with the command in the
        // message.
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor(), cmd.toString());
    }

    private void frames(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // The short sleep between frames gives xdotool's events time to arrive.
            frame = mc.runFrame();
            Thread.sleep(10);
        }
    }

    private void until(BooleanSupplier done, String what) throws Exception {
        // The deadline is 5 s, written as 5_000_000_000 ns to match System.nanoTime.
        long end = System.nanoTime() + 5_000_000_000L;
        while (true) {
            // A frame is drawn before each check, so at least one frame is rendered even when the
            // condition already holds.
            frames(1);
            if (done.getAsBoolean()) return;
            // Fails with the given description once the deadline has passed.
            assertTrue(System.nanoTime() < end, "timed out waiting for " + what);
        }
    }
}
