// Stand-in for the game's Minecraft client: plain behaviour written for GoodMC's build, not the real thing.
package net.minecraft.client;

import java.nio.FloatBuffer;
import java.nio.file.Path;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import org.lwjgl.sdl.SDLEvents;
import org.lwjgl.sdl.SDLInit;
import org.lwjgl.sdl.SDLKeyboard;
import org.lwjgl.sdl.SDLKeycode;
import org.lwjgl.sdl.SDLMouse;
import org.lwjgl.sdl.SDLVideo;
import org.lwjgl.sdl.SDL_Event;
import org.lwjgl.system.MemoryStack;

public class Minecraft {
    public static final int GUI_WIDTH = 854, GUI_HEIGHT = 480;
    private static Minecraft instance;

    public LocalPlayer player;
    public ClientLevel level;
    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final Path gameDirectory;
    public int missTime;
    /** Told of every screen shown (the launcher prints them). */
    public Consumer<Screen> screenListener;
    private final SoundManager soundManager = new SoundManager();
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private MinecraftServer singleplayerServer;
    private ClientPacketListener connection;
    private long window;
    private boolean closing;
    private GuiGraphicsExtractor lastFrame;
    private SDL_Event event;

    public Minecraft(Path gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreenAndShow(Screen screen) {
        gui.setScreen(screen);
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
            if (screenListener != null) screenListener.accept(screen);
        }
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public ItemModelResolver getItemModelResolver() {
        return itemModelResolver;
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public void setSingleplayerServer(MinecraftServer server) {
        singleplayerServer = server;
    }

    public boolean hasSingleplayerServer() {
        return singleplayerServer != null;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public void setConnection(ClientPacketListener connection) {
        this.connection = connection;
    }

    /**
     * Every task is queued until the next tick(), even when called on the client thread, where the
     * game would run it at once.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
        if (missTime > 0) missTime--;
        if (player != null) player.tick();
        if (level != null) {
            for (Entity entity : List.copyOf(level.getEntities())) {
                if (entity != player) entity.tick();
            }
        }
        // Only END_CLIENT_TICK fires in this tick; Fabric also fires START_CLIENT_TICK before the
        // tick's work.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Opens the 854x480 SDL window at (0,0) when a display is set; answers whether one is open. */
    public boolean openWindow() {
        String display = System.getenv("DISPLAY");
        if (window != 0 || display == null || display.isEmpty()) return window != 0;
        if (!SDLInit.SDL_Init(SDLInit.SDL_INIT_VIDEO)) return false;
        window = SDLVideo.SDL_CreateWindow("GoodMC", GUI_WIDTH, GUI_HEIGHT, 0);
        if (window == 0) return false;
        SDLVideo.SDL_SetWindowPosition(window, 0, 0);
        SDLVideo.SDL_RaiseWindow(window);
        SDLKeyboard.SDL_StartTextInput(window);
        event = SDL_Event.calloc();
        return true;
    }

    public boolean hasWindow() {
        return window != 0;
    }

    public boolean shouldClose() {
        return closing;
    }

    public GuiGraphicsExtractor lastFrame() {
        return lastFrame;
    }

    /** Pumps SDL events to the screen, then draws the screen at the SDL mouse position. */
    public GuiGraphicsExtractor runFrame() {
        int mouseX = -1, mouseY = -1;
        if (window != 0) {
            while (SDLEvents.SDL_PollEvent(event)) dispatch(event);
            try (MemoryStack stack = MemoryStack.stackPush()) {
                FloatBuffer x = stack.mallocFloat(1), y = stack.mallocFloat(1);
                SDLMouse.SDL_GetMouseState(x, y);
                mouseX = (int) x.get(0);
                mouseY = (int) y.get(0);
            }
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        Screen screen = gui.screen();
        if (screen != null) screen.extractRenderState(graphics, mouseX, mouseY, 0);
        lastFrame = graphics;
        return graphics;
    }

    private void dispatch(SDL_Event e) {
        int type = e.type();
        if (type == SDLEvents.SDL_EVENT_QUIT) closing = true;
        Screen screen = gui.screen();
        if (screen == null) return;
        if (type == SDLEvents.SDL_EVENT_MOUSE_BUTTON_DOWN) {
            // SDL numbers mouse buttons from 1 (left is 1), the game from 0, hence the minus one.
            screen.mouseClicked(e.button().x(), e.button().y(), e.button().button() - 1);
        } else if (type == SDLEvents.SDL_EVENT_MOUSE_BUTTON_UP) {
            screen.mouseReleased(e.button().x(), e.button().y(), e.button().button() - 1);
        } else if (type == SDLEvents.SDL_EVENT_TEXT_INPUT) {
            e.text().textString().codePoints().forEach(c -> screen.charTyped(new CharacterEvent(c)));
        } else if (type == SDLEvents.SDL_EVENT_KEY_DOWN) {
            int key = e.key().key();
            int mapped = key == SDLKeycode.SDLK_BACKSPACE ? KeyEvent.BACKSPACE
                    : key == SDLKeycode.SDLK_RETURN ? KeyEvent.ENTER
                    : key == SDLKeycode.SDLK_LEFT ? KeyEvent.LEFT
                    : key == SDLKeycode.SDLK_RIGHT ? KeyEvent.RIGHT : key;
            screen.keyPressed(new KeyEvent(mapped, e.key().scancode(), e.key().mod()));
        }
    }
}
