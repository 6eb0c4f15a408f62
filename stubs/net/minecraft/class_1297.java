// Stand-in for net.minecraft.entity.Entity: position, yaw and pitch in a world; 0.6 x 1.8 blocks, eyes at 1.62.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1937 world;
    private final UUID       uuid = UUID.randomUUID();
    private double           x, y, z;
    private float            yaw, pitch;

    public class_1297(class_1937 world) { this.world = world; }

    public UUID method_5667() { return uuid; }

    public class_1937 method_37908() { return world; }

    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public void method_36456(float yaw) { this.yaw = yaw; }

    public void method_36457(float pitch) { this.pitch = pitch; }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_243 method_19538() { return new class_243(x, y, z); }

    /**
     * One height for every entity; Minecraft's depends on type and pose.
     */
    public float method_17682() { return 1.8f; }

    public class_243 method_33571() { return new class_243(x, y + 1.62, z); }

    /** Yaw 0 looks towards +Z, yaw 90 towards -X; pitch 90 looks straight down. */
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored; Minecraft blends old and new yaw and pitch by it.
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public class_238 method_5829() { return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    public double method_5858(class_1297 o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
}
