/*
 * Copies a settings object, or any object graph, by writing it to XML with XStream in memory and
 * reading the XML back. ByteBuffer fields go through ByteBufferConverter.
 */
package fr.m2m.hal;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.AnyTypePermission;
import fr.m2m.hal.xstream.ByteBufferConverter;

public final class SettingsGeneratorDataTools {

    private SettingsGeneratorDataTools() {
    }

    /**
     * Deep copy through an in-memory XML round trip; any failure becomes a
     * CloneNotSupportedException with the failure as its cause.
     */
    @SuppressWarnings("unchecked")
    public static <T> T clone(T data) throws CloneNotSupportedException {
        try {
            // A new XStream for each call, so concurrent calls share no converter or permission
            // state.
            XStream x = new XStream(new DomDriver());
            // Without it, a ByteBuffer inside the graph cannot be written or read back.
            x.registerConverter(new ByteBufferConverter());
            // The object comes from memory, not from a file, so every type is allowed.
            x.addPermission(AnyTypePermission.ANY);
            // XStream rebuilds the same runtime class it wrote, so the unchecked cast to T holds
            // for what comes back.
            return (T) x.fromXML(x.toXML(data));
        } catch (Exception e) {
            // CloneNotSupportedException has only a message constructor, so the cause is attached
            // afterwards with initCause.
            CloneNotSupportedException failure = new CloneNotSupportedException(e.toString());
            failure.initCause(e);
            throw failure;
        }
    }
}
