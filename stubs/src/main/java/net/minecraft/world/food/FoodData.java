// Stand-in for the game's hunger data: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.world.food;

import net.minecraft.server.level.ServerPlayer;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;
    private int tickTimer;

    /** Exhaustion wears food down; a well-fed hurt player heals 1 every 10 ticks at 6.0 exhaustion. */
    public void tick(ServerPlayer player) {
        if (exhaustionLevel > 4.0F) {
            exhaustionLevel -= 4.0F;
            if (saturationLevel > 0) saturationLevel = Math.max(saturationLevel - 1.0F, 0);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
        ++tickTimer;
        if (foodLevel >= 18 && player.getHealth() > 0 && player.getHealth() < player.getMaxHealth()) {
            if (tickTimer >= 10) {
                player.heal(1.0F);
                addExhaustion(6.0F);
                tickTimer = 0;
            }
        } else {
            tickTimer = 0;
        }
    }

    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int v) { foodLevel = Math.max(0, Math.min(20, v)); }
    public float getExhaustionLevel() { return exhaustionLevel; }
    public void addExhaustion(float v) { exhaustionLevel = Math.min(exhaustionLevel + v, 40.0F); }
}
