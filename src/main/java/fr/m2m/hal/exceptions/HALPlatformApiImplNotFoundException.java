/*
 * Thrown when a platform class cannot be found by name.
 */
package fr.m2m.hal.exceptions;

public class HALPlatformApiImplNotFoundException extends HALException {

    public HALPlatformApiImplNotFoundException(String message) {
        super(message);
    }
}
