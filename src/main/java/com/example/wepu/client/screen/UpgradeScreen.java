/*
 * A client-side screen that shows the offered upgrades as cards and sends the chosen index to the
 * server. method_25426 sizes the panel from the number of choices and centres it. method_25394
 * fades the panel in and scales it around its centre, then drawPanel draws the header, one card
 * per choice via drawCard, and a hint. Mouse clicks and number keys resolve to an index that
 * sendChoice writes into a packet before closing the screen. drawPanel and the click handler
 * compute card positions with the same formula, so the two must change together.
 */
package com.example.wepu.client.screen;

import com.example.wepu.network.WeaponNetwork;
import com.example.wepu.util.Rarity;
import com.example.wepu.util.UpgradeDef;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1074;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class UpgradeScreen extends class_437 {

    /**
     * Compared with "lumberjack" to pick colours and milestone names. Any other value is treated
     * as the warrior path.
     */
    private final String             path;
    /**
     * Shown in the subtitle and divided by 5 to choose the milestone name.
     */
    private final int                level;
    /**
     * The list order defines the index sent to the server, and it matches the on-screen numbering
     * [1], [2], … shifted by one.
     */
    private final List<UpgradeDef>   choices;

    // ── Цвета ─────────────────────────────────────────────────────────────────
    private static final int C_PANEL_BG      = 0xF0071526;
    private static final int C_BORDER        = 0xFFD4AA00;
    private static final int C_BORDER_DIM    = 0x60D4AA00;
    private static final int C_TITLE         = 0xFFFFD700;
    private static final int C_SUBTITLE_LJ   = 0xFF44FF44;
    private static final int C_SUBTITLE_WA   = 0xFFFF6644;
    private static final int C_NAME_LJ       = 0xFF55FF55;
    private static final int C_NAME_WA       = 0xFFFF6655;
    private static final int C_NAME_ABIL     = 0xFFFFAA22;
    private static final int C_DESC          = 0xFFBBBBBB;
    private static final int C_HINT          = 0xFF666666;
    private static final int C_NUM_IDLE      = 0xFF887744;
    private static final int C_NUM_HOVER     = 0xFFFFD700;
    private static final int C_ABILITY_BG    = 0x88883300;
    private static final int C_ABILITY_TXT   = 0xFFFFCC66;

    // ── Текстуры редкости ─────────────────────────────────────────────────────
    private static final class_2960 TEX_COMMON    = new class_2960("wepu", "textures/gui/rare_button/common.png");
    private static final class_2960 TEX_UNCOMMON  = new class_2960("wepu", "textures/gui/rare_button/uncommon.png");
    private static final class_2960 TEX_LEGENDARY = new class_2960("wepu", "textures/gui/rare_button/legendary.png");
    private static final class_2960 TEX_MYTHIC    = new class_2960("wepu", "textures/gui/rare_button/mythic.png");

    // ── Текстура: 200×50 px ────────────────────────────────────────────────────
    private static final int TEX_W = 200, TEX_H = 50;

    // ── Геометрия панели ─────────────────────────────────────────────────────
    private static final int PANEL_W  = 320;
    /**
     * Each card is drawn 292 wide (PANEL_W minus 2 × PAD) by 72 tall, which stretches the 200×50
     * texture by 1.46 horizontally and 1.44 vertically.
     */
    private static final int CARD_H   = 72;
    private static final int CARD_GAP = 7;
    private static final int PAD      = 14;

    // Вычисляемые в init():
    private int px, py, ph;

    // Анимация появления (0.0 → 1.0)
    private float appear = 0f;

    public UpgradeScreen(String path, int level, List<UpgradeDef> choices) {
        super(class_2561.method_43471("wepu.screen.upgrade_title"));
        this.path    = path;
        this.level   = level;
        this.choices = choices;
    }

    @Override
    protected void method_25426() {
        // Room for at least one card is reserved. An empty list gives a panel height of
        // 48+24+79+24 = 175, and three choices give 48+24+237+24 = 333.
        int n = Math.max(1, choices.size());
        int cardsTotalH = n * (CARD_H + CARD_GAP);
        // header ~48px + cards + hint
        ph = 48 + 24 + cardsTotalH + 24;

        px = (field_22789 - PANEL_W) / 2;
        py = (field_22790 - ph) / 2;
        // Resetting appear here restarts the fade-in each time this method runs.
        appear = 0f;
    }

    // ── Рендер ────────────────────────────────────────────────────────────────
    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        // Анимация появления
        appear = Math.min(1f, appear + delta * 0.15f);
        // As appear goes from 0 to 1, scale grows from 0.85 to 1.0 and alpha from 0 to 255. appear
        // gains 0.15 per unit of delta, so with delta 1 per frame the fade takes about 7 frames.
        float scale = 0.85f + 0.15f * appear;
        int   alpha = (int)(0xFF * appear);

        // The dimming overlay puts an alpha that ramps up to 0x88 in the top byte and leaves the
        // colour bits at zero.
        ctx.method_25294(0, 0, field_22789, field_22790, (int)(0x88 * appear) << 24);

        // Масштаб вокруг центра панели
        float cx = px + PANEL_W / 2f;
        float cy = py + ph / 2f;
        ctx.method_51448().method_22903();
        // The panel is translated to its centre, scaled, then translated back, so it grows about
        // its centre rather than its top-left corner. The push here must be matched by the pop
        // below.
        ctx.method_51448().method_46416(cx, cy, 0);
        ctx.method_51448().method_22905(scale, scale, 1f);
        ctx.method_51448().method_46416(-cx, -cy, 0);

        drawPanel(ctx, alpha, mx, my);

        ctx.method_51448().method_22909();

        // Called after the pop, so anything the superclass draws is not scaled by the animation.
        super.method_25394(ctx, mx, my, delta);
    }

    private void drawPanel(class_332 ctx, int alpha, int mx, int my) {
        boolean isLj    = path.equals("lumberjack");

        // 1. Фон
        ctx.method_25294(px, py, px + PANEL_W, py + ph, withAlpha(C_PANEL_BG, alpha));

        // 2. Двойная рамка
        fillBorder(ctx, px, py, PANEL_W, ph, 2, withAlpha(C_BORDER, alpha));
        // The inner border is inset 3 pixels, leaving a 1-pixel gap inside the 2-pixel outer
        // border.
        fillBorder(ctx, px+3, py+3, PANEL_W-6, ph-6, 1, withAlpha(C_BORDER_DIM, alpha));

        // 3. Цветная полоска у шапки
        int hdrCol = isLj ? 0xFF44CC44 : 0xFFCC4433;
        // The header tint uses a third of the current fade alpha, so it stays faint even when
        // fully shown.
        ctx.method_25294(px+2, py+2, px+PANEL_W-2, py+48, withAlpha(hdrCol, alpha / 3));

        // 4. Заголовок
        int cx = px + PANEL_W / 2;
        ctx.method_25300(field_22793, class_1074.method_4662("wepu.screen.upgrade_header"),
            cx, py + 11, withAlpha(C_TITLE, alpha));
        ctx.method_25300(field_22793,
            class_1074.method_4662("wepu.screen.upgrade_subtitle", level, getMilestoneName()),
            cx, py + 28,
            withAlpha(isLj ? C_SUBTITLE_LJ : C_SUBTITLE_WA, alpha));

        // 5. Разделитель
        ctx.method_25294(px + PAD, py + 46, px + PANEL_W - PAD, py + 47,
            withAlpha(C_BORDER, alpha));

        // 6. Карточки с текстурами редкости
        int firstCardY = py + 48 + 7;
        // The first card starts 55 pixels below the panel top, and card i starts 79·i below that.
        // The click handler uses the same numbers.
        for (int i = 0; i < choices.size(); i++) {
            int cardY = firstCardY + i * (CARD_H + CARD_GAP);
            drawCard(ctx, choices.get(i), i, cardY, alpha, mx, my);
        }

        // 7. Подсказка
        ctx.method_25300(field_22793,
            class_1074.method_4662("wepu.screen.upgrade_hint"),
            cx, py + ph - 16,
            withAlpha(C_HINT, alpha));
    }

    private void drawCard(class_332 ctx, UpgradeDef def, int idx, int cardY,
                          int alpha, int mx, int my) {
        int cardX = px + PAD;
        int cardW = PANEL_W - PAD * 2;
        // Hover uses inclusive bounds on all four edges, like the click test.
        boolean hov = mx >= cardX && mx <= cardX + cardW
                   && my >= cardY && my <= cardY + CARD_H;

        // Blending must be on for the shader alpha set next to fade the texture.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        float brightness = hov ? 1.25f : 1.0f;
        // The shader colour multiplies the texture. A hovered card is brightened by 1.25 and the
        // fade alpha is applied through this colour.
        RenderSystem.setShaderColor(brightness, brightness, brightness, alpha / 255f);

        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(cardX, cardY, 0);
        // Scales the texture's native size to the card's size, so the texture call can use plain
        // texture dimensions.
        ctx.method_51448().method_22905(cardW / (float) TEX_W, CARD_H / (float) TEX_H, 1f);
        ctx.method_25290(getRarityTexture(def.rarity()),
            0, 0,
            0, 0,
            TEX_W, TEX_H,
            TEX_W, TEX_H);
        ctx.method_51448().method_22909();

        // Resets the tint so that later fills and text are not brightened or faded twice.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        int strokeC = hov ? withAlpha(C_BORDER, alpha) : withAlpha(0xFF334466, alpha);
        fillBorder(ctx, cardX, cardY, cardW, CARD_H, 1, strokeC);

        boolean isLj    = path.equals("lumberjack");
        int     numBase = hov ? C_NUM_HOVER : C_NUM_IDLE;
        // The number label sits at cardY + 27, about the vertical middle of the 72-pixel card.
        ctx.method_25303(field_22793,
            "[" + (idx + 1) + "]",
            cardX + 9, cardY + CARD_H / 2 - 9,
            withAlpha(numBase, alpha));

        int textX = cardX + 36;
        int textY = cardY + 7;
        int maxW  = cardW - 44;

        String name    = class_1074.method_4662(def.name());
        // Ability upgrades use their own name colour regardless of path.
        int nameColor  = def.isAbility() ? C_NAME_ABIL : (isLj ? C_NAME_LJ : C_NAME_WA);
        ctx.method_25303(field_22793, name, textX, textY, withAlpha(nameColor, alpha));

        if (def.isAbility()) {
            String tag  = class_1074.method_4662("wepu.screen.ability_tag");
            int    tx   = textX + field_22793.method_1727(name) + 6;
            int    tagW = field_22793.method_1727(tag) + 6;
            // The ability tag is drawn only if it ends at least 8 pixels before the card's right
            // edge. Otherwise it is left out.
            if (tx + tagW <= cardX + cardW - 8) {
                ctx.method_25294(tx - 1, textY - 1, tx + tagW + 1, textY + 9,
                    withAlpha(C_ABILITY_BG, alpha));
                ctx.method_25303(field_22793, tag, tx + 2, textY,
                    withAlpha(C_ABILITY_TXT, alpha));
            }
        }

        String desc = class_1074.method_4662(def.description());
        int    descY = textY + 16;
        
        // Word wrap: если описание не помещается в одну строку, разбиваем на две
        if (field_22793.method_1727(desc) <= maxW) {
            // Помещается в одну строку
            ctx.method_25303(field_22793, desc, textX, descY, withAlpha(C_DESC, alpha));
        } else {
            // Первая строка обрезается по ширине и по последнему пробелу
            String line1 = field_22793.method_27523(desc, maxW);
            // Backs up to the last space so that a word is not split. If there is no space after
            // the first character, the hard cut is kept.
            int cut = line1.lastIndexOf(' ');
            if (cut > 0) {
                line1 = line1.substring(0, cut);
            }
            // line2 is the rest of the original text, trimmed. For example, "aaa bbb ccc" clipped
            // to "aaa bbb c" and then cut to "aaa bbb" leaves "ccc".
            String line2 = desc.substring(line1.length()).trim();
            
            // Обрезаем вторую строку если она всё равно не помещается
            if (field_22793.method_1727(line2) > maxW) {
                // Room for the ellipsis is reserved before clipping, so the clipped text plus "…"
                // still fits in maxW. Descriptions never take more than two lines.
                line2 = field_22793.method_27523(line2, maxW - field_22793.method_1727("…")) + "…";
            }
            
            ctx.method_25303(field_22793, line1, textX, descY, withAlpha(C_DESC, alpha));
            ctx.method_25303(field_22793, line2, textX, descY + 11, withAlpha(C_DESC, alpha));
        }

        // The [R] hint appears in the bottom-right corner, only on ability cards.
        if (def.isAbility()) {
            String keyHint = "[R]";
            int kx = cardX + cardW - field_22793.method_1727(keyHint) - 8;
            int ky = cardY + CARD_H - 13;
            ctx.method_25303(field_22793, keyHint, kx, ky, withAlpha(0xFF997744, alpha));
        }
    }

    // ── Ввод ─────────────────────────────────────────────────────────────────

    @Override
    public boolean method_25402(double mx, double my, int btn) {
        // Only the button with code 0 selects a card. Other buttons and clicks outside the cards
        // fall through to the superclass.
        if (btn == 0) {
            int firstCardY = py + 48 + 7;
            for (int i = 0; i < choices.size(); i++) {
                // Hit-testing uses the layout at full scale, the same layout drawPanel produces.
                int cardY  = firstCardY + i * (CARD_H + CARD_GAP);
                int cardX  = px + PAD;
                int cardW  = PANEL_W - PAD * 2;
                if (mx >= cardX && mx <= cardX + cardW
                        && my >= cardY && my <= cardY + CARD_H) {
                    sendChoice(i);
                    return true;
                }
            }
        }
        return super.method_25402(mx, my, btn);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // The three key codes map to indices 0, 1 and 2 in order. Each one applies only if that
        // many choices exist.
        if (keyCode == 49 && choices.size() >= 1) { sendChoice(0); return true; }
        if (keyCode == 50 && choices.size() >= 2) { sendChoice(1); return true; }
        if (keyCode == 51 && choices.size() >= 3) { sendChoice(2); return true; }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25422() { return false; }

    // ── Вспомогательные методы ────────────────────────────────────────────────

    private void sendChoice(int index) {
        // The payload is only the index as an int, not the upgrade itself.
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(index);
        ClientPlayNetworking.send(WeaponNetwork.CHOOSE_UPGRADE_ID, buf);
        // After sending, the current screen is replaced with null, but only when the client
        // reference is set.
        if (field_22787 != null) field_22787.method_1507(null);
    }

    /** Возвращает текстуру фона в зависимости от редкости улучшения */
    private static class_2960 getRarityTexture(Rarity rarity) {
        // Any rarity not listed here, including COMMON, falls back to the common texture.
        return switch (rarity) {
            case UNCOMMON  -> TEX_UNCOMMON;
            case LEGENDARY -> TEX_LEGENDARY;
            case MYTHIC    -> TEX_MYTHIC;
            default        -> TEX_COMMON;
        };
    }

    /** Рисует рамку толщиной t пикселей */
    private void fillBorder(class_332 ctx, int x, int y, int w, int h, int t, int c) {
        // Top and bottom strips span the full width and the side strips span the full height, so
        // the corners are filled twice.
        ctx.method_25294(x, y, x + w, y + t, c);
        ctx.method_25294(x, y + h - t, x + w, y + h, c);
        ctx.method_25294(x, y, x + t, y + h, c);
        ctx.method_25294(x + w - t, y, x + w, y + h, c);
    }

    /** Подставляет альфу в ARGB-цвет */
    private static int withAlpha(int argb, int alpha) {
        // Scales the colour's own alpha by the fade, so the 0x60 in C_BORDER_DIM stays dim; alpha
        // must stay within 0 to 255.
        return (argb & 0x00FFFFFF) | (((argb >>> 24) * alpha / 255) << 24);
    }

    private String getMilestoneName() {
        // The milestone is level / 5, clamped to 1…6. For example, level 3 gives 0 and becomes 1,
        // level 12 gives 2, and level 40 gives 8 and becomes 6.
        int m = level / 5;
        m = Math.max(1, Math.min(6, m));
        
        // Any path other than "lumberjack" reads the warrior milestone keys.
        String pathKey = path.equals("lumberjack") ? "lumberjack" : "warrior";
        return class_1074.method_4662("wepu.milestone." + pathKey + "." + m + ".name");
    }
}
