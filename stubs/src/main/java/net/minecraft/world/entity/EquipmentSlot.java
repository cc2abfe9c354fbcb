// Stand-in for the game's equipment slots: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD;

    public boolean isArmor() { return ordinal() >= FEET.ordinal(); }
    public String getName() { return name().toLowerCase(); }
}
