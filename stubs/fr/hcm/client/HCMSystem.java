/*
 * Stand-in for the instrument's hardware control and power (HCM) client, a device these machines
 * lack: it keeps the power save mode it is given and reports fully initialized from construction
 * until terminate.
 */
package fr.hcm.client;

import fr.hcm.client.services.powerManagement.EnumPowerSaveMode;

public class HCMSystem implements IHCMSystem {

    private EnumPowerSaveMode powerSaveMode;
    private boolean fullyInitialized = true;

    @Override
    public void setPowerSaveMode(EnumPowerSaveMode mode) {
        powerSaveMode = mode;
    }

    @Override
    public boolean isFullyInitialized() {
        return fullyInitialized;
    }

    @Override
    public void terminateToggleApp() {
    }

    @Override
    public void terminate() {
        fullyInitialized = false;
    }
}
