// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String sibling) {
        return append(Component.literal(sibling));
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        style = style.withFormats(formats);
        return this;
    }

    public MutableComponent withColor(int color) {
        style = new Style(color, style.formats());
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        if (text != null) {
            out.append(text);
        } else {
            Object[] resolved = new Object[args.length];
            for (int i = 0; i < args.length; i++)
                resolved[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
            // Patterns go through String.format with every argument turned to text; Minecraft
            // itself accepts only %s, %n$s and %%.
            out.append(Language.format(key, resolved));
        }
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, key, args);
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }

    @Override
    public String toString() {
        // Gives the plain text, unlike Minecraft, whose toString lists contents, siblings and
        // style.
        return getString();
    }
}
