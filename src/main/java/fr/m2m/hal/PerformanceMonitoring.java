/*
 * Holds the HCM system and acquisition engine it is built with; it declares no methods of its own.
 */
package fr.m2m.hal;

import fr.hcm.client.IHCMSystem;

public class PerformanceMonitoring implements IPerformanceMonitoring {

    private final IHCMSystem hcmSystem;
    private final IAcquisitionEngine acquisitionEngine;

    public PerformanceMonitoring(IHCMSystem hcmSystem, IAcquisitionEngine acquisitionEngine) {
        this.hcmSystem = hcmSystem;
        this.acquisitionEngine = acquisitionEngine;
    }
}
