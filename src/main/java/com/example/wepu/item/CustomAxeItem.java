/*
 * Subclass of class_1743 whose tooltip hook hands the stack and the tooltip list to a
 * TooltipProvider created by reflection from a class name. The provider is cached in a static
 * field shared by every instance of this class. The lookup and the appending happen only when
 * world is non-null and field_9236 is set.
 */
package com.example.wepu.item;

import com.example.wepu.util.TooltipProvider;

import java.util.List;

import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1832;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class CustomAxeItem extends class_1743 {

    private static TooltipProvider tooltipHelper;

    public CustomAxeItem(class_1832 material, float attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(material, attackDamage, attackSpeed, settings);
    }

    @Override
    public boolean method_7870(class_1799 stack) {
        return false;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        if (world != null && world.field_9236) {
            // The client-only provider is loaded reflectively so the server never touches client classes
            if (tooltipHelper == null) {
                try {
                    // Any exception during lookup or construction leaves tooltipHelper null, so
                    // the lookup is tried again on each later call that reaches this point.
                    tooltipHelper = (TooltipProvider) Class.forName("com.example.wepu.client.ClientTooltipProvider").getDeclaredConstructor().newInstance();
                } catch (Exception ignored) {}
            }
            if (tooltipHelper != null) {
                tooltipHelper.appendAdvancedTooltip(stack, tooltip);
            }
        }
    }
}
