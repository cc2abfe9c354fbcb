// Stand-in for the game's equipment slot groups: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    ANY, MAINHAND, OFFHAND, HAND, FEET, LEGS, CHEST, HEAD, ARMOR;

    public boolean test(EquipmentSlot slot) {
        return switch (this) {
            case ANY -> true;
            case HAND -> !slot.isArmor();
            case ARMOR -> slot.isArmor();
            default -> name().equals(slot.name());
        };
    }

    public String getSerializedName() { return name().toLowerCase(); }
}
