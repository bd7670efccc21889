/*
 * The unchecked base of the HAL's exceptions; it wraps a cause or carries a message.
 */
package fr.m2m.hal.exceptions;

/**
 * Unchecked, since the HAL calls that wrap every failure in it declare no throws clause.
 */
public class HALException extends RuntimeException {

    public HALException(Throwable cause) {
        super(cause);
    }

    public HALException(String message) {
        super(message);
    }
}
