// Stand-in for the game itself: a console that runs the loader and plays the game's part, one command a line.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3481;
import net.minecraft.class_7923;

/** A server world with one player at 0, 64, 0 looking towards +Z; commands until quit or end of input. */
public final class Game {
    public final class_3218       world       = new class_3218();
    public final class_3222       player      = new class_3222(world);
    public final class_1937       clientWorld = new class_1937(true);
    public final class_310        client      = class_310.method_1551();
    public final List<class_1309> mobs        = new ArrayList<>();
    private int                   shown;       // messages already printed

    public Game() {
        Loader.load();
        player.method_5814(0, 64, 0);
        world.method_8649(player);
        Connection.player = player;
        client.method_1507(null);
    }

    public static void main(String[] args) throws IOException {
        Game game = new Game();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            System.out.print(game.run(line));
            System.out.flush();
        }
    }

    /** Runs one command, drains the packet queue, and returns what the player sees. */
    public String run(String line) {
        String[] a = line.trim().split("\\s+");
        StringBuilder out = new StringBuilder();
        try {
            command(a, out);
        } catch (NumberFormatException e) {
            out.append("missing or bad number: ").append(line.trim()).append('\n');
        }
        Connection.drain();
        for (; shown < player.messages.size(); shown++) {
            class_1657.Message m = player.messages.get(shown);
            out.append(m.overlay() ? "[action bar] " : "[chat] ").append(m.text().getString()).append('\n');
        }
        if (client.field_1755 != null) {
            class_332 frame = new class_332();
            // Draws once per command with the cursor at 0, 0; the game redraws every frame at the
            // real cursor.
            client.field_1755.method_25394(frame, 0, 0, 1f);
            for (String text : frame.texts) out.append("  screen: ").append(text).append('\n');
        }
        return out.toString();
    }

    private void command(String[] a, StringBuilder out) {
        switch (a[0]) {
            case "" -> { }
            case "give" -> {
                String name = a.length > 1 ? a[1] : "";
                class_1792 item = class_7923.field_41178.method_10223(new class_2960("wepu", name));
                if (item == null && !name.equals("none")) out.append("give sword, axe or none\n");
                else player.setMainHand(new class_1799(item));
            }
            case "log" -> world.method_8501(pos(a), new class_2680(class_3481.field_15475));
            case "mob" -> {
                class_1309 mob = new class_1309(world);
                class_2338 p = pos(a);
                mob.method_5814(p.method_10263() + 0.5, p.method_10264(), p.method_10260() + 0.5);
                world.method_8649(mob);
                mobs.add(mob);
                out.append("mob ").append(mobs.size()).append('\n');
            }
            case "look" -> {
                player.method_36456((float) num(a, 1));
                player.method_36457((float) num(a, 2));
            }
            // Time jumps without running any ticks in between.
            case "wait" -> world.time += (long) num(a, 1);
            case "break" -> {
                class_2338 p = pos(a);
                class_2680 state = world.method_8320(p);
                // Only AFTER fires here; the game fires BEFORE, which can cancel the break, and
                // then AFTER.
                if (world.method_8651(p, true, player))
                    PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, p, state, null);
                else out.append("no block there\n");
            }
            case "kill" -> {
                int n = (int) num(a, 1);
                if (n < 1 || n > mobs.size()) { out.append("no mob ").append(n).append('\n'); return; }
                class_1309 mob = mobs.get(n - 1);
                if (!mob.method_5643(world.method_48963().method_48802(player), mob.method_6032()))
                    out.append("mob ").append(n).append(" is dead\n");
            }
            case "key" -> {
                int code = (int) num(a, 1);
                if (client.field_1755 != null) {
                    client.field_1755.method_25404(code, 0, 0);
                } else {
                    for (class_304 key : KeyBindingHelper.KEYS) if (key.code == code) key.press();
                    // One client tick runs per key command, where the game ticks twenty times a
                    // second whether or not keys are pressed.
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                }
            }
            case "click" -> {
                double x = num(a, 1), y = num(a, 2);
                if (client.field_1755 != null) client.field_1755.method_25402(x, y, 0);
                else out.append("no screen open\n");
            }
            case "tooltip" -> {
                class_1799 stack = player.method_6047();
                List<class_2561> lines = new ArrayList<>();
                if (stack.method_7909() != null)
                    stack.method_7909().method_7851(stack, clientWorld, lines, class_1836.field_41070);
                for (class_2561 text : lines) out.append("tooltip: ").append(text.getString()).append('\n');
            }
            default -> out.append("unknown command: ").append(a[0]).append('\n');
        }
    }

    private static double num(String[] a, int i) {
        if (i >= a.length) throw new NumberFormatException();
        return Double.parseDouble(a[i]);
    }

    private static class_2338 pos(String[] a) {
        return new class_2338((int) Math.floor(num(a, 1)), (int) Math.floor(num(a, 2)), (int) Math.floor(num(a, 3)));
    }
}
