/*
 * Drives the mod's entry points against game objects that every test shares: one config path,
 * server level, player and client. The static block runs once. It deletes the config, runs the
 * main and client initialisers and registers commands into a local dispatcher. Tests then call
 * loadConfig to reset state, load to fire the entity-load event, look to fire a client tick with a
 * crosshair target, zoneInfo to run the zone command, and drawHearts to run the name-tag mixin by
 * hand.
 */
package com.mivefen.hostilehorizons;

import com.mivefen.hostilehorizons.client.HostileHorizonsClient;
import com.mivefen.hostilehorizons.config.HhConfig;
import com.mivefen.hostilehorizons.config.HhConfigManager;
import com.mivefen.hostilehorizons.mixin.client.NameTagFeatureRendererMixin;
import com.mojang.brigadier.CommandDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.feature.FeatureFrameContext;
import net.minecraft.client.renderer.feature.NameTagFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

final class ModHarness {
    static final Path CONFIG = Path.of("config", "hostile_horizons.json");
    static final ServerLevel LEVEL = new ServerLevel();
    static final Entity PLAYER = new Entity(new EntityType("Player"));
    static final Minecraft CLIENT = new Minecraft();
    static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    /**
     * The config text just after the first initialisation, which ConfigTest checks for defaults.
     */
    static final String CONFIG_AT_START;

    static {
        try {
            // Deleting first makes initialisation act as a first start, which must write a fresh
            // file.
            Files.deleteIfExists(CONFIG);
            new HostileHorizonsMod().onInitialize();
            CONFIG_AT_START = Files.readString(CONFIG);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        new HostileHorizonsClient().onInitializeClient();
        CLIENT.player = PLAYER;
        CLIENT.level = LEVEL;
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, Commands.CommandSelection.INTEGRATED);
    }

    private ModHarness() {
    }

    /**
     * With null json the file is deleted, so loadOrCreate falls back to defaults; otherwise the
     * given text becomes the file. The player, world spawn and crosshair target are then reset,
     * and the config from HhConfigManager.get is returned for tests to edit in place.
     */
    static HhConfig loadConfig(String json) throws IOException {
        Files.deleteIfExists(CONFIG);
        if (json != null) {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, json);
        }
        HhConfigManager.loadOrCreate();
        PLAYER.setPos(0.0D, 0.0D, 0.0D);
        LEVEL.setRespawnData(new ServerLevel.RespawnData(new BlockPos(0, 0, 0)));
        look(null);
        return HhConfigManager.get();
    }

    static Monster zombie() {
        return new Monster(new EntityType("Zombie"), Map.of(Attributes.MAX_HEALTH, 20.0D, Attributes.ATTACK_DAMAGE, 3.0D));
    }

    /**
     * Setting the position before firing the event makes x the mob's distance from an anchor at
     * the origin.
     */
    static <T extends Mob> T load(T mob, double x) {
        mob.setPos(x, 0.0D, 0.0D);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(mob, LEVEL);
        return mob;
    }

    /**
     * Runs hh zoneinfo as the player standing at x and returns what it prints. Standard output is
     * captured for the run, and the console stream is restored even if execute throws.
     */
    static String zoneInfo(double x) {
        PLAYER.setPos(x, 0.0D, 0.0D);
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            DISPATCHER.execute("hh zoneinfo", new CommandSourceStack(PLAYER, LEVEL));
        } finally {
            System.setOut(console);
        }
        return out.toString().strip();
    }

    static void look(Entity target) {
        CLIENT.crosshairPickEntity = target;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
    }

    /**
     * Builds one name-tag submit for each mob whose name is visible, centred by half the font
     * width at the mob's x and z. It then runs NameTagFeatureRenderer.buildGroup and every tail
     * injection of the mixin into buildGroup. It returns the vertex lists for the container, full
     * and half heart textures, in that order.
     */
    static List<List<Vector3f>> drawHearts(List<? extends Mob> mobs) throws ReflectiveOperationException {
        Font font = new Font();
        List<NameTagFeatureRenderer.Submit> submits = new ArrayList<>();
        for (Mob mob : mobs) {
            if (mob.isCustomNameVisible()) {
                submits.add(new NameTagFeatureRenderer.Submit(new Matrix4f().translation((float) mob.getX(), 0.0F, (float) mob.getZ()),
                        -font.width(mob.getCustomName()) / 2.0F, 0.0F, mob.getCustomName(), 0xF000F0));
            }
        }

        FeatureFrameContext context = new FeatureFrameContext(font);
        new NameTagFeatureRenderer().buildGroup(context, submits);
        // The anonymous subclass gives an instance of the mixin class to invoke the injected
        // methods on and to read its vertex builders from.
        NameTagFeatureRendererMixin merged = new NameTagFeatureRendererMixin() {
        };
        for (Method method : NameTagFeatureRendererMixin.class.getDeclaredMethods()) {
            Inject inject = method.getAnnotation(Inject.class);
            if (inject != null && List.of(inject.method()).contains("buildGroup") && inject.at()[0].value().equals("TAIL")) {
                method.setAccessible(true);
                method.invoke(merged, context, submits, new CallbackInfo("buildGroup", false));
            }
        }

        List<List<Vector3f>> hearts = new ArrayList<>();
        for (String heart : List.of("container", "full", "half")) {
            Identifier texture = Identifier.withDefaultNamespace("textures/gui/sprites/hud/heart/" + heart + ".png");
            hearts.add(merged.getVertexBuilder(RenderTypes.entityTranslucent(texture)).vertices());
        }
        return hearts;
    }
}
