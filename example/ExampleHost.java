/*
 * Runs the Fabric entrypoints named in fabric.mod.json against a headless client, level and
 * player, then takes console lines from standard input until end of input. A line starting with a
 * slash goes to the shared Brigadier dispatcher as a player command; any other line is a harness
 * command that moves the player or world spawn, spawns a mob, or aims the crosshair. Spawning
 * fires the entity-load event and prints the mob's label, health, attack and equipment. Looking
 * fires the end-of-tick event and builds name tag submits. It then runs the mixin's tail
 * injections on buildGroup and counts heart quads. The static level, player, client, dispatcher
 * and mob list are shared by every step.
 */
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivefen.hostilehorizons.mixin.client.NameTagFeatureRendererMixin;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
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
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class ExampleHost {
    private static final ServerLevel LEVEL = new ServerLevel();
    private static final Entity PLAYER = new Entity(new EntityType("Player"));
    private static final Minecraft CLIENT = new Minecraft();
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    /**
     * Mobs in spawn order; spawn prints the list size as #n, so look takes that same one-based n
     * back, e.g. "look 2" selects index 1.
     */
    private static final List<Mob> MOBS = new ArrayList<>();

    private ExampleHost() {
    }

    public static void main(String[] args) throws Exception {
        JsonObject entrypoints;
        // getResourceAsStream gives null when fabric.mod.json is absent, and the reader then fails
        // with NullPointerException.
        try (InputStreamReader reader = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"))) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Every main initializer runs before any client one; a missing "main" or "client" key
        // makes getAsJsonArray return null and the loop throws.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        // The player and level are set before any input is handled, so listeners fired later by
        // look and spawn see them.
        CLIENT.player = PLAYER;
        CLIENT.level = LEVEL;
        // Fires the registration callback once, so commands added by the initializers land on
        // DISPATCHER; the second argument is passed as null.
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, Commands.CommandSelection.INTEGRATED);

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            System.out.println("> " + line);
            try {
                run(line.trim());
            } catch (IllegalArgumentException | IndexOutOfBoundsException ex) {
                System.out.println(ex.getMessage());
            }
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        // Needs an accessible no-argument constructor on the named class.
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static void run(String line) throws ReflectiveOperationException {
        if (line.startsWith("/")) {
            DISPATCHER.execute(line.substring(1), new CommandSourceStack(PLAYER, LEVEL));
            return;
        }

        // Runs of spaces split as one; an empty line gives a single empty word, which falls to the
        // usage message.
        String[] words = line.split(" +");
        switch (words[0]) {
            // Y is always 0; only X and Z come from input.
            case "tp" -> PLAYER.setPos(Double.parseDouble(words[1]), 0.0D, Double.parseDouble(words[2]));
            case "setworldspawn" -> LEVEL.setRespawnData(new ServerLevel.RespawnData(
                    new BlockPos(Integer.parseInt(words[1]), 0, Integer.parseInt(words[2]))));
            case "spawn" -> spawn(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "look" -> look(words[1]);
            default -> throw new IllegalArgumentException("Commands: /..., tp X Z, setworldspawn X Z, spawn zombie|cow|wolf|wither X Z, look N|none");
        }
    }

    private static void spawn(String type, double x, double z) {
        Mob mob = switch (type) {
            case "zombie" -> new Monster(new EntityType("Zombie"), Map.of(Attributes.MAX_HEALTH, 20.0D, Attributes.ATTACK_DAMAGE, 3.0D));
            case "cow" -> new Mob(new EntityType("Cow"), Map.of(Attributes.MAX_HEALTH, 10.0D));
            case "wolf" -> new Wolf();
            case "wither" -> new WitherBoss(new EntityType("Wither"), Map.of(Attributes.MAX_HEALTH, 300.0D));
            default -> throw new IllegalArgumentException("Unknown mob: " + type);
        };
        // Position and list entry are set before the load event, so listeners see the final
        // position and the printed number matches.
        mob.setPos(x, 0.0D, z);
        MOBS.add(mob);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(mob, LEVEL);

        // Unnamed mobs show their type name and "unlabelled"; named ones show the style of the
        // first sibling whose style is not null, or null if none has one.
        Component label = mob.getCustomName();
        // Mobs built without an attack attribute, such as the cow and wither here, print "none".
        AttributeInstance attack = mob.getAttribute(Attributes.ATTACK_DAMAGE);
        System.out.printf("#%d %s (%s), health %.1f/%.1f, attack %s%n", MOBS.size(),
                label == null ? mob.getType().getDescription().getString() : label.getString(),
                label == null ? "unlabelled" : label.getSiblings().stream().map(Component::getStyle).filter(Objects::nonNull).findFirst().orElse(null),
                mob.getHealth(), mob.getMaxHealth(), attack == null ? "none" : String.format("%.2f", attack.getValue()));
        // Only non-empty slots are printed, each with damage and the mob's drop chance for that
        // slot.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = mob.getItemBySlot(slot);
            if (!stack.isEmpty()) {
                System.out.printf("  %s: %s, damage %d/%d, drop chance %.4f%n", slot, stack.getItem().name(),
                        stack.getDamageValue(), stack.getMaxDamage(), mob.getDropChance(slot));
            }
        }
    }

    private static void look(String target) throws ReflectiveOperationException {
        // "none" clears the target; "0" or a number past the list size throws an index error,
        // which the main loop prints.
        CLIENT.crosshairPickEntity = target.equals("none") ? null : MOBS.get(Integer.parseInt(target) - 1);
        // The tick event fires after the crosshair is set, so listeners see the new target.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);

        Font font = new Font();
        List<NameTagFeatureRenderer.Submit> submits = new ArrayList<>();
        for (Mob mob : MOBS) {
            if (mob.isCustomNameVisible()) {
                Component text = mob.getCustomName();
                // The X offset centres the text: a width of 40 starts it at -20. Each tag is
                // placed at the mob's X and Z.
                submits.add(new NameTagFeatureRenderer.Submit(new Matrix4f().translation((float) mob.getX(), 0.0F, (float) mob.getZ()), -font.width(text) / 2.0F, 0.0F, text, 0xF000F0));
                System.out.println("Name tag: " + text.getString());
            }
        }

        FeatureFrameContext context = new FeatureFrameContext(font);
        // Vanilla buildGroup runs first, then the matching injections, so the TAIL injection runs
        // at the end of the method.
        new NameTagFeatureRenderer().buildGroup(context, submits);
        // An empty anonymous subclass gives an instance to invoke the mixin's methods on.
        NameTagFeatureRendererMixin merged = new NameTagFeatureRendererMixin() {
        };
        for (Method method : NameTagFeatureRendererMixin.class.getDeclaredMethods()) {
            Inject inject = method.getAnnotation(Inject.class);
            // Only @Inject methods that target buildGroup and whose first @At is TAIL are run.
            // They must accept the context, the submits and a CallbackInfo.
            if (inject != null && List.of(inject.method()).contains("buildGroup") && inject.at()[0].value().equals("TAIL")) {
                method.setAccessible(true);
                // The CallbackInfo is built as not cancellable.
                method.invoke(merged, context, submits, new CallbackInfo("buildGroup", false));
            }
        }

        for (String heart : List.of("container", "full", "half")) {
            Identifier texture = Identifier.withDefaultNamespace("textures/gui/sprites/hud/heart/" + heart + ".png");
            // Four vertices make one quad, so 12 recorded vertices print 3 hearts.
            System.out.println("Hearts " + heart + ": " + merged.getVertexBuilder(RenderTypes.entityTranslucent(texture)).vertices().size() / 4);
        }
    }

    /**
     * A mob that implements NeutralMob, with 8 health and 4 attack, so listeners see a neutral
     * type among the spawnable mobs.
     */
    private static final class Wolf extends Mob implements NeutralMob {
        private Wolf() {
            super(new EntityType("Wolf"), Map.of(Attributes.MAX_HEALTH, 8.0D, Attributes.ATTACK_DAMAGE, 4.0D));
        }
    }
}
