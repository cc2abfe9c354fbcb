/*
 * Runs each of the mod's client visuals through the same render, model-resolver, tooltip and
 * widget calls the game makes, and compares the result with a toggle on against the result with it
 * off. A fresh client is booted into a new temp directory before each test, so config changes made
 * in one test do not reach the next. setup turns every visual toggle and sword blocking off and
 * then turns on only the ones passed in. It also puts the item in the main hand and either holds
 * the use key or starts using the item. firstPerson, offHand, moved, thirdPerson and heldPose
 * build on setup and read the pose matrices, arm angles or colours the renderer submits. Within a
 * test, later checks depend on the toggle and config changes made by earlier lines.
 */
package com.dorneria.goodmc.client;

import static org.junit.jupiter.api.Assertions.*;

import com.dorneria.goodmc.client.graphics.ModGraphics;
import com.dorneria.goodmc.client.util.GraphicsHelper;
import com.dorneria.goodmc.config.Config;
import com.dorneria.goodmc.config.Config.ConfigValue;
import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.stub.Launcher;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 17 to 24: each visual through the render path the game calls, toggle on against the stand-in's own result. */
class VisualsTest {
    /**
     * Values for setup's use argument: KEY holds the use key down, USE starts using the held item,
     * and any other value (0 in these tests) does neither.
     */
    static final int KEY = 1, USE = 2;
    static final Config.Visuals V = Config.VISUALS;
    static final ConfigValue<Boolean> S = Config.MECHANICS.SWORD_BLOCKING;
    Minecraft mc;

    @BeforeEach
    void boot(@TempDir Path dir) {
        mc = Launcher.bootClient(dir); // every toggle back to its default (on), blacklist empty
    }

    /** Only the given toggles on (of the visuals and sword blocking); the main hand holds item. */
    @SafeVarargs
    private void setup(Item item, int use, ConfigValue<Boolean>... on) {
        // A raw type is used because the map's values are not typed as Boolean here; clearing
        // every visual means any pose difference comes only from the toggles passed in.
        for (ConfigValue v : V.getValues().values()) v.set(false);
        S.set(false);
        for (ConfigValue<Boolean> v : on) v.set(true);
        // setup is called many times in one test, so an item use started by an earlier call is
        // stopped before the new item goes in.
        mc.player.stopUsingItem();
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        // setDown(use == KEY) also releases a key that an earlier call left held.
        mc.options.keyUse.setDown(use == KEY);
        if (use == USE) mc.player.startUsingItem(InteractionHand.MAIN_HAND);
    }

    @SafeVarargs
    private Matrix4f firstPerson(Item item, int use, float attack, float equip, ConfigValue<Boolean>... on) {
        setup(item, use, on);
        // Index 0 is the main hand's submission; its pose matrix is what the callers compare.
        return render(attack, equip).get(0).pose();
    }

    /** Both hands drawn in first person: the main hand's submission, then the off hand's. */
    private List<SubmitNodeCollector.Submission> render(float attack, float equip) {
        FirstPersonHandsAndItemsRenderState state = new FirstPersonHandsAndItemsRenderState();
        state.attack = attack;
        state.mainHandEquipProgress = equip;
        SubmitNodeCollector c = new SubmitNodeCollector();
        // The partial tick and light value are fixed, so only the state's attack and equip values
        // and the toggles change the poses.
        new FirstPersonHandsAndItemsRenderer().submit(state, 1.0F, new PoseStack(), c, 0xF000F0);
        return c.submissions;
    }

    /** The off hand's pose with only the item-held pose on. */
    private Matrix4f offHand(Item main, Item off) {
        // Only the item-held toggle is on and the main hand is neither blocking nor in use, so any
        // off-hand change comes from that toggle.
        setup(main, 0, V.FIRST_PERSON_ITEMHELD);
        mc.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(off));
        return render(0, 0).get(1).pose();
    }

    @SafeVarargs
    private boolean moved(Item item, int use, float attack, ConfigValue<Boolean>... on) {
        // Renders the same setup twice, with and without the given toggles, and reports whether
        // any matrix element differs by more than 1e-6.
        return !firstPerson(item, use, attack, 0, on).equals(firstPerson(item, use, attack, 0), 1e-6F);
    }

    @Test
    void firstPersonPoses() {
        // Every visual toggle plus sword blocking, used at the end to show that some items ignore
        // all of them together.
        List<ConfigValue> on = new java.util.ArrayList<>(V.getValues().values());
        on.add(S);
        // The toArray call yields a raw array so it can be passed as the varargs of firstPerson.
        ConfigValue<Boolean>[] all = on.toArray(new ConfigValue[0]);
        assertTrue(moved(Items.DIAMOND_SWORD, KEY, 0, S), "blocking");
        // With blocking on and an attack in progress (0.3), turning BLOCKHITTING on must change
        // the pose, so a block-hit swing is drawn.
        assertFalse(firstPerson(Items.DIAMOND_SWORD, KEY, .3F, 0, S, V.BLOCKHITTING)
                .equals(firstPerson(Items.DIAMOND_SWORD, KEY, .3F, 0, S), 1e-6F), "blockhitting swing");
        // With only blocking on, attack 0.3 and attack 0 give the same pose: the swing is
        // suppressed while blocking.
        assertTrue(firstPerson(Items.DIAMOND_SWORD, KEY, .3F, 0, S)
                .equals(firstPerson(Items.DIAMOND_SWORD, KEY, 0, 0, S), 1e-6F), "no swing while blocking");
        // The rod pivots about the stack's position at setup, the stand-in's (0.56, -0.52, -0.72).
        Vector3f rod = firstPerson(Items.FISHING_ROD, 0, 0, 0, V.OLD_FISHING_ROD).getTranslation(new Vector3f());
        // A tolerance of 1e-4 per axis is used for the rod's translation.
        assertArrayEquals(new float[] {0.7085F, -0.4290F, -0.9653F}, new float[] {rod.x, rod.y, rod.z}, 1e-4F, "fishing rod");
        assertTrue(moved(Items.BOW, USE, 0, V.OLD_BOW), "bow draw");
        assertTrue(moved(Items.BOW, USE, .3F, V.BOW_SWING), "bow swing");
        assertTrue(moved(Items.APPLE, USE, .3F, V.EATING), "eating");
        assertTrue(moved(Items.STICK, 0, 0, V.FIRST_PERSON_ITEMHELD), "item held");
        // The crossbow is left out of the item-held pose.
        assertFalse(moved(Items.CROSSBOW, 0, 0, V.FIRST_PERSON_ITEMHELD), "crossbow keeps its pose");
        // Each hand is judged by its own item.
        assertEquals(new Matrix4f().translation(-0.56F, -0.52F, -0.72F), offHand(Items.AIR, Items.CROSSBOW), "off-hand crossbow");
        // The apple in the off hand gets the same pose whether the main hand holds a stick or a
        // crossbow.
        assertEquals(offHand(Items.STICK, Items.APPLE), offHand(Items.CROSSBOW, Items.APPLE), "off-hand apple beside a crossbow");
        // Unlike a crossbow, an off-hand apple is moved from the plain hand translation.
        assertNotEquals(new Matrix4f().translation(-0.56F, -0.52F, -0.72F), offHand(Items.AIR, Items.APPLE), "off-hand apple");
        // OLD_SWING changes the pose only while an attack is in progress: 0.3 moves it, 0 leaves
        // it as the renderer's own.
        assertTrue(moved(Items.STICK, 0, .3F, V.OLD_SWING), "old swing");
        assertFalse(moved(Items.STICK, 0, 0, V.OLD_SWING), "no swing in progress");
        // Drawing a bow: the stand-in dips it by the equip progress, the mod holds it at 0.
        assertFalse(firstPerson(Items.BOW, USE, 0, .5F).equals(firstPerson(Items.BOW, USE, 0, 0), 1e-6F));
        // With OLD_BOW on, equip progress 0.5 and 0 give the same pose while drawing.
        assertTrue(firstPerson(Items.BOW, USE, 0, .5F, V.OLD_BOW).equals(firstPerson(Items.BOW, USE, 0, 0, V.OLD_BOW), 1e-6F));
        // Air, a filled map and a shield are drawn exactly as with no toggles, even with every
        // toggle on and a swing at 0.3.
        for (Item kept : List.of(Items.AIR, Items.FILLED_MAP, Items.SHIELD)) {
            assertEquals(firstPerson(kept, 0, .3F, 0), firstPerson(kept, 0, .3F, 0, all), kept + " keeps the stand-in's pose");
        }
    }

    /** The local player rendered in third person; returns the renderer (its model holds the arm angles). */
    @SafeVarargs
    private LivingEntityRenderer<?, ?> thirdPerson(SubmitNodeCollector c, Item main, Item off, int use, ConfigValue<Boolean>... on) {
        setup(main, use, on);
        mc.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(off));
        // A new renderer is built for each call, so its model's arm angles come from this render
        // alone; the collector is the caller's and keeps collecting submissions.
        LivingEntityRenderer<?, ?> r = new LivingEntityRenderer<>();
        r.render(mc.player, new PoseStack(), c);
        return r;
    }

    @SafeVarargs
    private Matrix4f heldPose(Item item, int use, ConfigValue<Boolean>... on) {
        SubmitNodeCollector c = new SubmitNodeCollector();
        thirdPerson(c, item, Items.AIR, use, on);
        // The off hand holds air, so the first "item" submission is the main hand's item;
        // orElseThrow fails the test if none was drawn.
        return c.submissions.stream().filter(s -> s.kind().equals("item")).findFirst().orElseThrow().pose();
    }

    @Test
    void thirdPersonPoses() {
        SubmitNodeCollector c = new SubmitNodeCollector();
        // Baseline right-arm angle with both hands holding swords and the use key held, but
        // blocking off.
        float right = thirdPerson(c, Items.DIAMOND_SWORD, Items.DIAMOND_SWORD, KEY).model.rightArm.xRot;
        var r = thirdPerson(c, Items.DIAMOND_SWORD, Items.DIAMOND_SWORD, KEY, S);
        // Blocking subtracts 0.7 from the main arm's xRot only, so the other arm keeps the
        // baseline angle.
        assertEquals(right - 0.7F, r.model.rightArm.xRot, 1e-6F, "main (right) arm tilted");
        assertEquals(right, r.model.leftArm.xRot, 1e-6F, "only the main hand's arm");
        // With a left main arm the tilt moves to the left arm; the main arm is set back to right
        // afterwards so the held-item checks below use the right hand.
        mc.player.setMainArm(HumanoidArm.LEFT);
        r = thirdPerson(c, Items.DIAMOND_SWORD, Items.DIAMOND_SWORD, KEY, S);
        assertEquals(right - 0.7F, r.model.leftArm.xRot, 1e-6F, "left-handed: the left arm");
        assertEquals(right, r.model.rightArm.xRot, 1e-6F);
        mc.player.setMainArm(HumanoidArm.RIGHT);

        // Held-item poses: on against the layer's own; tools, swords and tridents share one pose.
        Matrix4f own = heldPose(Items.STICK, 0);
        // Five kinds (tool, bow, rod, block, plain item); each must differ from the layer's own
        // pose and from every other kind.
        List<Item> kinds = List.of(Items.DIAMOND_PICKAXE, Items.BOW, Items.FISHING_ROD, Items.STONE, Items.APPLE);
        List<Matrix4f> poses = kinds.stream().map(i -> heldPose(i, 0, V.THIRD_PERSON_ITEMHELD)).toList();
        for (int i = 0; i < poses.size(); i++) {
            assertFalse(poses.get(i).equals(own, 1e-6F), kinds.get(i) + " posed");
            assertEquals(own, heldPose(kinds.get(i), 0), kinds.get(i) + " off: the layer's own");
            // Comparing each i only with earlier j checks each pair once: 10 comparisons for five
            // kinds.
            for (int j = 0; j < i; j++) assertFalse(poses.get(i).equals(poses.get(j), 1e-6F), kinds.get(i) + " vs " + kinds.get(j));
        }
        assertEquals(poses.get(0), heldPose(Items.DIAMOND_SWORD, 0, V.THIRD_PERSON_ITEMHELD), "sword: tool pose");
        assertEquals(poses.get(0), heldPose(Items.TRIDENT, 0, V.THIRD_PERSON_ITEMHELD), "trident: tool pose");
        // A registered item whose id is on no list gets the plain item pose, index 4 (the
        // apple's).
        Item hammer = Items.register("mymod:hammer", new Item(new Item.Properties()));
        assertEquals(poses.get(4), heldPose(hammer, 0, V.THIRD_PERSON_ITEMHELD), "unlisted: item pose");
        // Putting the hammer's id on the modded tools list switches it to the tool pose, index 0.
        Config.MODDED_TOOLS.getValues().get("ModdedTools").set(new String[] {"mymod:hammer"});
        assertEquals(poses.get(0), heldPose(hammer, 0, V.THIRD_PERSON_ITEMHELD), "listed modded tool: tool pose");
        ((ConfigValue<String[]>) Config.BLACKLIST.getValues().get("Blacklist")).set(new String[] {"minecraft:stick"});
        // The stick is now blacklisted, and the shield and iron spear also keep the layer's own
        // pose with the toggle on.
        for (Item kept : List.of(Items.STICK, Items.SHIELD, Items.IRON_SPEAR))
            assertEquals(own, heldPose(kept, 0, V.THIRD_PERSON_ITEMHELD), kept + " untouched");

        // With THIRD_PERSON_ITEMHELD off only the blocking pose is applied.
        assertEquals(own, heldPose(Items.DIAMOND_SWORD, 0, S));
        // Holding the use key with blocking on changes the held item's pose compared with the same
        // key without blocking.
        assertFalse(heldPose(Items.DIAMOND_SWORD, KEY, S).equals(heldPose(Items.DIAMOND_SWORD, KEY), 1e-6F), "blocking item pose");
    }

    private ItemStackRenderState resolve(Item item) {
        ItemStackRenderState rs = new ItemStackRenderState();
        // Resolved in the GUI display context with seed 0, filling the render state's model and
        // tints.
        mc.getItemModelResolver().updateForTopItem(rs, new ItemStack(item), ItemDisplayContext.GUI, mc.level, mc.player, 0);
        return rs;
    }

    @Test
    void flatBedsAndSkulls() {
        ItemStackRenderState bed = resolve(Items.RED_BED);
        assertEquals(ModModels.FLAT_BED, bed.model.id());
        // The flat bed model is tinted by a BedTintSource, which gives the red bed one ARGB tint.
        assertInstanceOf(BedTintSource.class, bed.model.tints().get(0));
        assertEquals(List.of(0xFF993333), bed.tints, "red bed's colour");
        List<Item> heads = List.of(Items.SKELETON_SKULL, Items.ZOMBIE_HEAD, Items.CREEPER_HEAD, Items.DRAGON_HEAD,
                Items.PIGLIN_HEAD, Items.PLAYER_HEAD, Items.WITHER_SKELETON_SKULL);
        List<Identifier> flat = List.of(ModModels.SKELETON, ModModels.ZOMBIE, ModModels.CREEPER, ModModels.DRAGON,
                ModModels.PIGLIN, ModModels.STEVE, ModModels.WITHER_SKELETON);
        // heads and flat are index-aligned, so each head is checked against its own flat model.
        for (int i = 0; i < heads.size(); i++) {
            ItemStackRenderState rs = resolve(heads.get(i));
            assertEquals(flat.get(i), rs.model.id());
            // The model path is the flat id's own path under "item/" in the same namespace, so a
            // path p becomes item/p.
            assertEquals(flat.get(i).withPath("item/" + flat.get(i).getPath()), rs.model.model(), "its model");
        }
        // With both toggles off, the bed and head fall back to their vanilla ids and the bed has
        // no tints.
        V.TWOD_BEDS.set(false);
        V.TWOD_SKULLS.set(false);
        assertEquals(Identifier.parse("minecraft:red_bed"), resolve(Items.RED_BED).model.id());
        assertEquals(List.of(), resolve(Items.RED_BED).tints);
        assertEquals(Identifier.parse("minecraft:zombie_head"), resolve(Items.ZOMBIE_HEAD).model.id());
    }

    private int bodyColour(LivingEntity entity) {
        // hurtTime 10 makes the entity render as hurt, so the body submission carries the damage
        // colour.
        entity.hurtTime = 10;
        SubmitNodeCollector c = new SubmitNodeCollector();
        new LivingEntityRenderer<>().render(entity, new PoseStack(), c);
        // The first submission is taken as the body and its colour is read as ARGB.
        return c.submissions.get(0).color();
    }

    @Test
    void damageColour() {
        // With OLD_DAMAGE at its default (on), the zombie gets a different tint than the spider
        // and enderman.
        assertEquals(0xFFFFDDDD, bodyColour(new Zombie(mc.level)));
        assertEquals(0xFFFF0000, bodyColour(new Spider(mc.level)));
        assertEquals(0xFFFF0000, bodyColour(new EnderMan(mc.level)));
        V.OLD_DAMAGE.set(false);
        // With OLD_DAMAGE off, zombie and spider share one colour, and it differs from the old
        // zombie tint.
        int own = bodyColour(new Zombie(mc.level));
        assertNotEquals(0xFFFFDDDD, own);
        assertEquals(own, bodyColour(new Spider(mc.level)));
    }

    private int bar(int damage) {
        ItemStack stack = new ItemStack(Items.DIAMOND_SWORD);
        // A max damage of 100 makes the damage value equal the percent of durability lost: bar(50)
        // is half worn.
        stack.set(DataComponents.MAX_DAMAGE, 100);
        stack.setDamageValue(damage);
        return stack.getItem().getBarColor(stack);
    }

    @Test
    void durabilityColour() {
        // With the old bar on, colours run from 0x00FF00 at no damage through 0x768900 at 50 to
        // 0xFF0000 at 100.
        assertEquals(0x00FF00, bar(0));
        assertEquals(0x768900, bar(50));
        assertEquals(0xFF0000, bar(100));
        V.OLD_DURABILITY_BAR.set(false);
        assertEquals(0xFFFF00, bar(50), "the stand-in's own");
    }

    private List<Component> tooltip(ItemStack stack) {
        // Built with an empty context and the normal (not advanced) flag, as a plain hover shows
        // it.
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, mc.player, TooltipFlag.NORMAL);
    }

    private static Component line(List<Component> lines, String text) {
        // Returns the first line containing the text, or null, so assertNull means no such line is
        // shown.
        return lines.stream().filter(l -> l.getString().contains(text)).findFirst().orElse(null);
    }

    @Test
    void tooltips() {
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        TextColor blue = TextColor.fromLegacyFormat(ChatFormatting.BLUE);
        // The attack cooldown is kept so the attack speed line appears in the old style.
        Config.MECHANICS.DISABLE_ATTACK_COOLDOWN.set(false);
        List<Component> old = tooltip(sword);
        assertEquals(blue, line(old, "+7 Attack Damage").getStyle().getColor());
        assertEquals(blue, line(old, "+1.6 Attack Speed").getStyle().getColor());
        // Old tooltips drop the "When in Main Hand:" header and colour modifier lines blue.
        assertNull(line(old, "When in Main Hand:"));
        Config.MECHANICS.DISABLE_ATTACK_COOLDOWN.set(true);
        // Disabling the cooldown removes the Attack Speed line, and NO_ARMOR_TOUGHNESS (on by
        // default) hides armour toughness until it is set off.
        assertNull(line(tooltip(sword), "Attack Speed"));
        assertNull(line(tooltip(new ItemStack(Items.DIAMOND_CHESTPLATE)), "Armor Toughness"));
        Config.MECHANICS.NO_ARMOR_TOUGHNESS.set(false);
        assertNotNull(line(tooltip(new ItemStack(Items.DIAMOND_CHESTPLATE)), "Armor Toughness"));

        ItemStack potion = new ItemStack(Items.POTION);
        potion.set(DataComponents.POTION_CONTENTS, new PotionContents(Potions.STRENGTH));
        List<Component> lines = tooltip(potion);
        // A strength potion lists its damage bonus as "+130% Attack Damage", and its effect name
        // is grey in the old style.
        assertNotNull(line(lines, "+130% Attack Damage"));
        assertEquals(TextColor.fromLegacyFormat(ChatFormatting.GRAY), line(lines, "Strength").getStyle().getColor());

        // With old tooltips off, the damage line loses its plus sign and turns dark green, and the
        // potion's effect name is blue.
        V.OLD_TOOLTIPS.set(false);
        Component damage = line(tooltip(sword), "7 Attack Damage");
        assertFalse(damage.getString().contains("+"));
        assertEquals(TextColor.fromLegacyFormat(ChatFormatting.DARK_GREEN), damage.getStyle().getColor());
        assertEquals(blue, line(tooltip(potion), "Strength").getStyle().getColor());
    }

    private int label(Button button, int mouseX) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // The mouse y of 15 lies inside the button's 10 to 30 rows, so only mouseX decides
        // hovering.
        button.extractRenderState(graphics, mouseX, 15, 0);
        return graphics.findText("Done").color();
    }

    @Test
    void buttonHighlight() {
        Button button = Button.builder(Component.literal("Done"), b -> {}).bounds(10, 10, 100, 20).build();
        // The bounds span x 10 to 110, so x 20 hovers and x 200 does not.
        assertEquals(0xFFFFFFA0, label(button, 20));
        assertEquals(0xFFFFFFFF, label(button, 200), "not hovered");
        button.active = false;
        // An inactive button keeps its grey label even under the mouse.
        assertEquals(0xFFA0A0A0, label(button, 20), "inactive");
        button.active = true;
        V.OLD_BUTTON_HIGHLIGHT.set(false);
        assertEquals(0xFFFFFFFF, label(button, 20), "normal colour");
    }

    @Test
    void enchantmentGlintAndCleanup() {
        // Nothing in the game calls drawEnchantmentGlint yet: called here as an item renderer would.
        ItemStack stack = new ItemStack(Items.DIAMOND_SWORD);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // With no texture cached for the stack's hash, nothing is drawn.
        AnimationEngine.drawEnchantmentGlint(graphics, stack, 5, 7);
        assertEquals(List.of(), graphics.blits, "no texture, nothing drawn");
        int hash = GraphicsHelper.getItemHash(stack);
        DynamicTexture texture = new DynamicTexture(16, 16);
        // The texture is cached under the stack's hash, the same key the glint draw looks up.
        ModGraphics.texturesInGPU.put(hash, texture);
        AnimationEngine.drawEnchantmentGlint(graphics, stack, 5, 7);
        // The 16 by 16 texture is blitted from (5, 7) to (21, 23), that is 5 + 16 and 7 + 16,
        // under the id goodmc:<hash>.
        assertEquals(List.of(new GuiGraphicsExtractor.Blit(Identifier.fromNamespaceAndPath("goodmc", Integer.toString(hash)), 5, 7, 21, 23)),
                graphics.blits);
        // A tick alone leaves the texture open.
        mc.tick();
        assertFalse(texture.isClosed(), "still current");
        // After GraphicsHelper.update, the next tick closes the texture and removes it from the
        // cache.
        GraphicsHelper.update();
        mc.tick();
        assertTrue(texture.isClosed(), "released once stale");
        assertFalse(ModGraphics.texturesInGPU.containsKey(hash));
    }
}
