// Stand-in for Fabric Loader: reads fabric.mod.json, fills the language table and runs the entrypoints once.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1074;

public final class Loader {
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        JsonObject mod = read("fabric.mod.json").getAsJsonObject();
        // Only en_us is loaded; the game reads the chosen language from resource packs.
        read("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").getAsJsonObject()
            .entrySet().forEach(e -> class_1074.LANG.put(e.getKey(), e.getValue().getAsString()));
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement e : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(e)).onInitialize();
        for (JsonElement e : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(e)).onInitializeClient();
    }

    private static JsonElement read(String resource) {
        InputStream in = Loader.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("missing " + resource);
        try (InputStreamReader reader = new InputStreamReader(in, UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object create(JsonElement className) {
        try {
            // Only a plain class name with a no-argument constructor works here; Fabric also takes
            // Class::member references and language adapters.
            return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create entrypoint " + className, e);
        }
    }
}
