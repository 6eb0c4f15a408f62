package com.example.wepu.util;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

/** Client-side tooltip lines for a weapon; the items load the implementation by name. */
public interface TooltipProvider {
    void appendAdvancedTooltip(class_1799 stack, List<class_2561> tooltip);
}
