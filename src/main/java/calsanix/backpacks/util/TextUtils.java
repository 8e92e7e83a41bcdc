/*
 * Builds styled chat components for backpack tooltips: an animated rainbow, grey italic
 * description lines, mixed concatenation and word formatting of underscore-separated names.
 */
package calsanix.backpacks.util;

import java.awt.Color;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class TextUtils {
    public static Component rainbowText(Component component) {
        String text = component.getString();
        MutableComponent result = Component.empty();

        // The hue shifts one degree every 20 ms and repeats every 7.2 seconds, so repeated calls
        // colour the same text differently.
        long time = System.currentTimeMillis() / 20;

        for (int i = 0; i < text.length(); i++) {
            // Each character is offset 10 degrees; with time % 360 = 350, character 2 gets (350 +
            // 20) % 360 = 10, a hue of 10/360.
            float hue = (time + (i * 10)) % 360 / 360f;
            int rgb = Color.HSBtoRGB(hue, 1f, 1f);

            result.append(Component.literal(String.valueOf(text.charAt(i)))
                    .withColor(rgb));
        }
        return result;
    }

    public static Component translatedDescriptionText(String key) {
        return Component.translatable(key)
                .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC);
    }

    /**
     * Styles a copy, so the caller's component keeps its own style.
     */
    public static Component descriptionText(Component content) {
        return content.copy().withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC);
    }

    public static Component literalDescriptionText(String content) {
        return Component.literal(content)
                .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC);
    }

    /**
     * Components are appended as they are, strings are treated as translation keys and anything
     * else appears as its String.valueOf text, so multi("key", 5) gives the translation of "key"
     * followed by 5.
     */
    public static MutableComponent multi(Object... parts) {
        MutableComponent root = Component.empty();

        for (Object part : parts) {
            if (part instanceof Component t)
                root.append(t);
            else if (part instanceof String s) {
                root.append(Component.translatable(s));
            } else
                root.append(Component.literal(String.valueOf(part)));
        }

        return root;
    }

    /**
     * Capitalises the first letter of each underscore-separated part and lowercases the rest, so
     * "LIGHT_blue" becomes "Light Blue"; every part needs at least one character for charAt(0).
     */
    public static Component prettyConvert(String content) {
        String[] parts = content.split("_");
        StringBuilder out = new StringBuilder();

        for (int i = 0; i < parts.length; i++) {
            String p = parts[i];
            out.append(Character.toUpperCase(p.charAt(0)))
                    .append(p.substring(1).toLowerCase());

            if (i < parts.length - 1) {
                out.append(" ");
            }
        }

        return Component.literal(out.toString());
    }
}
