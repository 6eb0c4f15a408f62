// Stand-in for net.minecraft.server.network.ServerPlayNetworkHandler.
package net.minecraft;

public class class_3244 {}
