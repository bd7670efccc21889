/*
 * Maps each EnumPlatform to an IPlatform. PC_NO_EMU is built directly. The two other platforms are
 * looked up by class name and built by reflection from the HAL root, that platform's own temporary
 * root and the mux. buildPlatformForReviewOnly takes the same path with every argument null and
 * turns a missing class into null.
 */
package fr.m2m.hal;

import fr.m2m.hal.exceptions.HALException;
import fr.m2m.hal.exceptions.HALPlatformApiImplNotFoundException;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.pc.PlatformPCNoEmulation;

import java.io.File;

/**
 * Builds the platform of each EnumPlatform. The PC emulation and the real system are platform API
 * implementations that live outside this library; they are loaded by class name.
 */
public final class CaptureHalPlatformApiProvider {

    private static final String PC_EMU_CLASS = "fr.m2m.hal.platform.pc.PlatformPCEmulation";
    private static final String REAL_SYSTEM_CLASS = "fr.m2m.hal.platform.realsystem.PlatformRealSystem";

    private CaptureHalPlatformApiProvider() {
    }

    /**
     * @throws HALPlatformApiImplNotFoundException when the platform's implementation is not on the
     *                                             class path
     */
    public static IPlatform buildPlatform(File halRoot, File tmpRootRealSystem, File tmpRootPCEmu, EnumPlatform enumPlatform, EnumMuxUS enumMuxUs) {
        // A null enumPlatform throws NullPointerException from the switch; PC_NO_EMU falls to
        // default and ignores both temporary roots and the mux.
        switch (enumPlatform) {
            case PC_EMU:
                // Each emulated or real platform gets its own temporary root, so the two roots
                // passed in need not match.
                return load(PC_EMU_CLASS, halRoot, tmpRootPCEmu, enumMuxUs);
            case REAL_SYSTEM:
                return load(REAL_SYSTEM_CLASS, halRoot, tmpRootRealSystem, enumMuxUs);
            default:
                return new PlatformPCNoEmulation(halRoot);
        }
    }

    /**
     * @return the platform's implementation built for review only, or null when there is none here
     */
    public static IPlatformFrameServices buildPlatformForReviewOnly(EnumPlatform enumPlatform) {
        if (enumPlatform == EnumPlatform.PC_NO_EMU)
            return null;
        try {
            // Every argument is null, so the loaded class's constructor must accept null roots and
            // a null mux.
            return buildPlatform(null, null, null, enumPlatform, null);
        } catch (HALPlatformApiImplNotFoundException e) {
            return null;
        }
    }

    private static IPlatform load(String className, File halRoot, File tmpRoot, EnumMuxUS enumMuxUs) {
        Class<?> platformClass;
        try {
            platformClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new HALPlatformApiImplNotFoundException("Platform API implementation not found: " + className);
        }
        try {
            // Needs a public constructor taking (File, File, EnumMuxUS); a missing constructor, or
            // one that throws, gives a ReflectiveOperationException, which is wrapped below.
            return (IPlatform) platformClass.getConstructor(File.class, File.class, EnumMuxUS.class).newInstance(halRoot, tmpRoot, enumMuxUs);
        } catch (ReflectiveOperationException e) {
            throw new HALException(e);
        }
    }
}
