/*
 * Turns Molang text into values. It reads what the registered query functions take: number
 * literals, quoted strings, and calls of registered names with their arguments, such as
 * query.equipped_item_any_tag('main_hand', 'swords'). Names ignore case. A name that is not
 * registered, too few arguments for a function, or text that does not read is an error that names
 * it.
 */
package mod.azure.azurelib.core.molang;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mod.azure.azurelib.core.math.IValue;

/**
 * The registry of Molang functions and the parser that builds them.
 */
public final class MolangParser {

    /**
     * Builds a function from its argument values and its name, as the query functions'
     * constructors do.
     */
    @FunctionalInterface
    public interface Factory {
        IValue create(IValue[] values, String name) throws Exception;
    }

    private static final Map<String, Factory> FUNCTIONS = new HashMap<>();

    private final String text;
    private int pos;

    private MolangParser(String text) {
        this.text = text;
    }

    public static void register(String name, Factory factory) {
        FUNCTIONS.put(name.toLowerCase(Locale.ROOT), factory);
    }

    /**
     * Parses one expression.
     *
     * @throws Exception naming what could not be read
     */
    public static IValue parse(String expression) throws Exception {
        MolangParser parser = new MolangParser(expression);
        IValue value = parser.value();
        if (parser.peek() != 0) {
            throw parser.error("Unexpected '" + parser.peek() + "'");
        }
        return value;
    }

    private IValue value() throws Exception {
        char c = peek();
        if (c == '\'' || c == '"') {
            int end = text.indexOf(c, ++pos);
            if (end < 0) {
                throw error("Unclosed string");
            }
            String string = text.substring(pos, end);
            pos = end + 1;
            return new Literal(0, string);
        }
        int start = pos;
        if (c == '-' || c == '.' || Character.isDigit(c)) {
            pos++;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) pos++;
            try {
                return new Literal(Double.parseDouble(text.substring(start, pos)), null);
            } catch (NumberFormatException e) {
                throw error("Bad number '" + text.substring(start, pos) + "'");
            }
        }
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_' || text.charAt(pos) == '.')) pos++;
        if (start == pos) {
            throw error(c == 0 ? "Expected a value" : "Unexpected '" + c + "'");
        }
        String name = text.substring(start, pos).toLowerCase(Locale.ROOT);
        Factory factory = FUNCTIONS.get(name);
        if (factory == null) {
            throw error("Unknown function '" + name + "'");
        }
        // A call without parentheses has no arguments.
        List<IValue> args = new ArrayList<>();
        if (peek() == '(') {
            pos++;
            if (peek() == ')') pos++;
            else {
                do {
                    args.add(value());
                } while (accept(','));
                if (!accept(')')) throw error("Expected ')'");
            }
        }
        return factory.create(args.toArray(new IValue[0]), name);
    }

    /** The next character after white space, or 0 at the end. */
    private char peek() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
        return pos < text.length() ? text.charAt(pos) : 0;
    }

    private boolean accept(char c) {
        if (peek() != c) return false;
        pos++;
        return true;
    }

    private Exception error(String message) {
        return new Exception(message + " at " + pos + " in: " + text);
    }

    /** A number, or a string that reads as 0. */
    private record Literal(double get, String asString) implements IValue {
    }
}
