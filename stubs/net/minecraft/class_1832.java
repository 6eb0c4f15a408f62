// Stand-in for net.minecraft.item.ToolMaterial.
package net.minecraft;

public interface class_1832 {}
