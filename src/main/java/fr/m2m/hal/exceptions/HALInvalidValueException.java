/*
 * With name x and value y, the message reads: Invalid value for x: y.
 */
package fr.m2m.hal.exceptions;

public class HALInvalidValueException extends HALException {

    public HALInvalidValueException(String name, String value) {
        super("Invalid value for " + name + ": " + value);
    }
}
