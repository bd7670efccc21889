/*
 * An XStream converter for every ByteBuffer type. It writes the bytes from index 0 up to the limit
 * as one Base64 text value and reads them back into a heap buffer. SettingsGeneratorDataTools
 * registers it for each clone.
 */
package fr.m2m.hal.xstream;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.nio.ByteBuffer;
import java.util.Base64;

/**
 * Writes a ByteBuffer's bytes, from 0 to its limit, as Base64 text and reads them back into a heap
 * buffer; XStream cannot reflect into ByteBuffer on Java 17.
 */
public class ByteBufferConverter implements Converter {

    @Override
    public boolean canConvert(Class type) {
        // Null gives false; heap, direct and read-only buffers all match through isAssignableFrom.
        return type != null && ByteBuffer.class.isAssignableFrom(type);
    }

    @Override
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
        // A duplicate, so rewinding and reading below leave the source buffer's position
        // untouched.
        ByteBuffer buffer = ((ByteBuffer) source).duplicate();
        byte[] bytes = new byte[buffer.limit()];
        // Reads from index 0, not from the current position. With limit 4 and position 2, bytes 0
        // to 3 are written.
        buffer.rewind();
        buffer.get(bytes);
        writer.setValue(Base64.getEncoder().encodeToString(bytes));
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        // The result is a heap buffer with position 0 and limit equal to capacity, which equals
        // the decoded length. It has big-endian order, whatever the source's capacity, type or
        // order.
        return ByteBuffer.wrap(Base64.getDecoder().decode(reader.getValue()));
    }
}
