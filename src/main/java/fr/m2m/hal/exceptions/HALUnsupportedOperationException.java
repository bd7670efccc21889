/*
 * A HALException that always carries the same fixed message.
 */
package fr.m2m.hal.exceptions;

public class HALUnsupportedOperationException extends HALException {

    public HALUnsupportedOperationException() {
        super("Operation not supported in the current state of the HAL");
    }
}
