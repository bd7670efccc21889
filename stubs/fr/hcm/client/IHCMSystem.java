/*
 * Stand-in for the instrument's hardware control and power (HCM) client, a device these machines
 * lack: only the calls this library makes.
 */
package fr.hcm.client;

import fr.hcm.client.services.powerManagement.EnumPowerSaveMode;

public interface IHCMSystem {

    void setPowerSaveMode(EnumPowerSaveMode mode);

    boolean isFullyInitialized();

    void terminateToggleApp();

    void terminate();
}
