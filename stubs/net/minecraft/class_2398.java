// Stand-in for net.minecraft.particle.ParticleTypes.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11227 = new class_2400();  // SWEEP_ATTACK
    public static final class_2400 field_11205 = new class_2400();  // CRIT
    public static final class_2400 field_11204 = new class_2400();  // CLOUD
    public static final class_2400 field_11203 = new class_2400();  // POOF
    public static final class_2400 field_11236 = new class_2400();  // EXPLOSION
}
