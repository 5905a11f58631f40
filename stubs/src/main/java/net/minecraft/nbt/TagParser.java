// Stand-in for Minecraft 1.19.2's TagParser (not the game's code): reads SNBT.
package net.minecraft.nbt;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TagParser {
    private static final SimpleCommandExceptionType ERROR_EXPECTED_KEY = new SimpleCommandExceptionType(Component.m_237115_("argument.nbt.expected.key"));
    private static final SimpleCommandExceptionType ERROR_EXPECTED_VALUE = new SimpleCommandExceptionType(Component.m_237115_("argument.nbt.expected.value"));
    private static final Dynamic2CommandExceptionType ERROR_INSERT_MIXED_LIST = new Dynamic2CommandExceptionType((a, b) -> Component.m_237110_("argument.nbt.list.mixed", a, b));
    private static final Dynamic2CommandExceptionType ERROR_INSERT_MIXED_ARRAY = new Dynamic2CommandExceptionType((a, b) -> Component.m_237110_("argument.nbt.array.mixed", a, b));
    private static final DynamicCommandExceptionType ERROR_INVALID_ARRAY = new DynamicCommandExceptionType(a -> Component.m_237110_("argument.nbt.array.invalid", a));
    private static final Pattern DOUBLE_NO_SUFFIX = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern DOUBLE = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?d", Pattern.CASE_INSENSITIVE);
    private static final Pattern FLOAT = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?f", Pattern.CASE_INSENSITIVE);
    private static final Pattern BYTE = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)b", Pattern.CASE_INSENSITIVE);
    private static final Pattern LONG = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)l", Pattern.CASE_INSENSITIVE);
    private static final Pattern SHORT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)s", Pattern.CASE_INSENSITIVE);
    private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");
    private static final String[] TYPE_NAMES = {"TAG_End", "TAG_Byte", "TAG_Short", "TAG_Int", "TAG_Long", "TAG_Float",
            "TAG_Double", "TAG_Byte_Array", "TAG_String", "TAG_List", "TAG_Compound", "TAG_Int_Array", "TAG_Long_Array"};
    private final StringReader reader;

    public TagParser(StringReader reader) {
        this.reader = reader;
    }

    public CompoundTag m_129373_() throws CommandSyntaxException {
        expect('{');
        CompoundTag tag = new CompoundTag();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != '}') {
            int start = reader.getCursor();
            String key = readKey();
            if (key.isEmpty()) {
                reader.setCursor(start);
                throw ERROR_EXPECTED_KEY.createWithContext(reader);
            }
            expect(':');
            tag.m_128365_(key, readValue());
            if (!hasElementSeparator()) {
                break;
            }
            if (!reader.canRead()) {
                throw ERROR_EXPECTED_KEY.createWithContext(reader);
            }
        }
        expect('}');
        return tag;
    }

    private String readKey() throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead()) {
            throw ERROR_EXPECTED_KEY.createWithContext(reader);
        }
        return reader.readString();
    }

    private Tag readValue() throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead()) {
            throw ERROR_EXPECTED_VALUE.createWithContext(reader);
        }
        char c = reader.peek();
        if (c == '{') {
            return m_129373_();
        }
        return c == '[' ? readList() : readTypedValue();
    }

    private Tag readTypedValue() throws CommandSyntaxException {
        reader.skipWhitespace();
        int start = reader.getCursor();
        if (StringReader.isQuotedStringStart(reader.peek())) {
            return StringTag.m_129297_(reader.readQuotedString());
        }
        String text = reader.readUnquotedString();
        if (text.isEmpty()) {
            reader.setCursor(start);
            throw ERROR_EXPECTED_VALUE.createWithContext(reader);
        }
        return type(text);
    }

    private Tag type(String text) {
        try {
            String number = text.substring(0, text.length() - 1);
            if (FLOAT.matcher(text).matches()) {
                return FloatTag.m_128566_(Float.parseFloat(number));
            }
            if (BYTE.matcher(text).matches()) {
                return ByteTag.m_128266_(Byte.parseByte(number));
            }
            if (LONG.matcher(text).matches()) {
                return LongTag.m_128882_(Long.parseLong(number));
            }
            if (SHORT.matcher(text).matches()) {
                return ShortTag.m_129258_(Short.parseShort(number));
            }
            if (INT.matcher(text).matches()) {
                return IntTag.m_128679_(Integer.parseInt(text));
            }
            if (DOUBLE.matcher(text).matches()) {
                return DoubleTag.m_128500_(Double.parseDouble(number));
            }
            if (DOUBLE_NO_SUFFIX.matcher(text).matches()) {
                return DoubleTag.m_128500_(Double.parseDouble(text));
            }
            if (text.equalsIgnoreCase("true")) {
                return ByteTag.m_128273_(true);
            }
            if (text.equalsIgnoreCase("false")) {
                return ByteTag.m_128273_(false);
            }
        } catch (NumberFormatException e) {
            // out of range: kept as a string, as the game does
        }
        return StringTag.m_129297_(text);
    }

    private Tag readList() throws CommandSyntaxException {
        if (reader.canRead(3) && !StringReader.isQuotedStringStart(reader.peek(1)) && reader.peek(2) == ';') {
            return readArray();
        }
        expect('[');
        reader.skipWhitespace();
        if (!reader.canRead()) {
            throw ERROR_EXPECTED_VALUE.createWithContext(reader);
        }
        ListTag list = new ListTag();
        int type = -1;
        while (reader.peek() != ']') {
            int start = reader.getCursor();
            Tag tag = readValue();
            if (type < 0) {
                type = tag.m_7060_();
            } else if (tag.m_7060_() != type) {
                reader.setCursor(start);
                throw ERROR_INSERT_MIXED_LIST.createWithContext(reader, TYPE_NAMES[tag.m_7060_()], TYPE_NAMES[type]);
            }
            list.add(tag);
            if (!hasElementSeparator()) {
                break;
            }
            if (!reader.canRead()) {
                throw ERROR_EXPECTED_VALUE.createWithContext(reader);
            }
        }
        expect(']');
        return list;
    }

    private Tag readArray() throws CommandSyntaxException {
        expect('[');
        int start = reader.getCursor();
        char kind = reader.read();
        reader.read();
        reader.skipWhitespace();
        if (!reader.canRead()) {
            throw ERROR_EXPECTED_VALUE.createWithContext(reader);
        }
        if (kind == 'B') {
            List<Number> values = readArrayValues(7, 1);
            byte[] data = new byte[values.size()];
            for (int i = 0; i < data.length; i++) {
                data[i] = values.get(i).byteValue();
            }
            return new ByteArrayTag(data);
        }
        if (kind == 'L') {
            return new LongArrayTag(readArrayValues(12, 4).stream().mapToLong(Number::longValue).toArray());
        }
        if (kind == 'I') {
            return new IntArrayTag(readArrayValues(11, 3).stream().mapToInt(Number::intValue).toArray());
        }
        reader.setCursor(start);
        throw ERROR_INVALID_ARRAY.createWithContext(reader, String.valueOf(kind));
    }

    private List<Number> readArrayValues(int arrayType, int elementType) throws CommandSyntaxException {
        List<Number> values = new ArrayList<>();
        while (reader.peek() != ']') {
            int start = reader.getCursor();
            Tag tag = readValue();
            if (tag.m_7060_() != elementType) {
                reader.setCursor(start);
                throw ERROR_INSERT_MIXED_ARRAY.createWithContext(reader, TYPE_NAMES[tag.m_7060_()], TYPE_NAMES[arrayType]);
            }
            values.add(((NumericTag) tag).m_8103_());
            if (!hasElementSeparator()) {
                break;
            }
            if (!reader.canRead()) {
                throw ERROR_EXPECTED_VALUE.createWithContext(reader);
            }
        }
        expect(']');
        return values;
    }

    private boolean hasElementSeparator() {
        reader.skipWhitespace();
        if (reader.canRead() && reader.peek() == ',') {
            reader.skip();
            reader.skipWhitespace();
            return true;
        }
        return false;
    }

    private void expect(char c) throws CommandSyntaxException {
        reader.skipWhitespace();
        reader.expect(c);
    }
}
