// Stand-in for net.minecraft.registry.tag.TagKey.
package net.minecraft;

public final class class_6862 {}
