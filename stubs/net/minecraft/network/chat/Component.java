// Stand-in for the game, which no registry serves.
package net.minecraft.network.chat;

public class Component {
    private final String text;

    private Component(String text) { this.text = text; }
    public static Component m_237113_(String text) { return new Component(text); }

    // The stand-in has no languages: the key is shown as it is.
    public static Component m_237115_(String key) { return new Component(key); }
    public String getString() { return text; }
}
